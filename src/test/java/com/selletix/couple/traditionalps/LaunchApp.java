/*
 * Runs as a JUnit test only to print a trace. It starts SuitsServer and the process lifecycle,
 * builds SplashActivity, then in each of ten 500 ms steps idles the looper and follows any newly
 * started screen. At the end it dumps the shared preferences, named after the package, of the last
 * screen reached.
 */
package com.selletix.couple.traditionalps;

import android.app.Activity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import suits.SuitsServer;

/**
 * The start command (see README): launches the app the way its host does - MyApplication, then
 * the launcher SplashActivity - against the Remote Config template and the suits server in stubs/,
 * follows the screens it opens and prints them, and the config stored in the app's prefs.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        SuitsServer.start();
        AppRun.startProcessLifecycle();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        // Ten steps of 500 ms give about five seconds of looper time; a step that starts no screen
        // keeps the current one.
        for (int step = 0; step < 10; step++) {
            AppRun.idle(500);
            Activity next = AppRun.next(screen);
            if (next != null) {
                screen = next;
                System.out.println("screen: " + screen.getClass().getSimpleName());
            }
        }
        Map<String, ?> prefs = screen.getSharedPreferences(screen.getPackageName(), 0).getAll();
        System.out.println("stored config: " + prefs);
        // The lifecycle started above is stopped only after the preferences are read.
        AppRun.stopProcessLifecycle();
    }
}
