// Stand-in for the ad network's SDK, which no registry serves: it logs each call.
// It stands for a licence-like check and always refuses.
package com.ironsource.mobilcore;

import android.app.Activity;

public class UnlockChecker {

    public static UnlockChecker create(Activity activity, MobileCoreClientCallBack callback) {
        return new UnlockChecker();
    }

    public boolean isUnlocked() { return false; }
}
