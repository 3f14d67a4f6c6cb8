/*
 * Drives the launched HeyzapPublisherActivity through Robolectric and checks what reaches the game
 * player, sound, ads and promotion by reading the messages each class logs under its own tag. Each
 * test starts from Launcher.launch, which brings the manifest's launcher activity up to resumed
 * and focused. Checks read Launcher.log after ShadowLog has been cleared, so only the step under
 * test counts. Game commands enter through the static FSCommand, and idle runs whatever they
 * posted to the main looper before anything is checked. Some tests call MobileCoreClient.init
 * again at another level, and later steps in that test see the new level.
 */
package com.heyzap.sdk;

import static com.heyzap.sdk.Launcher.idle;
import static com.heyzap.sdk.Launcher.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.InterstitialAdView;
import com.ironsource.mobilcore.DefaultPromotionListener;
import com.ironsource.mobilcore.MobileCoreClient;
import com.ironsource.mobilcore.MobileCoreClient.CoreLevel;
import com.ironsource.mobilcore.PromotionManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.peltabex.design.nail2.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The qualifiers give a 1280 by 720 pixel screen at density 1, the size that the expected
 * movie-unit numbers below are worked out for; one test overrides them with 1024 by 768.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-mdpi")
public class HeyzapPublisherActivityTest {

    private ActivityController<? extends Activity> controller;
    private HeyzapPublisherActivity activity;

    @Before
    public void launch() throws Exception {
        controller = Launcher.launch();
        // The cast holds only while the manifest's launcher activity is a HeyzapPublisherActivity;
        // any other launcher makes every test here fail with ClassCastException.
        activity = (HeyzapPublisherActivity) controller.get();
    }

    @After
    public void closePromotion() {
        // Closes any promotion a test left showing on the activity's PromotionManager, including
        // the one that launch shows at ads level.
        PromotionManager.getInstance(activity).close(activity);
    }

    /**
     * Clears the log first so checks see only this command's effects, then idles the main looper
     * so work the command posted has run; FSCommand's answer is returned unchanged.
     */
    private static String send(String key, String msg) {
        ShadowLog.clear();
        String answer = HeyzapPublisherActivity.FSCommand(key, msg);
        idle();
        return answer;
    }

    private static KeyEvent down(int keyCode) {
        return new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
    }

    /**
     * The activity's content frame, in which child 0 is expected to be the player and child 1 the
     * banner once it is shown.
     */
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void launchShowsThePlayerAndStartsTheAdsAtAdsLevel() {
        assertTrue(content().getChildAt(0) instanceof InterstitialAdView);
        assertEquals(List.of("start HeyzapPublisherActivity"), log("RevMob"));
        // BannerAdManager.init loads with 0, 0 and a null id, and the banner logs these as "0.0 0
        // null" because its third parameter is a double.
        assertEquals("load " + R.drawable.color_black + " 0.0 0 null", log("ImageBannerAd").get(0));
        assertEquals(List.of("show"), log("PromotionManager"));
        assertTrue(MobileCoreClient.hasUnlocked(activity));
    }

    @Test
    public void lifecycleReachesThePlayerTheSoundAndTheAds() {
        ShadowLog.clear();
        // restart() runs onRestart and then onStart, so this chain covers pause, stop, start and
        // resume; the player is expected to get e before onPause and f before onResume.
        controller.pause().stop().restart().resume();
        assertEquals(List.of("e", "onPause", "f", "onResume"), log("InterstitialAdView"));
        assertEquals(List.of("stop", "start"), log("FMODAudioDevice"));
        assertEquals(List.of("pause", "resume"), log("ImageBannerAd"));
        assertEquals(List.of("pause", "onStop", "onStart", "resume"), log("StickeezManager"));
    }

    @Test
    public void windowFocusStartsAndStopsTheSound() {
        ShadowLog.clear();
        // Losing and then regaining focus should each reach the sound device and the player's g,
        // in that order.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertEquals(List.of("stop", "start"), log("FMODAudioDevice"));
        assertEquals(List.of("g false", "g true"), log("InterstitialAdView"));
    }

    @Test
    public void backAsksToExitAndOnlyYesFinishes() {
        // true means the activity consumed the key, so the default back handling does not finish
        // it.
        assertTrue(activity.dispatchKeyEvent(down(KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(dialog).getTitle());
        assertEquals("Are you sure to exit the game?", shadowOf(dialog).getMessage());
        // AlertDialog delivers button clicks as a message on the main looper, so idle must run
        // before the result is checked.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The second back opens a fresh dialog, and only its positive button is expected to finish
        // the activity.
        activity.dispatchKeyEvent(down(KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInAPromotionClosesIt() {
        // The activity serves as the callback too; at promotion level a shown promotion is
        // reported by isInPromotion, as MobileCoreClientTest checks.
        MobileCoreClient.init(activity, activity, CoreLevel.PROMOTION, R.drawable.color_black);
        PromotionManager.getInstance(activity).show(activity);
        activity.dispatchKeyEvent(down(KeyEvent.KEYCODE_BACK));
        assertFalse(PromotionManager.getInstance(activity).isShowing());
        // Back is expected to close the promotion instead of asking, so no exit dialog may open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuKeyDownAndUpReachThePlayerAndAreConsumed() {
        ShadowLog.clear();
        assertTrue(activity.dispatchKeyEvent(down(KeyEvent.KEYCODE_MENU)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        // Both events reach the player as code 19 rather than KEYCODE_MENU's own 82, so the
        // activity hands on a translated code; true and false mark down and up.
        assertEquals(List.of("l true 19", "l false 19"), log("InterstitialAdView"));
    }

    @Test
    public void touchReachesThePlayer() {
        ShadowLog.clear();
        // A down event at x 640, y 400; the player logs the masked action, which is 0 for
        // ACTION_DOWN.
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 640, 400, 0)));
        assertEquals(List.of("handleTouchEvent 0"), log("InterstitialAdView"));
    }

    @Test
    public void enterUnlocksAndInitialisesThePlayerWithTheClippingFlag() {
        assertEquals("", send("enter", ""));
        // On this 1280 by 720 screen the first flag passed to o, the clipping flag, is expected to
        // be false, and setUnlock carries empty properties.
        assertEquals(List.of("handleMsg enter ", "n _root.setUnlock ", "o false false"), log("InterstitialAdView"));
    }

    @Test
    public void actionReachesTheFullScreenAdCache() {
        send("action", "");
        assertEquals(List.of("onInteraction"), log("FullScreenAdCache"));
    }

    @Test
    public void lockUnlocksWhenUnlockedElseShowsThePoster() {
        // At the launch level the app is unlocked, so lock is expected to send setUnlock to the
        // game.
        send("lock", "");
        assertTrue(log("InterstitialAdView").contains("n _root.setUnlock "));

        // After the re-init at promotion level the app is locked, so lock shows the poster with
        // rate_poster and true instead; the log, cleared by send, must then hold no setUnlock.
        MobileCoreClient.init(activity, activity, CoreLevel.PROMOTION, R.drawable.color_black);
        send("lock", "");
        assertEquals(List.of("showUnlockPoster " + R.drawable.rate_poster + " true"), log("PromotionManager"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(log("InterstitialAdView").contains("n _root.setUnlock "));
    }

    @Test
    public void displayShowsAndCachesAFullScreenAd() {
        send("display", "");
        assertEquals(List.of("showFullscreen HeyzapPublisherActivity"), log("RevMob"));
        assertEquals(List.of("cache"), log("FullScreenAdCache"));
    }

    @Test
    public void showPutsTheBannerAtTheBottomAndHideTakesItAway() {
        send("show", "");
        // Child 1 is the banner that show added after the player, and its bottom gravity places it
        // along the lower edge of the screen.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content().getChildAt(1).getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        // 50 pixels on a 1280x720 screen are 28 movie units
        assertTrue(log("InterstitialAdView").contains("n _root.setAdmob 28"));

        // Hiding removes the banner view and leaves only the player.
        send("hide", "");
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void moreShowsAFullScreenAdAtAdsLevelElseOpensTheUrl() {
        // At the launch level, more is expected to show and cache a full-screen ad and to start no
        // activity.
        send("more", "");
        assertEquals(List.of("show", "cache"), log("FullScreenAdCache"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // At free level the same command opens MORE_APPS_URL with ACTION_VIEW instead.
        MobileCoreClient.init(activity, activity, CoreLevel.FREE, R.drawable.color_black);
        send("more", "");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(HeyzapPublisherConfig.MORE_APPS_URL, intent.getDataString());
    }

    @Test
    public void otherKeysGoToOnDispatch() {
        // score is not one of the seven keys that handleMsg routes itself, so it goes to
        // onDispatch, whose empty answer FSCommand returns.
        assertEquals("", send("score", "10"));
        assertEquals(List.of("handleMsg score 10"), log("InterstitialAdView"));
    }

    @Test
    public void bannerHeightReachesTheGameInMovieUnits() {
        ShadowLog.clear();
        // 100 pixels is twice the 50 pixels of the show test, and 56 is twice its 28 units, so the
        // conversion is checked to scale evenly at this screen size.
        activity.onBannerAdHeightChanged(100);
        idle();
        assertEquals(List.of("n _root.setAdmob 56"), log("InterstitialAdView"));
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-mdpi")
    public void onAClippedScreenOnlyTheBannerPastTheMarginCounts() {
        // Two heights are reported but only one message is expected: 64 pixels yields nothing and
        // 100 yields 23, so a banner that stays within the margin is not passed to the game.
        ShadowLog.clear();
        activity.onBannerAdHeightChanged(64);
        activity.onBannerAdHeightChanged(100);
        idle();
        assertEquals(List.of("n _root.setAdmob 23"), log("InterstitialAdView"));
    }

    @Test
    public void promotionUnlockWaitsForTheWindowToBeLive() throws InterruptedException {
        // Pausing first means the window is not live when the unlock arrives.
        controller.pause();
        ShadowLog.clear();
        new DefaultPromotionListener().onPromotionUnlocked();
        // The sleep and the idle give any delayed or background delivery time to run, so an empty
        // log means the unlock is being held back, not merely late.
        Thread.sleep(700);
        idle();
        assertEquals(List.of(), log("InterstitialAdView"));

        controller.resume();
        // After resume the unlock is polled for up to 30 rounds of 100 ms, about three seconds,
        // and each round idles the looper so posted work can land.
        for (int i = 0; i < 30 && !log("InterstitialAdView").contains("n _root.setUnlock "); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(log("InterstitialAdView").contains("n _root.setUnlock "));
    }
}
