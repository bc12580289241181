/*
 * Ad close and ad failure both lead to the effect screen, so editing continues either way; showing
 * an ad only sets AdManager.adShown.
 */
package app.couple.ui;

import app.couple.ads.AdManager;
import app.couple.ads.EditorListener;

import com.selletix.couple.traditionalps.EditActivity;

public class EditActivityCallback implements EditorListener {
  public final EditActivity activity;

  public EditActivityCallback(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    activity.openEffectScreen();
  }

  @Override
  public void onAdFailed() {
    activity.openEffectScreen();
  }

  @Override
  public void onAdShown() {
    AdManager.adShown = true;
  }
}
