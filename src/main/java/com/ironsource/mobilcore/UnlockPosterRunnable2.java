package com.ironsource.mobilcore;

import android.app.Activity;

/**
 * Has the PromotionManager show the unlock poster with the given drawable and flag.
 */
public class UnlockPosterRunnable2 implements Runnable {

    private final Activity activity;
    private final int drawable;
    private final boolean b;

    public UnlockPosterRunnable2(final Activity activity, final int drawable, final boolean b) {
        this.activity = activity;
        this.drawable = drawable;
        this.b = b;
    }

    @Override
    public void run() {
        PromotionManager.getInstance(activity).showUnlockPoster(activity, drawable, b);
    }
}
