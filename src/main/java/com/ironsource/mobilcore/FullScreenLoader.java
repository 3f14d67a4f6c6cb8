package com.ironsource.mobilcore;

import android.app.Activity;

/**
 * Has the full-screen ad cache show its ad.
 */
public class FullScreenLoader implements Runnable {

    private final Activity activity;

    public FullScreenLoader(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FullScreenAdCache.show(activity);
    }
}
