/*
 * Ad close and ad failure both call resumePendingAction, so the action the user chose still runs;
 * showing an ad only sets AdManager.adShown.
 */
package app.couple.ui;

import app.couple.ads.AdManager;
import app.couple.ads.EditorListener;

import com.selletix.couple.traditionalps.StartActivity;

public class StartActivityCallback implements EditorListener {
  public final StartActivity activity;

  public StartActivityCallback(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    StartActivity.resumePendingAction(activity);
  }

  @Override
  public void onAdFailed() {
    StartActivity.resumePendingAction(activity);
  }

  @Override
  public void onAdShown() {
    AdManager.adShown = true;
  }
}
