/*
 * Splash ad load callback. a(m) clears the activity's ad and falls back to showAdThenOpen. b
 * stores the loaded ad on the activity and attaches an AdDismissCallback, which reaches the
 * activity through this object.
 */
package app.couple.ui;

import c.c.b.b.a.e0.a_2;
import c.c.b.b.a.e0.b_2;
import c.c.b.b.a.m;

import com.selletix.couple.traditionalps.SplashActivity;

public class SplashAdLoadCallback extends b_2 {
  public final SplashActivity activity;

  public SplashAdLoadCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(m loadAdError) {
    activity.interstitialAd = null;
    SplashActivity.showAdThenOpen(activity);
  }

  @Override
  public void b(Object ad) {
    // Throws ClassCastException if the loaded object is not an a_2.
    a_2 interstitialAd = (a_2) ad;
    activity.interstitialAd = interstitialAd;
    interstitialAd.c(activity);
    interstitialAd.b(new AdDismissCallback(this));
  }
}
