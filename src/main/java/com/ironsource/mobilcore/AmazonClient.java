/*
 * Static front end that switches a banner ad, a promotion and StickeezManager ads on or off
 * through static flags that init sets. init clears cookies, stores the callback and turns each
 * feature on only when it is requested and hasUnlocked is false. The lifecycle and display methods
 * forward to the banner or StickeezManager only while the matching flag holds, so calls made
 * before init do nothing. All state is static and shared by every activity, and removeAllAds
 * clears the flags so that later hooks do nothing.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class AmazonClient
{
    /**
     * Replaced by each init. hasUnlocked and onUnlock read it, so before the first init they see
     * null.
     */
    static MobileCoreClientCallBack callback;
    private static boolean initialized;
    /**
     * Stays null until an init with the banner on creates it. While bannerActive is true it is
     * non-null, because both are set in the same init.
     */
    private static BannerAd bannerAd;
    private static boolean bannerActive;
    private static boolean adsActive;
    /**
     * The same listener is attached to every banner this class creates, and removeAllAds sets its
     * limit to zero.
     */
    private static AdListener adListener;
    private static PromotionListener promotionListener;
    static boolean promotionActive;

    static {
        AmazonClient.initialized = false;
        AmazonClient.bannerAd = null;
        AmazonClient.bannerActive = false;
        AmazonClient.adsActive = false;
        AmazonClient.adListener = new AmazonAdListener();
        AmazonClient.promotionListener = new AmazonPromotionListener();
        AmazonClient.promotionActive = false;
    }

    /**
     * Because of short-circuiting, PromotionManager is only reached when promotionActive is true.
     */
    public static void closePromotion(final Activity activity) {
        if (AmazonClient.promotionActive && PromotionManager.getInstance(activity).isShowing()) {
            PromotionManager.getInstance(activity).close(activity);
        }
    }

    /**
     * UnlockChecker is only asked when PromotionManager reports that nothing is unlocked.
     */
    public static boolean hasUnlocked(final Activity activity) {
        return PromotionManager.getInstance(activity).isUnlocked() || UnlockChecker.create(activity, AmazonClient.callback).isUnlocked();
    }

    public static void hideBannerAd(final Activity activity) {
        if (AmazonClient.bannerActive && AmazonClient.bannerAd != null) {
            AmazonClient.bannerAd.hide(activity);
        }
    }

    /**
     * Each flag is worked out again on every call. For example, banner true with hasUnlocked true
     * leaves bannerActive false, and every guarded banner call then does nothing. hasUnlocked runs
     * once per feature.
     */
    public static void init(final Activity activity, final MobileCoreClientCallBack callback, final String imageBannerId, final String webBannerId, final boolean banner, final double n, final int n2, final int n3, final boolean ads, final String s3, final int n4, final boolean promotion) {
        // Cookies are cleared on every init, before any banner, promotion or ad loads.
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().removeAllCookie();
        AmazonClient.callback = callback;
        AmazonClient.bannerActive = (banner && !hasUnlocked(activity));
        if (AmazonClient.bannerActive) {
            // Picks the banner type at random when the second id is available
            if (webBannerId != null && Math.random() < 0.8) {
                AmazonClient.bannerAd = new WebBannerAd();
                // About 8 in 10 calls take the web banner with webBannerId. A null webBannerId
                // always gives the image banner with imageBannerId. Both use the same n3, n and n2.
                AmazonClient.bannerAd.load(activity, n3, n, n2, webBannerId);
            }
            else {
                AmazonClient.bannerAd = new ImageBannerAd();
                AmazonClient.bannerAd.load(activity, n3, n, n2, imageBannerId);
            }
            // The listener is set after load is called.
            AmazonClient.bannerAd.setListener(AmazonClient.adListener);
        }
        // A promotion that is requested but already unlocked is neither given the listener nor
        // loaded.
        AmazonClient.promotionActive = (promotion && !hasUnlocked(activity));
        if (AmazonClient.promotionActive) {
            PromotionManager.getInstance(activity).setListener(AmazonClient.promotionListener);
            PromotionManager.getInstance(activity).load();
        }
        AmazonClient.adsActive = (ads && !hasUnlocked(activity));
        // StickeezManager starts only on the first init that has ads on, which marks the client
        // initialized. Later inits can switch adsActive but never start it again, while the
        // lifecycle hooks keep checking the current flag.
        if (!AmazonClient.initialized && AmazonClient.adsActive) {
            StickeezManager.start(activity, true, n4, false, null, null, webBannerId, null, imageBannerId);
        }
        if (AmazonClient.adsActive) {
            AmazonClient.initialized = true;
        }
    }

    /**
     * Gives false whenever the banner is off, whatever position the banner last had.
     */
    public static boolean isBannerAdAtTop() {
        return AmazonClient.bannerActive && AmazonClient.bannerAd != null && AmazonClient.bannerAd.isAtTop();
    }

    /**
     * Any exception from PromotionManager is treated as the promotion not showing.
     */
    public static boolean isInPromotion(final Activity activity) {
        try {
            if (AmazonClient.promotionActive) {
                return PromotionManager.getInstance(activity).isShowing();
            }
        }
        catch (Exception ex) {}
        return false;
    }

    /**
     * If a promotion is showing, it is closed and nothing else happens. Otherwise the user is
     * asked to confirm exiting.
     */
    public static void onExit(final Activity activity) {
        if (isInPromotion(activity)) {
            closePromotion(activity);
        }
        else {
            new AlertDialog.Builder(activity).setTitle("Exit").setMessage("Are you sure to exit the game?").setNegativeButton("CANCEL", new AmazonExitCancelListener()).setPositiveButton("YES", new AmazonExitConfirmListener(activity)).create().show();
        }
    }

    public static void onInteraction(final Activity activity) {
        if (AmazonClient.adsActive) {
            StickeezManager.onInteraction(activity);
        }
    }

    public static void onPause(final Activity activity) {
        if (AmazonClient.bannerActive && AmazonClient.bannerAd != null) {
            AmazonClient.bannerAd.pause();
        }
        if (AmazonClient.adsActive) {
            StickeezManager.pause(activity);
        }
    }

    public static void onResume(final Activity activity) {
        if (AmazonClient.bannerActive && AmazonClient.bannerAd != null) {
            AmazonClient.bannerAd.resume();
        }
        if (AmazonClient.adsActive) {
            StickeezManager.resume(activity);
        }
    }

    public static void onStart(final Activity activity) {
        if (AmazonClient.adsActive) {
            StickeezManager.onStart(activity);
        }
    }

    public static void onStop(final Activity activity) {
        if (AmazonClient.adsActive) {
            StickeezManager.onStop(activity);
        }
    }

    /**
     * When already unlocked, the callback runs at once on the calling thread. Otherwise the poster
     * is posted to the UI thread.
     */
    public static void onUnlock(final Activity activity, final int drawable, final boolean b) {
        if (hasUnlocked(activity)) {
            AmazonClient.callback.onPromotionUnlocked();
        }
        else {
            activity.runOnUiThread(new UnlockPosterRunnable(activity, drawable, b));
        }
    }

    public static void refreshBannerAd() {
        if (AmazonClient.bannerActive && AmazonClient.bannerAd != null) {
            AmazonClient.bannerAd.refresh();
        }
    }

    /**
     * bannerAd.hide needs no null check here, because bannerActive implies a banner exists. The
     * promotion flag is left as it is.
     */
    public static void removeAllAds(final Activity activity) {
        if (AmazonClient.bannerActive) {
            AmazonClient.bannerAd.hide(activity);
            AmazonClient.adListener.setLimit(0);
            AmazonClient.bannerActive = false;
        }
        if (AmazonClient.adsActive) {
            // initialized stays true, so a later init with ads on turns adsActive back on without
            // starting StickeezManager again.
            AmazonClient.adsActive = false;
        }
    }

    public static void showBannerAd(final Activity activity, final boolean bottom) {
        if (AmazonClient.bannerActive && AmazonClient.bannerAd != null) {
            AmazonClient.bannerAd.show(activity, bottom);
        }
    }

    /**
     * Does nothing while adsActive is false, including before init and after removeAllAds.
     */
    public static void showFullScreenAd(final Activity activity) {
        if (AmazonClient.adsActive) {
            StickeezManager.showFullScreen(activity);
        }
    }

    public static void showMoreApps(final Activity activity, final String url) {
        // With ads on, about 8 in 10 calls show a full-screen ad instead of opening url. Otherwise
        // url is opened with a VIEW intent, and any failure, such as no handler or a bad URI, is
        // ignored.
        if (AmazonClient.adsActive && Math.random() < 0.8) {
            StickeezManager.showFullScreen(activity);
        }
        else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            catch (Exception ex) {}
        }
    }
}
