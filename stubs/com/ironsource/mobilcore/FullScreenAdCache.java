// Stand-in for the ad network's SDK, which no registry serves: it logs each call.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

public class FullScreenAdCache {

    private static final String TAG = "FullScreenAdCache";

    public static void init(Activity activity, WebView webView, JSONObject config) { Log.d(TAG, "init " + config); }

    public static void start(Activity activity) { Log.d(TAG, "start"); }

    public static void cache(Activity activity) { Log.d(TAG, "cache"); }

    public static void onInteraction(Activity activity) { Log.d(TAG, "onInteraction"); }

    public static void show(Activity activity) { Log.d(TAG, "show"); }
}
