package com.ironsource.mobilcore;

import android.app.Activity;

/**
 * YES of AmazonClient's exit dialog, as MobileCoreClient's.
 */
public class AmazonExitConfirmListener extends ExitConfirmListener {

    public AmazonExitConfirmListener(final Activity activity) {
        super(activity);
    }
}
