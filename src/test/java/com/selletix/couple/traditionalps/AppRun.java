package com.selletix.couple.traditionalps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * What the tests need of the host: the lifecycle-process provider started, the main looper run,
 * and the activity an intent names started the way the system would.
 */
final class AppRun {
    private static boolean lifecycleStarted;

    private AppRun() {
    }

    /** Starts the lifecycle-process provider of the merged manifest; Robolectric doesn't. */
    static void startProcessLifecycle() {
        if (!lifecycleStarted) {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
            lifecycleStarted = true;
        }
    }

    /** Runs what is due on the main looper, then lets the given time pass. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work other threads post to it. */
    static void idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity the screen started, created and resumed; null when it started none. */
    static Activity next(Activity screen) throws ClassNotFoundException {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
