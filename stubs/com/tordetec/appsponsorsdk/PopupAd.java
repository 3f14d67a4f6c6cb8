// Stand-in for the AppSponsor ad SDK's popup ad, which no registry serves: the type alone.
package com.tordetec.appsponsorsdk;

public class PopupAd {
}
