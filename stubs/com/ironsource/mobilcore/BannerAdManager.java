// Stand-in for the ad network's SDK, which no registry serves: it logs each call.
package com.ironsource.mobilcore;

import android.app.Activity;

import org.json.JSONObject;

public class BannerAdManager {

    private static final ImageBannerAd banner = new ImageBannerAd();

    public static void init(Activity activity, JSONObject config, AdListener listener, int drawable) {
        banner.load(activity, drawable, 0, 0, null);
        banner.setListener(listener);
    }

    public static void show(Activity activity, boolean bottom) { banner.show(activity, bottom); }

    public static void hide(Activity activity) { banner.hide(activity); }

    public static boolean isAtTop() { return banner.isAtTop(); }

    public static void pause(Activity activity) { banner.pause(); }

    public static void resume(Activity activity) { banner.resume(); }

    public static void refresh() { banner.refresh(); }
}
