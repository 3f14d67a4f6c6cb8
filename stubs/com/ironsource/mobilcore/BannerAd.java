// Stand-in for the ad network's SDK, which no registry serves: it logs each call.
// The banner is a plain view with the given background, 50dp high.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BannerAd {

    private static Context context;
    private final String tag = getClass().getSimpleName();
    private AdListener listener;
    private int background;
    private View view;
    private boolean atTop;

    public static Context getContext() { return context; }

    public void load(Activity activity, int background, double d, int n, String id) {
        Log.d(tag, "load " + background + " " + d + " " + n + " " + id);
        context = activity;
        this.background = background;
    }

    public void setListener(AdListener listener) { this.listener = listener; }

    public void show(Activity activity, boolean bottom) {
        Log.d(tag, "show " + bottom);
        remove();
        int height = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        view = new View(activity);
        view.setBackgroundResource(background);
        activity.addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height, bottom ? Gravity.BOTTOM : Gravity.TOP));
        atTop = !bottom;
        report(height);
    }

    public void hide(Activity activity) {
        Log.d(tag, "hide");
        remove();
    }

    private void remove() {
        if (view == null) return;
        ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        report(0);
    }

    private void report(int height) {
        if (listener != null) listener.onBannerAdHeightChanged(height);
    }

    public boolean isAtTop() { return atTop; }

    public void pause() { Log.d(tag, "pause"); }

    public void resume() { Log.d(tag, "resume"); }

    public void refresh() { Log.d(tag, "refresh"); }
}
