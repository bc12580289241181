package com.selletix.couple.traditionalps.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.couple.ads.AppOpenAdCallback;
import app.couple.ads.AdCounter;
import app.couple.ads.EditorListener;
import app.ads.AdConfigManager;
import app.ads.AppUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import c.c.b.b.a.l;
import c.c.b.b.a.m;
import c.c.b.b.a.y.a_2;
import c.c.b.b.i.a.vi;

import java.util.Date;

/**
 * AppOpenManager handles loading and showing App Open ads triggered by app lifecycle events.
 * It observes the process lifecycle to track when the app enters the foreground and shows an ad
 * if one is available. Ads are cached for up to 4 hours.
 */
public class AppOpenManager
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /** Application instance for context and registering callbacks. */
    public final MyApplication application;
    /** Most recently started or resumed Activity; used to display the ad. */
    public Activity currentActivity;

    /** Cached App Open ad instance. */
    public a_2 appOpenAd = null;
    /** Callback for ad load results. */
    public a_2.a_3 loadCallback;
    /** Time when the current ad was loaded. */
    public long loadTime = 0;

    /** Set before each load request; when set, a failed load may be retried. */
    public boolean isLoading = false;
    /** Indicates whether an ad is currently showing. */
    public static boolean isAdShowing = false;
    /** Should skip showing the next ad if true. */
    public static boolean skipNextShow = false;

    /** Last callback requested to show an ad. */
    public EditorListener showCallback = null;
    /** Indicates a full-screen ad is currently shown. */
    public static boolean isFullScreenShowing = false;
    /** When set, no further ad loads are requested. */
    public static boolean loadsBlocked = false;
    /** Indicates a request to show an ad is pending. */
    public static boolean isShowPending = false;
    /** Set when loading or showing an ad has failed. */
    public static boolean adFailed = false;
    /** Ensures a single deferred show request per load. */
    public static boolean isShowDeferred = false;

    /**
     * Creates an AppOpenManager.
     * Registers itself for activity lifecycle callbacks and process lifecycle events.
     */
    public AppOpenManager(MyApplication application) {
        // Registered before the observer call below, so currentActivity can be set by the first
        // start or resume.
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Observe the process lifecycle.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Loads a new ad if one is not available.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad; show it instead if a show is still pending.
        if (isAdAvailable()) {
            // A pending show is retried with the stored callback only while no failure is recorded
            // in adFailed.
            if (AppOpenManager.isShowPending && !AppOpenManager.adFailed) {
                this.showAdIfAvailable(showCallback);
            }
            return;
        }

        // A new callback is built on every call that finds no usable ad.
        loadCallback =
                new a_2.a_3() {

                    // Called when the ad fails to load.
                    @Override
                    public void a(m loadAdError) {
                        loadAdError.toString();
                        // isLoading is set just before each request, so a failed load leaves later
                        // loads free.
                        if (AppOpenManager.this.isLoading) {
                            AppOpenManager.loadsBlocked = false;
                        } else {
                            AppOpenManager.loadsBlocked = true;
                        }

                        // Because this is set first, the next branch turns only on isShowDeferred:
                        // the first failed load with a pending show only sets it, and a later one
                        // calls onAdFailed.
                        AppOpenManager.adFailed = true;
                        // Simply call onAdFailed if Load is failed also.
                        if (!AppOpenManager.isShowPending
                                || showCallback == null) {
                        } else if (!AppOpenManager.adFailed
                                || AppOpenManager.isShowDeferred) {
                            // A deferred failure was already recorded, so report it now.
                            EditorListener matchingShowCallback = showCallback;
                            if (matchingShowCallback != null) {
                                matchingShowCallback.onAdFailed();
                            }
                        } else {
                            // Defer a single execution of onAdFailed().
                            AppOpenManager.isShowDeferred = true;
                        }
                    }

                    // This method will be called if the ad is successfully loaded.
                    @Override
                    public void b(Object ad) {
                        a_2 openAd = (a_2) ad;
                        appOpenAd = openAd;
                        // Starts the four-hour window checked by isAdAvailable.
                        loadTime = (new Date()).getTime();
                        // A show requested while loading is completed now with the last stored
                        // callback.
                        if (AppOpenManager.isShowPending) {
                            showAdIfAvailable(showCallback);
                        }
                    }
                };

        // Load the new ad unless further loads are blocked.
        if (!AppOpenManager.loadsBlocked) {

            Log.e("admobAppOpenAds===", "mNativeAd >> " + AdConfigManager.getAdUnitId(currentActivity, "openID"));

            String unitOpenId = AdConfigManager.getAdUnitId(currentActivity, "openID");
            // A blank or null unit id sends no request and reports nothing, so a pending show
            // stays pending.
            if (!AppUtils.isBlankOrNull(unitOpenId)) {
                // Read by the failure callback to decide whether further loads are blocked.
                isLoading = true;
                AdRequest request = new AdRequest.Builder().build();
                a_2.a(application, unitOpenId, request, 1, loadCallback);
            }
        }
    }

    /**
     * Check if ad exists and is not older than 4 hours.
     */
    public boolean isAdAvailable() {
        // 14400000 ms = 4 h × 3600 s × 1000 ms. A null ad is never available, whatever loadTime
        // holds.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    /**
     * Shows the ad if one isn't already showing.
     * If no ad is available, a new one is loaded.
     */
    public void showAdIfAvailable(
            final EditorListener callback) {
        // Set the showCallback for future request of ad.
        showCallback = callback;

        // Don't show if skipping was requested, an ad is already showing or none is available.
        if (AppOpenManager.skipNextShow
                || AppOpenManager.isAdShowing
                || !isAdAvailable()) {
            // skipNextShow suppresses one show only and is consumed here.
            if (AppOpenManager.skipNextShow) {
                AppOpenManager.skipNextShow = false;
            }
            // With a recorded failure, the caller hears onAdFailed once and the pending flag
            // is dropped; otherwise a load is started, and it shows on success if still pending.
            if (AppOpenManager.isShowPending) {
                if (!AppOpenManager.adFailed) {
                    loadAd();
                } else {
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                    AppOpenManager.isShowPending = false;
                }
            } else {
                // No show pending: only load, so an ad is ready next time; the callback stays
                // stored.
                loadAd();
            }
            return;
        }

        l fullScreenContentCallback =
                new l() {
                    @Override
                    public void a() {
                        // Set the reference to null so isAdAvailable() returns false.
                        AppOpenManager.this.appOpenAd = null;
                        AppOpenManager.isAdShowing = false;
                        AppOpenManager.isFullScreenShowing = false;
                        AppOpenManager.isShowPending = false;
                        // A replacement is requested before the caller is notified, so the next
                        // show can find a loaded ad.
                        loadAd();
                        // Dismiss previous dialog as soon as ad is dismissed.
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                        // Cleared so a later load success does not reuse this caller's callback.
                        AppOpenManager.this.showCallback = null;

                    }

                    @Override
                    public void b(c.c.b.b.a.a_2 adError) {
                        AppOpenManager.isShowPending = false;
                        AppOpenManager.isFullScreenShowing = false;
                        // Recorded so later pending shows report failure instead of loading again.
                        AppOpenManager.adFailed = true;
                        // Simply call onAdFailed.
                        if (callback != null) {
                            callback.onAdFailed();
                        }
                        AppOpenManager.this.showCallback = null;
                    }

                    @Override
                    public void c() {
                        AppOpenManager.isShowPending = false;
                        // Blocks further shows until the first method of this callback clears it.
                        AppOpenManager.isAdShowing = true;
                        AppOpenManager.isFullScreenShowing = true;
                    }
                };

        // The ad is shown only over a live, foreground activity; otherwise the caller gets
        // onAdFailed at once.
        if (this.currentActivity != null
                && !this.currentActivity.isFinishing()
                && !AppUtils.isAppInBackground(this.currentActivity)) {
            // Show only while the process is at least started.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                // Below STARTED nothing is shown and no failure is reported.
                this.appOpenAd.b(currentActivity);
            }
        } else {
            EditorListener previousCallback = showCallback;
            AppOpenManager.isShowPending = false;
            isFullScreenShowing = false;
            // Simply call onAdFailed.
            if (previousCallback != null) {
                previousCallback.onAdFailed();
            }
            showCallback = null;
        }
        ((vi) appOpenAd).b.k = fullScreenContentCallback;
    }

    @Override
    public void onActivityCreated(
            Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracks the activity the ad would be shown over.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(
            Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the tracked activity itself is destroyed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The counter gate comes first; when it refuses, nothing is loaded either.
        if(!AdCounter.shouldShowAd(application)){
            return;
        }

        // A foreground event never competes with an explicit show in progress.
        if (AppOpenManager.isShowPending || AppOpenManager.isFullScreenShowing) {
            return;
        }
        // Show the ad (if available) when the app is moved to foreground.
        if (AppOpenManager.skipNextShow
                || AppOpenManager.isAdShowing
                || !isAdAvailable()) {
            if (AppOpenManager.skipNextShow) {
                AppOpenManager.skipNextShow = false;
            }
            // Loads for a later foreground event; no caller waits on this path.
            loadAd();
            return;
        }

        // No caller callback exists here, so AppOpenAdCallback is built on the manager itself.
        AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);

        // Without a usable activity or a started process, the ad is kept and nothing is reported.
        if (this.currentActivity != null
                && !this.currentActivity.isFinishing()
                && !AppUtils.isAppInBackground(this.currentActivity)
                && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            this.appOpenAd.b(currentActivity);
        }
        ((vi) appOpenAd).b.k = fullScreenContentCallback;
    }

}
