package com.ironsource.mobilcore;

import android.content.DialogInterface;

/**
 * CANCEL of the exit dialog: closes the dialog, and the activity goes on.
 */
public class ExitCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
