package com.ironsource.mobilcore;

/**
 * Hands each banner height on to the callback of MobileCoreClient's latest init.
 */
public class DefaultAdListener implements AdListener {

    @Override
    public void onBannerAdHeightChanged(final int h) {
        MobileCoreClient.callback.onBannerAdHeightChanged(h);
    }
}
