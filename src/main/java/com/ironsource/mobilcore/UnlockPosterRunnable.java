/*
 * A plain subclass of UnlockPosterRunnable2: the constructor passes all three arguments on
 * unchanged, so running it behaves the same.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

/**
 * AmazonClient's unlock poster, shown as MobileCoreClient's.
 */
public class UnlockPosterRunnable extends UnlockPosterRunnable2 {

    public UnlockPosterRunnable(final Activity activity, final int drawable, final boolean b) {
        super(activity, drawable, b);
    }
}
