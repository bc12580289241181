/*
 * Keeps one interstitial in a lazily made singleton and passes the outcome of each show to the
 * callback stored by the latest showAd. loadInterstitial stores an arriving ad and gives it a
 * listener that, when the show ends or fails, drops the ad, starts the next load and then tells
 * that callback. A screen can set showWhenReady to have the next arriving ad shown at once, or to
 * hear onAdFailed if that load fails.
 */
package app.couple.ads;

import android.app.Activity;
import android.content.Context;

import app.ads.AdConfigManager;

import c.c.b.b.a.d0.a.a3;
import c.c.b.b.a.e0.a_2;
import c.c.b.b.a.e0.b_2;
import c.c.b.b.a.l;
import c.c.b.b.a.m;

/**
 * The one interstitial of the app: loaded once, shown by the screens through showAd, and loaded
 * again after each show.
 */
public class AdManager {
  public static AdManager instance;
  public static boolean returnFromAd;
  public static boolean skipAd;
  public static boolean pendingNavigation;
  public static boolean pendingSave;
  public static boolean shouldOpenEffect;
  public static boolean adShown;
  public static boolean adShowing;

  public a_2 interstitialAd;
  /** Hears the outcome of the current show. */
  public AdCallback callback;
  /** Set by a screen that waits for the ad being loaded; it is shown as soon as it arrives. */
  public boolean showWhenReady;

  public static AdManager getInstance() {
    if (instance == null) {
      instance = new AdManager();
    }
    return instance;
  }

  public static void initialize(Context context) {
    a3.c().d(context, null, null);
  }

  public static void loadAds(Context context) {
    getInstance().loadInterstitial(context);
  }

  public void loadInterstitial(final Context context) {
    a_2.a(context, AdConfigManager.getAdUnitId(context, "fullMiddleID"), AdConfigManager.buildAdRequest(), new b_2() {
      @Override
      public void a(m loadAdError) {
        // A failed load leaves no ad, so the next showAd reports failure at once and loads again.
        interstitialAd = null;
        // Only a waiting screen hears of a failed load; otherwise it passes quietly.
        if (showWhenReady) {
          showWhenReady = false;
          if (callback != null) {
            callback.onAdFailed();
          }
        }
      }

      @Override
      public void b(Object ad) {
        interstitialAd = (a_2) ad;
        interstitialAd.b(new l() {
          @Override
          public void a() {
            AdCallback currentCallback = callback;
            // The spent ad is cleared before the reload, so a showAd before the new one arrives
            // reports failure instead of reusing it.
            interstitialAd = null;
            loadInterstitial(context);
            if (currentCallback != null) {
              currentCallback.onAdClosed();
            }
          }

          @Override
          public void b(c.c.b.b.a.a_2 adError) {
            AdCallback currentCallback = callback;
            interstitialAd = null;
            loadInterstitial(context);
            if (currentCallback != null) {
              currentCallback.onAdFailed();
            }
          }

          @Override
          public void c() {
            // The waiting screen has its ad; the next one loaded is not shown by itself.
            showWhenReady = false;
            // Only EditorListener callbacks hear that the ad is on screen.
            if (callback instanceof EditorListener) {
              ((EditorListener) callback).onAdShown();
            }
          }
        });
        // The waiting screen gets the ad only when the load was given an Activity; with another
        // Context the flag stays set.
        if (showWhenReady && context instanceof Activity) {
          showWhenReady = false;
          showAd((Activity) context, callback);
        }
      }
    });
  }

  /**
   * Shows the loaded interstitial; without one the callback hears onAdFailed at once and the next
   * one is loaded.
   */
  public static void showAd(Activity activity, AdCallback callback) {
    AdManager manager = getInstance();
    manager.callback = callback;
    // With no ad, a load starts but showWhenReady is left as it was, so that ad waits for a later
    // showAd rather than appearing by itself.
    if (manager.interstitialAd == null) {
      manager.loadInterstitial(activity);
      callback.onAdFailed();
      return;
    }
    manager.interstitialAd.c(activity);
  }

  public static void showInterstitial(Activity activity, AdCallback callback) {
    showAd(activity, callback);
  }
}
