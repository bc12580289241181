/*
 * Callback for the splash interstitial. a() and b() both clear the activity's stored ad first. a()
 * then opens the language screen, b() falls back to showAdThenOpen, and c() only logs.
 */
package app.couple.ui;

import android.util.Log;

import c.c.b.b.a.a_2;
import c.c.b.b.a.l;

import com.selletix.couple.traditionalps.SplashActivity;

public class AdDismissCallback extends l {
  public final SplashAdLoadCallback parent;

  public AdDismissCallback(SplashAdLoadCallback parent) {
    this.parent = parent;
  }

  @Override
  public void a() {
    parent.activity.interstitialAd = null;
    parent.activity.openLanguage();
    Log.d("TAG", "The ad was dismissed.");
  }

  @Override
  public void b(a_2 adError) {
    parent.activity.interstitialAd = null;
    SplashActivity.showAdThenOpen(parent.activity);
    Log.d("TAG", "The ad failed to show.");
  }

  @Override
  public void c() {
    Log.d("TAG", "The ad was shown.");
  }
}
