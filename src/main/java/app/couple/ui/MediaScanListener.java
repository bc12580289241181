/*
 * Scan-completion listener that ignores the path and URI it receives; its callback never reads the
 * EffectActivity it holds.
 */
package app.couple.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.selletix.couple.traditionalps.EffectActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
  public final EffectActivity activity;

  public MediaScanListener(EffectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScanCompleted(String path, Uri uri) {
  }
}
