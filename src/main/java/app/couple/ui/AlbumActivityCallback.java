/*
 * Both close and failure open the share flow for the album's selectedPosition, so the user
 * continues whether or not an ad appeared; showing only sets AdManager.adShown.
 */
package app.couple.ui;

import app.couple.ads.AdManager;
import app.couple.ads.EditorListener;

import com.selletix.couple.traditionalps.MyAlbumActivity;

public class AlbumActivityCallback implements EditorListener {
  public final MyAlbumActivity activity;

  public AlbumActivityCallback(MyAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    MyAlbumActivity.openShare(activity.selectedPosition);
  }

  @Override
  public void onAdFailed() {
    MyAlbumActivity.openShare(activity.selectedPosition);
  }

  @Override
  public void onAdShown() {
    AdManager.adShown = true;
  }
}
