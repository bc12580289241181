/*
 * Robolectric tests of the launch flow: the splash, the language picker, the onboarding screens
 * Effect1 to Effect3 and StartActivity, plus the config the splash stores and the app-open ad
 * manager. AppRun.next follows the started screens and AppRun.idle advances time, so the 1500 ms
 * splash delay and its single hand-off can be checked. The completion flags live in the MyPrefs
 * preferences and the config in the preferences named after the package; a later launch with both
 * present passes straight through the one-time screens. resetStatics clears the ad state and
 * SplashActivity.skipDelay before each test, because both are static.
 */
package com.selletix.couple.traditionalps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads.AdConfigManager;
import app.ads.AppUtils;
import app.couple.ads.AdCounter;

import c.c.b.b.a.d0.a.a3;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.selletix.couple.traditionalps.Ads.AppOpenManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    /**
     * Set by the language screen and by onboarding screens 1 to 3; when all four are true, a later
     * launch finishes each of those screens at once.
     */
    private static final String[] FLAGS = {"language_selection_done", "screen1_completed", "screen2_completed", "screen3_completed"};

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetStatics() {
        AppRun.resetAdState();
        SplashActivity.skipDelay = false;
    }

    /** The whole first launch: splash, language (a card, Done), the three onboarding screens, home. */
    @Test
    public void firstLaunchGoesFromSplashToHome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Past the 1500 ms delay the splash has finished and started the language screen.
        AppRun.idle(1500);
        assertTrue(splash.isFinishing());
        Activity language = AppRun.next(splash);
        assertTrue(language instanceof LanguageActivity);
        // Another 5 seconds must start nothing more, so the splash moves on only once.
        AppRun.idle(5000);
        assertNull("the splash continues only once", shadowOf(splash).getNextStartedActivity());

        // A card and then Done, the path a user takes.
        language.findViewById(R.id.mCard_Korean).performClick();
        language.findViewById(R.id.mIv_Done).performClick();
        Activity screen = AppRun.next(language);
        int[] next = {R.id.next1, R.id.next2, R.id.next3};
        for (int i = 0; i < 3; i++) {
            assertEquals("Effect" + (i + 1), screen.getClass().getSimpleName());
            // Idling lets the small native ad fill its frame before it is checked.
            AppRun.idle(0);
            FrameLayout ad = screen.findViewById(R.id.mFlsmallnative);
            // Exactly one ad view in the frame, and its headline comes from the loaded native ad.
            assertEquals(1, ad.getChildCount());
            assertEquals("Stand-in ad", ((TextView) ((NativeAdView) ad.getChildAt(0)).getHeadlineView()).getText());
            // Each Next finishes its screen and starts the following one; after Effect3 that is
            // StartActivity.
            screen.findViewById(next[i]).performClick();
            assertTrue(screen.isFinishing());
            screen = AppRun.next(screen);
        }
        assertTrue(screen instanceof StartActivity);

        SharedPreferences flags = app.getSharedPreferences("MyPrefs", 0);
        for (String key : FLAGS) {
            // Every flag is stored as true after the walk; the key is the failure message.
            assertTrue(key, flags.getBoolean(key, false));
        }
    }

    /** A later launch (saved base URL, flags stored) continues after 1500 ms, once, past the one-time screens. */
    @Test
    public void laterLaunchContinuesAfter1500msPastLanguageAndOnboarding() throws Exception {
        // A stored baseUrl and all four flags make this a later launch.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("baseUrl", "http://127.0.0.1:8765/").commit();
        SharedPreferences.Editor flags = app.getSharedPreferences("MyPrefs", 0).edit();
        for (String key : FLAGS) {
            flags.putBoolean(key, true);
        }
        flags.commit();
        long created = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles until 1 ms short of 1500 ms after creation, measured from before setup so that
        // setup's own time counts; nothing has started yet.
        AppRun.idle(created + 1499 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppRun.idle(5000);
        // The skipped screens are still started, but each finishes at once and hands on to the
        // next, down to StartActivity.
        Activity screen = AppRun.next(splash);
        for (Class<?> skipped : new Class<?>[] {LanguageActivity.class, Effect1.class, Effect2.class, Effect3.class}) {
            assertEquals(skipped, screen.getClass());
            assertTrue(screen.isFinishing());
            screen = AppRun.next(screen);
        }
        assertTrue(screen instanceof StartActivity);
    }

    /** A card tap leaves exactly its radio marked (English before any tap); the toolbar's navigation goes back. */
    @Test
    public void languageCardMarksOnlyItsRadioAndToolbarGoesBack() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        int[] cards = {R.id.mCard_English, R.id.mCard_Hindi, R.id.mCard_Spanish, R.id.mCard_Portuguese, R.id.mCard_Indonesian,
                R.id.mCard_Korean, R.id.mCard_Bengali, R.id.mCard_Japanese, R.id.mCard_German, R.id.mCard_Russian};
        int[] radios = {R.id.radio_english, R.id.radio_hindi, R.id.radio_spanish, R.id.radio_portuguese, R.id.radio_indonesian,
                R.id.radio_korean, R.id.radio_bengali, R.id.radio_japanese, R.id.radio_german, R.id.radio_russian};
        // tapped starts at -1 to check the state before any tap, where Math.max(tapped, 0) expects
        // English, at index 0, to be marked.
        for (int tapped = -1; tapped < cards.length; tapped++) {
            if (tapped >= 0) {
                language.findViewById(cards[tapped]).performClick();
            }
            for (int i = 0; i < radios.length; i++) {
                ImageView radio = language.findViewById(radios[i]);
                boolean marked = i == Math.max(tapped, 0);
                // getCreatedFromResId gives the drawable resource the radio's image was set from.
                assertEquals("radio " + i + " after tap " + tapped, marked ? R.drawable.ic_lang_radio_selected : R.drawable.ic_uncheck,
                        shadowOf(radio.getDrawable()).getCreatedFromResId());
            }
        }
        // The last card tapped (Russian) is kept: a recreated screen marks it again.
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(R.drawable.ic_lang_radio_selected,
                shadowOf(((ImageView) again.findViewById(R.id.radio_russian)).getDrawable()).getCreatedFromResId());
        Toolbar toolbar = language.findViewById(R.id.mToolBar);
        // The toolbar's navigation icon is an ImageButton child, so clicking every such child
        // presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(language.isFinishing());
    }

    /**
     * The fetched config lands in the prefs file named after the package with its types, with ad loads
     * failing the splash still continues, and a blank or "null" stored ad id gives the bundled one.
     */
    @Test
    public void splashStoresConfigAndContinuesWhenAdsFail() {
        // With failLoads set, the splash must still reach the language screen at 1500 ms, and only
        // once.
        a3.failLoads = true;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.idle(1500);
        assertTrue(splash.isFinishing());
        assertEquals(LanguageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        AppRun.idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
        // getAll keeps each value's type, so the counter below is checked as an Integer, not as a
        // string.
        Map<String, ?> stored = prefs.getAll();
        assertEquals("http://127.0.0.1:8765/", stored.get("baseUrl"));
        assertEquals("allsuits", stored.get("allCategory"));
        assertEquals("photosuit", stored.get("postUrl"));
        assertEquals("suitlist", stored.get("listUrl"));
        String[][] ids = {{"appID", "rc-app-id"}, {"bannerID", "rc-banner-id"}, {"splashID", "rc-splash-id"},
                {"fullMiddleID", "rc-full-middle-id"}, {"nativeID", "rc-native-id"}, {"nativeBnrID", "rc-native-banner-id"},
                {"openID", "rc-open-id"}};
        for (String[] id : ids) {
            assertEquals(id[1], stored.get(id[0]));
        }
        assertEquals(Integer.valueOf(2), stored.get("FullMiddleCounter"));
        // The counters from the config also reach the static counters the ad code reads.
        assertEquals(3, AppUtils.nativeAdCounter);
        assertEquals(2, AdCounter.fullMiddleCounter);
        // With a real stored value, getAdUnitId returns that stored id.
        assertEquals("rc-splash-id", AdConfigManager.getAdUnitId(app, "splashID"));

        Object[][] bundled = {{"appID", R.string.app_id}, {"bannerID", R.string.banner_id}, {"splashID", R.string.splash_interstitial_id},
                {"fullMiddleID", R.string.middle_interstitial_id}, {"nativeID", R.string.native_id},
                {"nativeBnrID", R.string.native_id}, {"openID", R.string.app_open_ad_id}};
        // Blank, whitespace and "null" in either case are cycled over the seven keys by i % 4, so
        // nativeID at i = 4 gets the empty string; each must fall back to its bundled string.
        String[] blanks = {"", " ", "null", "NULL"};
        for (int i = 0; i < bundled.length; i++) {
            prefs.edit().putString((String) bundled[i][0], blanks[i % blanks.length]).commit();
            assertEquals((String) bundled[i][0], app.getString((Integer) bundled[i][1]),
                    AdConfigManager.getAdUnitId(app, (String) bundled[i][0]));
        }
    }

    /**
     * A first launch still leaves the splash: offline (nothing fetched), with counters that are not
     * numbers (kept at their defaults), and with no baseUrl in the config (nothing stored).
     */
    @Test
    public void splashContinuesOfflineOrWithIncompleteConfig() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Offline first: the active network is set to null, then restored for the config cases.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(LanguageActivity.class, firstLaunchLeadsTo().getClass());
        shadowOf(cm).setActiveNetworkInfo(online);
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
        File template = File.createTempFile("remote-config", ".json");
        try {
            // The remoteconfig.template property names the JSON file this test writes; it is
            // cleared in finally so that later tests don't read it.
            System.setProperty("remoteconfig.template", template.getPath());
            // An empty counter and a non-numeric one: baseUrl is stored, while FullMiddleCounter
            // stays at its default of 2.
            Files.write(template.toPath(), "{\"baseUrl\":\"http://127.0.0.1:8765/\",\"NativeAdCounter\":\"\",\"FullMiddleCounter\":\"x\"}".getBytes());
            assertEquals(LanguageActivity.class, firstLaunchLeadsTo().getClass());
            assertEquals("http://127.0.0.1:8765/", prefs.getString("baseUrl", null));
            assertEquals(2, prefs.getInt("FullMiddleCounter", 0));
            // Cleared so that the next case starts from empty preferences.
            prefs.edit().clear().commit();
            // Without a baseUrl, nothing is stored at all.
            Files.write(template.toPath(), "{\"postUrl\":\"photosuit\"}".getBytes());
            assertEquals(LanguageActivity.class, firstLaunchLeadsTo().getClass());
            assertTrue(prefs.getAll().isEmpty());
        } finally {
            System.clearProperty("remoteconfig.template");
            template.delete();
        }
    }

    /**
     * Runs a first launch's splash task by task (a bounded number: setup() would idle without end
     * if the config were fetched again and again) and returns the screen it opens.
     */
    private Activity firstLaunchLeadsTo() throws Exception {
        SplashActivity.skipDelay = false;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        // Runs at most 200 main-looper tasks, one at a time, and stops as soon as the splash
        // finishes.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("the splash moves on", splash.isFinishing());
        return AppRun.next(splash);
    }

    /**
     * AppOpenManager: the process ON_START after the splash loads an app-open ad (no show); a later
     * ON_START shows it over the screen and its dismissal loads the next; a native ad tap sets
     * skipNextShow, which suppresses exactly one show.
     */
    @Test
    public void appOpenAdLoadsAtLaunchShowsOnReturnAndSkipsOnce() throws Exception {
        AppRun.startProcessLifecycle();
        AppOpenManager manager = null;
        // The manager is registered on the application as an activity lifecycle callback, so it is
        // found in the application's private list by reflection.
        for (Object callback : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            if (callback instanceof AppOpenManager) {
                manager = (AppOpenManager) callback;
            }
        }
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Right after setup the process ON_START has loaded an ad but not shown it.
        AppRun.idle(0);
        Object ad = manager.appOpenAd;
        assertNotNull(ad);
        AppRun.idle(1500);
        ActivityController<LanguageActivity> language =
                Robolectric.buildActivity(LanguageActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        // Destroying the splash must leave the language screen tracked as the current activity.
        splash.pause().stop().destroy();
        AppRun.idle(0);
        assertSame("no show during the launch", ad, manager.appOpenAd);
        assertSame("the splash's end leaves the screen in front tracked", language.get(), manager.currentActivity);

        // After going to the background and back, the ad was shown and dismissed and a new one
        // loaded in its place.
        backgroundAndBack(language);
        assertNotSame("shown and dismissed", ad, manager.appOpenAd);
        ad = manager.appOpenAd;
        assertNotNull("the next one loaded", ad);

        ViewGroup nativeAd = language.get().findViewById(R.id.mFlBgNative);
        ((NativeAdView) nativeAd.getChildAt(0)).getCallToActionView().performClick();
        assertTrue(AppOpenManager.skipNextShow);
        backgroundAndBack(language);
        // The first return after the tap shows nothing, and the one after that shows again.
        assertSame("skipped", ad, manager.appOpenAd);
        backgroundAndBack(language);
        assertNotSame("shown again", ad, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);

        // A load that fails (after the next show) doesn't stop the one at the next return.
        a3.failLoads = true;
        // With failLoads set, this return's show leaves no ad behind; the next return, with loads
        // working again, loads one.
        backgroundAndBack(language);
        assertNull(manager.appOpenAd);
        a3.failLoads = false;
        backgroundAndBack(language);
        assertNotNull("loaded again", manager.appOpenAd);

        language.pause().stop();
        AppRun.idle(1000);
    }

    private static void backgroundAndBack(ActivityController<?> screen) {
        // pause and stop take the only screen to the background, and the idle lets the process
        // lifecycle settle; restart and resume then bring it back to the front.
        screen.pause().stop();
        AppRun.idle(1000);
        screen.restart().resume();
        AppRun.idle(0);
    }
}
