/*
 * Static front end whose behaviour depends on a CoreLevel (FREE, PROMOTION or ADS). init stores
 * the level and callback, clears cookies, sets up the promotion for that level and reads a JSON
 * config. The config's "b", "i" and "m" sections go to BannerAdManager, StickeezManager and
 * FullScreenAdCache. The banner is set up again on every init, while the stickeez and full-screen
 * cache are set up only on the first. Lifecycle hooks forward unconditionally, with no level
 * check.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import org.json.JSONObject;

public class MobileCoreClient
{
    static MobileCoreClientCallBack callback;
    private static boolean initialized;
    /**
     * Defaults to PROMOTION, so before init hasUnlocked and isInPromotion behave as at promotion
     * level.
     */
    private static CoreLevel level;
    /**
     * The same listener is handed to BannerAdManager on every init.
     */
    private static AdListener adListener;
    private static PromotionListener promotionListener;

    static {
        MobileCoreClient.initialized = false;
        MobileCoreClient.level = CoreLevel.PROMOTION;
        MobileCoreClient.adListener = new DefaultAdListener();
        MobileCoreClient.promotionListener = new DefaultPromotionListener();
    }

    public static void cacheFullScreenAd(final Activity activity) {
        FullScreenAdCache.cache(activity);
    }

    /**
     * Goes through isInPromotion, so a PromotionManager failure there means nothing is closed.
     */
    public static void closePromotion(final Activity activity) {
        if (isInPromotion(activity)) {
            PromotionManager.getInstance(activity).close(activity);
        }
    }

    /**
     * FREE and ADS always count as unlocked. Only PROMOTION asks PromotionManager.
     */
    public static boolean hasUnlocked(final Activity activity) {
        return !MobileCoreClient.level.isPromotion() || PromotionManager.getInstance(activity).isUnlocked();
    }

    public static void hideBannerAd(final Activity activity) {
        BannerAdManager.hide(activity);
    }

    public static void hideStickeez(final Activity activity) {
        StickeezManager.hide(activity);
    }

    public static void init(final Activity activity, final MobileCoreClientCallBack callback, final CoreLevel level, final int drawable) {
        JSONObject fullScreenConfig = null;
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().removeAllCookie();
        MobileCoreClient.level = level;
        MobileCoreClient.callback = callback;
        // The promotion listener is registered only for PROMOTION. Every other level calls show
        // instead.
        if (MobileCoreClient.level.isPromotion()) {
            PromotionManager.getInstance(activity).setListener(MobileCoreClient.promotionListener);
        }
        else {
            PromotionManager.getInstance(activity).show(activity);
        }
        JSONObject stickeezConfig = null;
        JSONObject bannerConfig = null;
        // Sections missing from the config stay null
        try {
            // Any failure, whether fetching or parsing, leaves all three sections null. The config
            // is fetched with the context from BannerAd, not with activity.
            final String json = ConfigFetcher.fetch(BannerAd.getContext());
            final JSONObject config = new JSONObject(json);
            bannerConfig = config.optJSONObject("b");
            stickeezConfig = config.optJSONObject("i");
            fullScreenConfig = config.optJSONObject("m");
        }
        catch (Exception ex) {}
        // Runs on every init, even when bannerConfig is null.
        BannerAdManager.init(activity, bannerConfig, MobileCoreClient.adListener, drawable);
        if (!MobileCoreClient.initialized) {
            // Whether the level is ADS is read only at the first init. A later init with another
            // level does not reach StickeezManager.
            StickeezManager.init(activity, MobileCoreClient.level.isAd(), stickeezConfig);
            FullScreenAdCache.init(activity, new WebView(activity), fullScreenConfig);
            FullScreenAdCache.start(activity);
            MobileCoreClient.initialized = true;
        }
    }

    public static boolean isBannerAdAtTop() {
        return BannerAdManager.isAtTop();
    }

    public static boolean isInPromotion(final Activity activity) {
        try {
            if (MobileCoreClient.level.isPromotion()) {
                return PromotionManager.getInstance(activity).isShowing();
            }
        }
        catch (Exception ex) {}
        return false;
    }

    /**
     * Posted to the UI thread, so the load may not have happened when this method returns.
     */
    public static void loadFullScreenAd(final Activity activity) {
        activity.runOnUiThread(new FullScreenLoader(activity));
    }

    public static void onExit(final Activity activity) {
        if (isInPromotion(activity)) {
            closePromotion(activity);
        }
        else {
            new AlertDialog.Builder(activity).setTitle("Exit").setMessage("Are you sure to exit the game?").setNegativeButton("CANCEL", new ExitCancelListener()).setPositiveButton("YES", new ExitConfirmListener(activity)).create().show();
        }
    }

    /**
     * Runs on the UI thread, while onInteraction2 calls FullScreenAdCache directly on the calling
     * thread.
     */
    public static void onInteraction(final Activity activity) {
        activity.runOnUiThread(new InteractionRunnable(activity));
    }

    public static void onInteraction2(final Activity activity) {
        FullScreenAdCache.onInteraction(activity);
    }

    public static void onPause(final Activity activity) {
        BannerAdManager.pause(activity);
        StickeezManager.pause(activity);
    }

    public static void onResume(final Activity activity) {
        BannerAdManager.resume(activity);
        StickeezManager.resume(activity);
    }

    public static void onStart(final Activity activity) {
        StickeezManager.onStart(activity);
    }

    public static void onStop(final Activity activity) {
        StickeezManager.onStop(activity);
    }

    public static void refreshBannerAd() {
        BannerAdManager.refresh();
    }

    public static void showBannerAd(final Activity activity, final boolean bottom) {
        BannerAdManager.show(activity, bottom);
    }

    /**
     * On the UI thread, runOnUiThread runs the loader at once, before caching. From another thread
     * the loader is queued, so cacheFullScreenAd may run first.
     */
    public static void showFullScreenAd(final Activity activity) {
        loadFullScreenAd(activity);
        cacheFullScreenAd(activity);
    }

    public static void showMoreApps(final Activity activity, final String url) {
        // Only ADS level shows a full-screen ad. FREE and PROMOTION open url, and failures are
        // ignored.
        if (MobileCoreClient.level.isAd()) {
            showFullScreenAd(activity);
        }
        else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Forwards whatever the level is, including FREE.
     */
    public static void showStickeez(final Activity activity, final MobileCore.EStickeezPosition eStickeezPosition, final int n) {
        StickeezManager.show(activity, eStickeezPosition, n);
    }

    /**
     * At FREE or ADS, hasUnlocked is always true, so only the callback runs. At PROMOTION, the
     * poster is posted to the UI thread until the promotion reports it is unlocked.
     */
    public static void showUnlockPoster(final Activity activity, final int drawable, final boolean b) {
        if (hasUnlocked(activity)) {
            MobileCoreClient.callback.onPromotionUnlocked();
        }
        else {
            activity.runOnUiThread(new UnlockPosterRunnable2(activity, drawable, b));
        }
    }

    /**
     * Each is-method is true for exactly one constant.
     */
    public enum CoreLevel
    {
        FREE, 
        PROMOTION, 
        ADS;

        public boolean isAd() {
            return this == CoreLevel.ADS;
        }

        public boolean isFree() {
            return this == CoreLevel.FREE;
        }

        public boolean isPromotion() {
            return this == CoreLevel.PROMOTION;
        }
    }
}
