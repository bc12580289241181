/*
 * Ad close and ad failure both run saveAfterAd, so the save always follows the ad step; showing an
 * ad only sets AdManager.adShown.
 */
package app.couple.ui;

import app.couple.ads.AdManager;
import app.couple.ads.EditorListener;

import com.selletix.couple.traditionalps.EffectActivity;

public class EffectActivityCallback implements EditorListener {
  public final EffectActivity activity;

  public EffectActivityCallback(EffectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    EffectActivity.saveAfterAd(activity);
  }

  @Override
  public void onAdFailed() {
    EffectActivity.saveAfterAd(activity);
  }

  @Override
  public void onAdShown() {
    AdManager.adShown = true;
  }
}
