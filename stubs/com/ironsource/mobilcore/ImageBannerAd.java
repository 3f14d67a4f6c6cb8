// Stand-in for the ad network's SDK, which no registry serves: it logs each call.
package com.ironsource.mobilcore;

public class ImageBannerAd extends BannerAd {
}
