package com.ironsource.mobilcore;

import android.app.Activity;

/**
 * Runs MobileCoreClient.onInteraction2 for the activity, on the thread that runs it.
 */
public class InteractionRunnable implements Runnable {

    private final Activity activity;

    public InteractionRunnable(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MobileCoreClient.onInteraction2(activity);
    }
}
