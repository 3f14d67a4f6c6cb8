// Stand-in for the game player, the native engine's view, which can't be had here: it logs
// each call and routes the game's FSCommand keys to the listener.
package com.google.ads;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class InterstitialAdView extends View {

    private static final String TAG = "InterstitialAdView";

    public InterstitialAdView(Context context, InterstitialAdListener listener) {
        super(context);
        Log.d(TAG, "new");
    }

    public void onPause() { Log.d(TAG, "onPause"); }

    public void onResume() { Log.d(TAG, "onResume"); }

    public static void d() { Log.d(TAG, "d"); }

    public static void e() { Log.d(TAG, "e"); }

    public static void f() { Log.d(TAG, "f"); }

    public static void g(boolean hasFocus) { Log.d(TAG, "g " + hasFocus); }

    public static void l(boolean down, int key) { Log.d(TAG, "l " + down + " " + key); }

    public static void n(String message, String props) { Log.d(TAG, "n " + message + " " + props); }

    public static void o(boolean clipping, boolean admobPlus) { Log.d(TAG, "o " + clipping + " " + admobPlus); }

    public static boolean handleTouchEvent(MotionEvent event, InterstitialAdView view) {
        Log.d(TAG, "handleTouchEvent " + event.getActionMasked());
        return true;
    }

    public String handleMsg(String key, String msg, InterstitialAdListener listener) {
        Log.d(TAG, "handleMsg " + key + " " + msg);
        switch (key) {
            case "enter": listener.onEnter(); break;
            case "action": listener.onAction(); break;
            case "lock": listener.onLock(); break;
            case "display": listener.onDisplay(); break;
            case "hide": listener.onHide(); break;
            case "show": listener.onShow(); break;
            case "more": listener.onMore(); break;
            default: return listener.onDispatch(key, msg);
        }
        return "";
    }
}
