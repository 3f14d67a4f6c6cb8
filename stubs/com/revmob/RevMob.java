// Stand-in for the RevMob ad SDK, which no registry serves: it logs each call and shows no ad.
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {

    public static RevMob start(Activity activity) {
        Log.d("RevMob", "start " + activity.getClass().getSimpleName());
        return new RevMob();
    }

    public void showFullscreen(Activity activity) {
        Log.d("RevMob", "showFullscreen " + activity.getClass().getSimpleName());
    }
}
