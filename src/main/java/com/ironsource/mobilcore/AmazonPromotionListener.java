package com.ironsource.mobilcore;

/**
 * Hands promotion events on to the callback of AmazonClient's latest init.
 */
public class AmazonPromotionListener extends DefaultPromotionListener {

    @Override
    MobileCoreClientCallBack callback() {
        return AmazonClient.callback;
    }
}
