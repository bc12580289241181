/*
 * Robolectric tests that drive StartActivity's home screen by tapping its views and pressing back,
 * then read which activity it started, the shared AdCounter.counter and the interstitial held by
 * AdManager. Ad loads and shows in the SDK classes under stubs post their results to the main
 * looper, so a screen that waits for an ad appears only after AppRun.idle runs; tests check that
 * nextScreen is null before idling to prove the wait. Ad state lives in static fields that outlive
 * a test, which reset() hands to AppRun.resetAdState before each test, and a tap within a second
 * of the last accepted one is dropped, so taps are separated by aSecondLater.
 */
package com.selletix.couple.traditionalps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ads.AppUtils;
import app.couple.ads.AdConsentListener;
import app.couple.ads.AdCounter;
import app.couple.ads.AdManager;
import c.c.b.b.a.d0.a.a3;
import c.c.b.b.a.e0.a_2;
import com.selletix.couple.traditionalps.Ads.AppOpenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The activity under test, built fresh by openHomeAsIs in each test; tap, nextScreen and
     * loadInterstitial all act on it.
     */
    private StartActivity home;

    @Before
    public void reset() {
        // Runs before every test, and again for each round in
        // backShowsInterstitialThenOpensExitOnClearedTask, since static ad state such as
        // AdCounter.counter or a loaded interstitial would otherwise carry from one test into the
        // next.
        AppRun.resetAdState();
    }

    /** Opens the home screen for a user who has granted the permissions it asks for. */
    private void openHome() {
        // All three permissions are granted, so the screen has nothing left to request;
        // createRequestsMissingPermissionsAndFillsNativeAds grants only one so that it can see the
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        openHomeAsIs();
    }

    private void openHomeAsIs() {
        // setup() takes the activity through create, start and resume; idling for a second
        // afterwards lets work it posted, such as the native ad loads, finish before a test looks.
        home = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppRun.idle(1000);
    }

    /** The interstitial loaded the way the splash screen has it loaded: SDK init, then its consent listener. */
    private a_2 loadInterstitial() {
        // The listener gets the initialisation status from a posted task, and the load that
        // follows posts its result too, so idle(0) has to run before the ad can be asserted on.
        a3.c().d(home, null, new AdConsentListener(home));
        AppRun.idle(0);
        assertNotNull(AdManager.getInstance().interstitialAd);
        return AdManager.getInstance().interstitialAd;
    }

    private void tap(int id) {
        // performClick runs the click listener synchronously, so a screen opened straight away is
        // already queued when this returns.
        home.findViewById(id).performClick();
    }

    /**
     * A second passes: isTooFrequent reads the JVM's own clock here (Robolectric's clock does not
     * reach it), so the last accepted tap is moved a second back as the looper runs a second on.
     */
    private void aSecondLater() {
        // Subtracting keeps the gap relative to whatever the last tap stored, so each call adds
        // one more second.
        AppUtils.lastClickTime -= 1000;
        AppRun.idle(1000);
    }

    private String nextScreen() {
        // getNextStartedActivity removes the intent it returns, so a second call that gives null
        // shows that exactly one screen was started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void categoryTapOpensCategoryScreen() throws Exception {
        openHome();
        tap(R.id.wedd);
        Activity next = AppRun.next(home);
        assertTrue(next instanceof Category_Activity);
    }

    @Test
    public void createRequestsMissingPermissionsAndFillsNativeAds() {
        // Only READ_EXTERNAL_STORAGE is granted, so the screen must request the other two, in this
        // order, with request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openHomeAsIs();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(java.util.Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO),
                java.util.Arrays.asList(request.requestedPermissions));
        // Each native container must hold one inflated view whose headline is the placeholder
        // native ad's text, which shows that both loads landed while openHomeAsIs idled.
        for (int id : new int[] {R.id.mFlBgNative, R.id.mFlBgNative1}) {
            FrameLayout container = home.findViewById(id);
            assertEquals(1, container.getChildCount());
            assertEquals("Stand-in ad", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
        }
    }

    @Test
    public void sharedCounterShowsInterstitialAtFullMiddleCounterThenResets() {
        openHome();
        a_2 loaded = loadInterstitial();
        int[] buttons = {R.id.casuall, R.id.tradi};
        for (int i = 0; i < 2; i++) {
            tap(buttons[i]);
            assertEquals(Category_Activity.class.getName(), nextScreen());
            assertEquals(i + 1, AdCounter.counter);
            // Each tap needs a second's gap, or the next one would be dropped as too frequent.
            aSecondLater();
        }
        tap(R.id.viewall);
        assertEquals(0, AdCounter.counter);
        // Nothing has started yet: the screen waits for the ad's posted callbacks, which run only
        // when the looper is idled.
        assertNull(nextScreen());
        AppRun.idle(0);
        assertEquals(Category_Activity.class.getName(), nextScreen());
        // A second null shows Category_Activity was started only once.
        assertNull(nextScreen());
        // A different, non-null ad means a new interstitial was loaded after this one was shown,
        // ready for the next time the counter fills.
        assertNotSame(loaded, AdManager.getInstance().interstitialAd);
        assertNotNull(AdManager.getInstance().interstitialAd);
        aSecondLater();
        tap(R.id.btnStart);
        assertEquals(Category_Activity.class.getName(), nextScreen());
        assertEquals(1, AdCounter.counter);
    }

    @Test
    public void failedAdLoadsStillReachCategoryScreen() {
        // Set before openHome, so every load in this test fails and no interstitial is ever there
        // to show.
        a3.failLoads = true;
        openHome();
        // The counter is forced to 2, the value at which the third tap in the shared-counter test
        // showed an ad, so this tap takes the ad path and must still open the screen and reset the
        // counter to 0.
        AdCounter.counter = 2;
        tap(R.id.wedd);
        AppRun.idle(0);
        assertEquals(Category_Activity.class.getName(), nextScreen());
        assertNull(nextScreen());
        assertEquals(0, AdCounter.counter);
    }

    @Test
    public void offlineCategoryTapShowsDialogAlbumAndBackGoAtOnce() {
        openHome();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(R.id.wedd);
        aSecondLater();
        // Offline, a category tap shows a dialog instead of opening a screen, and it does not
        // count toward the ad.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(nextScreen());
        assertEquals(0, AdCounter.counter);
        // The album is on the device: it opens at once.
        tap(R.id.ivMyAlbum);
        assertEquals(MyAlbumActivity.class.getName(), nextScreen());
        // Here back opens ExitActivity without waiting for the looper and finishes the home
        // screen, unlike the online case in backShowsInterstitialThenOpensExitOnClearedTask.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextScreen());
        assertTrue(home.isFinishing());
    }

    @Test
    public void secondTapWithinASecondIsIgnored() {
        openHome();
        tap(R.id.wedd);
        tap(R.id.casuall);
        assertEquals(Category_Activity.class.getName(), nextScreen());
        assertNull(nextScreen());
        assertEquals(1, AdCounter.counter);
        aSecondLater();
        tap(R.id.casuall);
        assertEquals(Category_Activity.class.getName(), nextScreen());
    }

    @Test
    public void myAlbumShowsInterstitialThenOpensAlbum() {
        openHome();
        a_2 loaded = loadInterstitial();
        tap(R.id.ivMyAlbum);
        // With an interstitial loaded, the album opens only after the ad's posted callbacks run,
        // and the tap leaves the counter at 0.
        assertNull(nextScreen());
        AppRun.idle(0);
        assertEquals(MyAlbumActivity.class.getName(), nextScreen());
        assertNotSame(loaded, AdManager.getInstance().interstitialAd);
        assertEquals(0, AdCounter.counter);

        // No interstitial to show: the album still opens.
        a3.failLoads = true;
        // The ad is cleared and loads are set to fail, so no reload can supply one; the album must
        // still open after idling.
        AdManager.getInstance().interstitialAd = null;
        aSecondLater();
        tap(R.id.ivMyAlbum);
        AppRun.idle(0);
        assertEquals(MyAlbumActivity.class.getName(), nextScreen());
    }

    @Test
    public void myVideoOpensSiteInChromeCustomTab() {
        openHome();
        tap(R.id.btnMyVideo);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(home.siteUrl, intent.getDataString());
        assertEquals("com.android.chrome", intent.getPackage());
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals(0xFF008000, intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        assertTrue(AppOpenManager.skipNextShow);
    }

    @Test
    public void settingsMenuOpensAlbumAndExits() throws Exception {
        openHome();
        // With an interstitial loaded, the album item takes the ad path, which is why the looper
        // is idled before each check.
        loadInterstitial();
        tap(R.id.setting);
        AppRun.idle(0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The list may sit inside wrapper views in the popup's content, so findList searches the
        // tree for it.
        ListView list = findList(popup.getContentView());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(home.getString(R.string.my_album), list.getAdapter().getItem(0).toString());
        assertEquals(home.getString(R.string.exit), list.getAdapter().getItem(1).toString());
        // performItemClick takes the list, the position and the id; positions 0 and 1 are the
        // album and exit items checked above.
        list.performItemClick(list, 0, 0);
        AppRun.idle(0);
        assertEquals(MyAlbumActivity.class.getName(), nextScreen());
        // Without a second's gap, the second settings tap would be dropped as too frequent.
        aSecondLater();
        tap(R.id.setting);
        AppRun.idle(0);
        list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        list.performItemClick(list, 1, 1);
        AppRun.idle(0);
        assertEquals(ExitActivity.class.getName(), nextScreen());
    }

    /**
     * A depth-first search that returns the first ListView it meets, the view itself included, or
     * null when the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void backShowsInterstitialThenOpensExitOnClearedTask() throws Exception {
        // Loaded before back, loaded on back, and none to be had (the exit screen still opens).
        for (int round = 0; round < 3; round++) {
            // @Before runs once per test method, so each round resets the static ad state itself.
            reset();
            a3.failLoads = round == 2;
            openHome();
            if (round == 0) {
                loadInterstitial();
            }
            home.onBackPressed();
            assertNull(nextScreen());
            AppRun.idle(0);
            // peek leaves the intent queued, unlike nextScreen, so the same start can still be
            // followed by AppRun.next below.
            Intent exit = shadowOf(home).peekNextStartedActivity();
            assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
            int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            // Masking ignores any other flags the intent carries.
            assertEquals(flags, exit.getFlags() & flags);
            assertTrue(home.isFinishing());
            Activity exitScreen = AppRun.next(home);
            AppRun.idle(1000);
            // A second of looper time lets any late callback run; a further start here would mean
            // the exit path fired twice.
            assertNull("exit screen opened twice", nextScreen());
            assertTrue(exitScreen instanceof ExitActivity && !exitScreen.isFinishing());
        }
    }
}
