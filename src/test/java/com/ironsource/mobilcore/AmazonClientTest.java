/*
 * Tests AmazonClient's static entry points on a plain Robolectric activity, with a
 * RecordingCallBack as the app's callback. Before each test the static initialized flag is reset
 * by reflection, so each init runs as a first one would. The init helper then clears the log and
 * the recorded events, so checks see only what follows. The init arguments show up in the logs:
 * the drawable, 1.5, 2 and the id in the banner load, and 4 and the id in StickeezManager's start.
 */
package com.ironsource.mobilcore;

import static com.heyzap.sdk.Launcher.idle;
import static com.heyzap.sdk.Launcher.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.peltabex.design.nail2.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AmazonClientTest {

    private static final String URL = "market://search?q=pub:test";
    private final RecordingCallBack callback = new RecordingCallBack();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test starts as a fresh app does, before any init.
        Field initialized = AmazonClient.class.getDeclaredField("initialized");
        // setAccessible lifts Java's access checks on the field, and the null receiver works
        // because the field is static.
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
    }

    @After
    public void closePromotion() {
        PromotionManager.getInstance(activity).close(activity);
    }

    private void init(boolean banner, boolean ads, boolean promotion) {
        // The arguments, in order, are activity, callback, image id, a null, banner flag, 1.5, 2,
        // drawable, ads flag, "s3", 4 and promotion flag; the tests vary only the three flags.
        AmazonClient.init(activity, callback, "image-id", null, banner, 1.5, 2, R.drawable.color_black, ads, "s3", 4, promotion);
        ShadowLog.clear();
        callback.events.clear();
    }

    private int contentViews() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    @Test
    public void initTurnsOnOnlyWhatItsFlagsAsk() {
        init(false, false, false);
        // With every flag off, none of these calls may reach the banner or StickeezManager, and a
        // shown promotion is not counted as being in one.
        AmazonClient.showBannerAd(activity, true);
        AmazonClient.showFullScreenAd(activity);
        AmazonClient.onInteraction(activity);
        PromotionManager.getInstance(activity).show(activity);
        assertFalse(AmazonClient.isInPromotion(activity));
        assertEquals(List.of(), log("ImageBannerAd"));
        assertEquals(List.of(), log("StickeezManager"));

        ShadowLog.clear();
        // Called directly rather than through init, so the log this call writes stays for the
        // checks below.
        AmazonClient.init(activity, callback, "image-id", null, true, 1.5, 2, R.drawable.color_black, true, "s3", 4, true);
        assertEquals(List.of("load " + R.drawable.color_black + " 1.5 2 image-id"), log("ImageBannerAd"));
        assertEquals(List.of("setListener", "load"), log("PromotionManager"));
        assertTrue(AmazonClient.isInPromotion(activity));
        AmazonClient.showFullScreenAd(activity);
        AmazonClient.onInteraction(activity);
        // containsAll checks that the three StickeezManager messages are present, not their order
        // or count.
        assertTrue(log("StickeezManager").containsAll(List.of("start true 4 false null null null null image-id", "showFullScreen", "onInteraction")));
    }

    @Test
    public void bannerShowsAndReportsItsHeightUntilAllAdsAreRemoved() {
        init(true, true, false);
        // false asks for the top, since the banner treats the flag as bottom. At the default mdpi
        // density, 50 dp is 50 pixels, and min(50, limit) still gives 50 at the callback.
        AmazonClient.showBannerAd(activity, false);
        assertTrue(AmazonClient.isBannerAdAtTop());
        assertEquals(1, contentViews());
        assertEquals(List.of("height 50"), callback.events);
        callback.events.clear();

        // Removing all ads takes the banner view away, which reports height 0; the later banner
        // and full-screen calls are expected to add nothing.
        AmazonClient.removeAllAds(activity);
        assertEquals(0, contentViews());
        AmazonClient.showBannerAd(activity, true);
        AmazonClient.showFullScreenAd(activity);
        assertEquals(0, contentViews());
        assertEquals(List.of("height 0"), callback.events);
        assertEquals(List.of(), log("StickeezManager"));

        // With ads off, a shown banner is expected to report height 0 to the callback.
        init(true, false, false);
        AmazonClient.showBannerAd(activity, true);
        assertEquals(List.of("height 0"), callback.events);
    }

    @Test
    public void moreAppsWithAdsOffOpensTheUrl() {
        init(false, false, false);
        AmazonClient.showMoreApps(activity, URL);
        assertEquals(URL, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitAsksAndYesFinishes() {
        init(false, false, false);
        AmazonClient.onExit(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers the click through the main looper, so idle must run before
        // finishing is checked.
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockWhileLockedShowsThePoster() {
        init(false, false, true);
        // With promotion on, the app starts locked, so unlocking shows the poster dialog and the
        // callback hears show.
        AmazonClient.onUnlock(activity, R.drawable.rate_poster, true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("show"), callback.events);
    }
}
