package com.ironsource.mobilcore;

/**
 * Hands each banner height on to AmazonClient's callback, capped by the limit once one is set.
 */
public class AmazonAdListener implements AdListener {

    private int limit = Integer.MAX_VALUE;

    @Override
    public void setLimit(final int limit) {
        this.limit = limit;
    }

    @Override
    public void onBannerAdHeightChanged(final int h) {
        AmazonClient.callback.onBannerAdHeightChanged(Math.min(h, limit));
    }
}
