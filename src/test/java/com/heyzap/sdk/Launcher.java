package com.heyzap.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host: launches the app from the manifest's launcher intent, then sends each
 * FSCommand key given in -Dkeys=a,b,c as the game would, and prints the log.
 * Run: mvn -q test -Dtest=Launcher -Dkeys=enter,show,lock,more
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** Launches the manifest's launcher activity as Android does, up to resumed, visible and focused. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
    }

    /** What reached the stand-in logging under this tag, in order. */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        launch();
        for (String key : System.getProperty("keys", "").split(",")) {
            if (key.isEmpty()) continue;
            android.util.Log.d("Launcher", "FSCommand " + key + " -> \"" + HeyzapPublisherActivity.FSCommand(key, "") + "\"");
            idle();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
