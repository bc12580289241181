/*
 * Helpers shared by the Robolectric tests: they reset static ad state, bring the process lifecycle
 * owner back to a fresh state and start its provider, stop it again, and step the main looper. The
 * start and stop calls pair up around each test in setUp and tearDown, because the owner and the
 * statics live across tests while each test gets a new Application.
 */
package com.selletix.couple.traditionalps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.ads.AppUtils;
import app.couple.ads.AdCounter;
import app.couple.ads.AdManager;
import app.couple.ads.NativeAdHelper;

import c.c.b.b.a.d0.a.a3;

import com.selletix.couple.traditionalps.Ads.AppOpenManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests need of the host: the lifecycle-process provider started, the main looper run,
 * and the activity an intent names started the way the system would.
 */
final class AppRun {

    private AppRun() {
    }

    /**
     * Puts the ad layer's static state back to a fresh process: all test classes share one
     * Robolectric sandbox, and statics outlive each test's Application.
     */
    static void resetAdState() {
        // The chained assignment sets all three counters to 0.
        AdCounter.counter = AdCounter.clickCount = AdCounter.fullMiddleCounter = 0;
        AdManager.instance = null;
        AdManager.returnFromAd = AdManager.skipAd = AdManager.pendingNavigation = AdManager.pendingSave = false;
        AdManager.shouldOpenEffect = AdManager.adShown = AdManager.adShowing = false;
        a3.failLoads = false;
        AppUtils.lastClickTime = 0;
        AppUtils.nativeAdCounter = 0;
        AppOpenManager.skipNextShow = AppOpenManager.isAdShowing = AppOpenManager.isFullScreenShowing = false;
        AppOpenManager.loadsBlocked = AppOpenManager.isShowPending = AppOpenManager.adFailed = false;
        AppOpenManager.isShowDeferred = false;
        NativeAdHelper.nativeAd = null;
        NativeAdHelper.adClicked = false;
    }

    /**
     * Starts the lifecycle-process provider of the merged manifest before the first screen, as the
     * host does (Robolectric doesn't). Robolectric keeps one ProcessLifecycleOwner for a whole run
     * while each test gets a new Application, so the owner is first put back to a fresh process:
     * counters at zero, LifecycleDispatcher free to attach to this Application, and the
     * AppOpenManagers of earlier tests' Applications removed.
     */
    @SuppressWarnings("unchecked")
    static void startProcessLifecycle() throws Exception {
        // One owner exists for the whole run; its private fields have no setters, so set() writes
        // them by reflection.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(owner, "mStartedCounter", 0);
        set(owner, "mResumedCounter", 0);
        set(owner, "mPauseSent", true);
        set(owner, "mStopSent", true);
        // LifecycleDispatcher attaches its activity callbacks only once per process, guarded by
        // this flag; clearing it lets the provider attach them to the new Application.
        Field dispatched = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        dispatched.setAccessible(true);
        ((AtomicBoolean) dispatched.get(null)).set(false);
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        List<LifecycleObserver> stale = new ArrayList<>();
        // Stale observers are collected first and removed afterwards, so the observer map is not
        // changed while it is being iterated.
        for (Map.Entry<LifecycleObserver, ?> entry : (Iterable<Map.Entry<LifecycleObserver, ?>>) observers.get(registry)) {
            if (entry.getKey() instanceof AppOpenManager
                    && ((AppOpenManager) entry.getKey()).application != RuntimeEnvironment.getApplication()) {
                stale.add(entry.getKey());
            }
        }
        for (LifecycleObserver observer : stale) {
            registry.removeObserver(observer);
        }
        // Running the provider's onCreate sets up the dispatcher and the owner for this
        // Application.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /**
     * Sends the process to the background, as the end of a run does: the next test's Application
     * must not meet a started process lifecycle (its AppOpenManager would get ON_START before any
     * screen exists).
     */
    static void stopProcessLifecycle() {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField searches only the object's own class, so the field must be declared
        // there and not in a superclass.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Runs what is due on the main looper, then lets the given time pass. */
    static void idle(long millis) {
        // The first idle runs what is due now. idleFor moves the clock on and runs tasks that fall
        // due in that span. The last idle runs whatever those tasks posted for now.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work other threads post to it. */
    static void idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        // The timeout uses the wall clock because the awaited work runs on real threads; a 5000 ms
        // limit with 20 ms sleeps allows about 250 checks.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            // After each sleep, the looper runs whatever the other threads have posted so far.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity the screen started, created and resumed; null when it started none. */
    static Activity next(Activity screen) throws ClassNotFoundException {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // The class comes from the intent's component, so only an explicit intent works here. The
        // intent is passed to buildActivity so that getIntent in the new activity returns it.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
