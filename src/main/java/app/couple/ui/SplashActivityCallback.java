/*
 * Ad close and ad failure both move the splash on through goToLanguage, so startup never waits on
 * the ad; showing only sets AdManager.adShown.
 */
package app.couple.ui;

import app.couple.ads.AdManager;
import app.couple.ads.EditorListener;

import com.selletix.couple.traditionalps.SplashActivity;

public class SplashActivityCallback implements EditorListener {
  public final SplashActivity activity;

  public SplashActivityCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    SplashActivity.goToLanguage(activity);
  }

  @Override
  public void onAdFailed() {
    SplashActivity.goToLanguage(activity);
  }

  @Override
  public void onAdShown() {
    AdManager.adShown = true;
  }
}
