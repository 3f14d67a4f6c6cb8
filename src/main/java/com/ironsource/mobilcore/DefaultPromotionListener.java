package com.ironsource.mobilcore;

/**
 * Hands promotion events on to the callback of MobileCoreClient's latest init.
 */
public class DefaultPromotionListener implements PromotionListener {

    /** The callback that hears the events, read at each event. */
    MobileCoreClientCallBack callback() {
        return MobileCoreClient.callback;
    }

    @Override
    public void onPromotionShow() {
        callback().onPromotionShow();
    }

    @Override
    public void onPromotionClose() {
        callback().onPromotionClose();
    }

    @Override
    public void onPromotionUnlocked() {
        callback().onPromotionUnlocked();
    }
}
