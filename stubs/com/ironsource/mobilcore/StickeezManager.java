// Stand-in for the ad network's SDK, which no registry serves: it logs each call.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class StickeezManager {

    private static final String TAG = "StickeezManager";

    public static void init(Activity activity, boolean ads, JSONObject config) { Log.d(TAG, "init " + ads + " " + config); }

    public static void start(Activity activity, boolean b, int n, boolean b2, String s, String s2, String webBannerId, String s4, String imageBannerId) {
        Log.d(TAG, "start " + b + " " + n + " " + b2 + " " + s + " " + s2 + " " + webBannerId + " " + s4 + " " + imageBannerId);
    }

    public static void pause(Activity activity) { Log.d(TAG, "pause"); }

    public static void resume(Activity activity) { Log.d(TAG, "resume"); }

    public static void onStart(Activity activity) { Log.d(TAG, "onStart"); }

    public static void onStop(Activity activity) { Log.d(TAG, "onStop"); }

    public static void show(Activity activity, MobileCore.EStickeezPosition position, int n) { Log.d(TAG, "show " + position + " " + n); }

    public static void hide(Activity activity) { Log.d(TAG, "hide"); }

    public static void onInteraction(Activity activity) { Log.d(TAG, "onInteraction"); }

    public static void showFullScreen(Activity activity) { Log.d(TAG, "showFullScreen"); }
}
