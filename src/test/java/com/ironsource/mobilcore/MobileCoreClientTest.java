/*
 * Tests MobileCoreClient's static calls at its three levels, FREE, ADS and PROMOTION, on a plain
 * Robolectric activity with a RecordingCallBack. The init helper re-inits at a level and then
 * clears the log and the recorded events, so each check sees only what the following calls caused;
 * direct init calls keep both. The activity's PromotionManager is fetched once per test and closed
 * afterwards, so no promotion stays showing.
 */
package com.ironsource.mobilcore;

import static com.heyzap.sdk.Launcher.idle;
import static com.heyzap.sdk.Launcher.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.ironsource.mobilcore.MobileCoreClient.CoreLevel;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.peltabex.design.nail2.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MobileCoreClientTest {

    private static final String URL = "market://search?q=pub:test";
    private final RecordingCallBack callback = new RecordingCallBack();
    private Activity activity;
    private PromotionManager promotion;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        promotion = PromotionManager.getInstance(activity);
    }

    @After
    public void closePromotion() {
        promotion.close(activity);
    }

    private void init(CoreLevel level) {
        MobileCoreClient.init(activity, callback, level, R.drawable.color_black);
        ShadowLog.clear();
        callback.events.clear();
    }

    @Test
    public void onlyThePromotionLevelCanBeLocked() {
        // Only PROMOTION is expected to start locked.
        init(CoreLevel.FREE);
        assertTrue(MobileCoreClient.hasUnlocked(activity));
        init(CoreLevel.ADS);
        assertTrue(MobileCoreClient.hasUnlocked(activity));
        init(CoreLevel.PROMOTION);
        assertFalse(MobileCoreClient.hasUnlocked(activity));
    }

    @Test
    public void initAtPromotionAttachesTheListenerAndAtAdsShowsThePromotion() {
        init(CoreLevel.PROMOTION);
        assertFalse(promotion.isShowing());
        // Showing the promotion by hand reaches the callback through the listener that init
        // attached.
        promotion.show(activity);
        assertEquals(List.of("show"), callback.events);
        assertTrue(MobileCoreClient.isInPromotion(activity));
        promotion.close(activity);

        // A direct init: at ADS level, init is expected to show the promotion itself, yet
        // isInPromotion stays false.
        MobileCoreClient.init(activity, callback, CoreLevel.ADS, R.drawable.color_black);
        assertTrue(promotion.isShowing());
        assertFalse(MobileCoreClient.isInPromotion(activity));
    }

    @Test
    public void moreAppsShowsAFullScreenAdAtAdsElseOpensTheUrlOrIgnoresIt() {
        init(CoreLevel.ADS);
        MobileCoreClient.showMoreApps(activity, URL);
        // idle runs what the call posted to the main looper before the cache log is read.
        idle();
        assertEquals(List.of("show", "cache"), log("FullScreenAdCache"));

        init(CoreLevel.FREE);
        MobileCoreClient.showMoreApps(activity, URL);
        assertEquals(URL, shadowOf(activity).getNextStartedActivity().getDataString());

        // From here on, startActivity throws when no activity resolves the intent, and none
        // resolves the market URL; the null check expects the client to start nothing and let no
        // exception escape.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MobileCoreClient.showMoreApps(activity, URL);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void exitClosesAPromotionElseAsksAndYesFinishes() {
        init(CoreLevel.PROMOTION);
        promotion.show(activity);
        // With a promotion showing, exit is expected to close it and ask nothing.
        MobileCoreClient.onExit(activity);
        assertFalse(promotion.isShowing());
        assertEquals(List.of("show", "close"), callback.events);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With none showing, exit asks; the positive button's click is delivered through the
        // looper, so idle must run first.
        MobileCoreClient.onExit(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockPosterShowsWhenLockedAndItsDismissalClosesThePromotion() {
        init(CoreLevel.ADS);
        // At ADS level the app is already unlocked, so no poster is shown and the callback hears
        // unlocked at once, before any idle.
        MobileCoreClient.showUnlockPoster(activity, R.drawable.rate_poster, true);
        assertEquals(List.of("unlocked"), callback.events);

        init(CoreLevel.PROMOTION);
        MobileCoreClient.showUnlockPoster(activity, R.drawable.rate_poster, true);
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster.isShowing());
        assertTrue(MobileCoreClient.isInPromotion(activity));
        // Dialog sends its dismiss listener as a message, so idle must run before the promotion is
        // seen as closed.
        poster.dismiss();
        idle();
        assertFalse(MobileCoreClient.isInPromotion(activity));
        assertEquals(List.of("show", "close"), callback.events);
    }
}
