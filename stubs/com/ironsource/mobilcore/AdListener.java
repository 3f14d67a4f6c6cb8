// Stand-in for the ad network's SDK, which no registry serves: it logs each call.
package com.ironsource.mobilcore;

public interface AdListener {

    void onBannerAdHeightChanged(int height);

    /** Caps the heights a listener passes on; a listener that passes them as they are ignores it. */
    default void setLimit(int limit) {
    }
}
