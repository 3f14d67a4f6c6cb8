package com.ironsource.mobilcore;

/**
 * What MobileCoreClient and AmazonClient tell the app: promotion events and banner heights.
 */
public interface MobileCoreClientCallBack {

    void onPromotionUnlocked();

    void onPromotionShow();

    void onPromotionClose();

    void onBannerAdHeightChanged(int h);
}
