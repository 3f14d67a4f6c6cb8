// Stand-in for the ad network's SDK, which no registry serves: it logs each call.
// The promotion is a "rate to unlock" offer settled by the store, which can't be had here: it is
// never unlocked, and nothing here calls onPromotionUnlocked.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

public class PromotionManager {

    private static final String TAG = "PromotionManager";
    private static PromotionManager instance;
    private PromotionListener listener;
    private boolean showing;
    private Dialog poster;

    public static synchronized PromotionManager getInstance(Context context) {
        if (instance == null) instance = new PromotionManager();
        return instance;
    }

    public void setListener(PromotionListener listener) {
        Log.d(TAG, "setListener");
        this.listener = listener;
    }

    public void load() { Log.d(TAG, "load"); }

    public void show(Activity activity) {
        Log.d(TAG, "show");
        opened();
    }

    public void close(Activity activity) {
        Log.d(TAG, "close");
        if (poster != null) poster.dismiss();
        closed();
    }

    public boolean isShowing() { return showing; }

    public boolean isUnlocked() { return false; }

    public void showUnlockPoster(Activity activity, int drawable, boolean b) {
        Log.d(TAG, "showUnlockPoster " + drawable + " " + b);
        ImageView image = new ImageView(activity);
        image.setImageResource(drawable);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(image);
        dialog.setOnDismissListener(d -> { if (poster == dialog) closed(); });
        poster = dialog;
        dialog.show();
        opened();
    }

    private void opened() {
        showing = true;
        if (listener != null) listener.onPromotionShow();
    }

    private void closed() {
        poster = null;
        if (!showing) return;
        showing = false;
        if (listener != null) listener.onPromotionClose();
    }
}
