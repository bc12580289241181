/*
 * Picks the splash path from two connectivity checks. If the activity context is offline it calls
 * goToLanguage, and if the application context is offline it calls openLanguage. Otherwise it
 * starts an ad load whose result goes to a SplashAdLoadCallback.
 */
package app.couple.ui;

import c.c.b.b.a.e0.a_2;

import app.ads.AdConfigManager;
import app.couple.ads.AdCounter;

import com.selletix.couple.traditionalps.SplashActivity;

public class DelayedLaunch implements Runnable {
  public final SplashActivity activity;

  public DelayedLaunch(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (AdCounter.isNetworkAvailable(activity)) {
      if (AdCounter.isNetworkAvailable(activity.getApplicationContext())) {
        a_2.a(
          activity,
          AdConfigManager.getAdUnitId(activity, "splashID"),
          AdConfigManager.buildAdRequest(),
          new SplashAdLoadCallback(activity)
        );
      } else {
        activity.openLanguage();
      }
    } else {
      SplashActivity.goToLanguage(activity);
    }
  }
}
