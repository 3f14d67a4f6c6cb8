/*
 * Finishes the activity given at construction when the dialog button it is set on is clicked; the
 * dialog and button passed in are not looked at.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * YES of the exit dialog: finishes the activity.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public ExitConfirmListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
