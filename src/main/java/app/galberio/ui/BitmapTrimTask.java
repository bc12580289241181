/*
 * Crops a bitmap to the smallest rectangle holding every pixel whose value is not 0, working off
 * the UI thread. onPreExecute shows and spins the optional progress view, doInBackground scans
 * rows from the top and bottom and columns from the left and right to find the crop box, and
 * onPostExecute shows the result, stores it in FaceEditorView.sourceBitmap, animates the result
 * view and starts a FinishRunnable that closes the screen.
 */
package app.galberio.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.util.MathUtils;
import com.selletix.couple.traditionalps.R;

public class BitmapTrimTask extends AsyncTask {
  public final ImageView progressView;
  public final FaceEditorView owner;
  public final ImageView resultView;

  public BitmapTrimTask(FaceEditorView owner, ImageView progressView, ImageView resultView) {
    this.owner = owner;
    this.progressView = progressView;
    this.resultView = resultView;
  }

  @Override public Object doInBackground(Object[] params) {
    // The first parameter must be a Bitmap array with the source in slot 0.
    Bitmap sourceBitmap = ((Bitmap[]) params)[0];
    Log.i("tag ", "saveBitmap start ");
    int width = sourceBitmap.getWidth();
    int height = sourceBitmap.getHeight();
    Log.i("size",
        MathUtils.newBuilder("before transBitmap size is width ").append(sourceBitmap.getWidth()).append(" height ")
            .append(sourceBitmap.getHeight()).toString());

    // Trim the transparent border: find the first row with a visible pixel
    int top = 0;
    // Left at 0 when no pixel is found, which matches a hit in row 0; the bottom scan then gives 0
    // and the empty crop handles it.
    topScan:
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        if (sourceBitmap.getPixel(x, y) != 0) {
          top = y;
          break topScan;
        }
      }
    }
    // one past the last row with a visible pixel
    int bottom = 0;
    // Scans upward so the first row with a hit is the lowest one.
    for (int y = height - 1; y >= 0; y--) {
      for (int x = 0; x < width; x++) {
        if (sourceBitmap.getPixel(x, y) != 0) {
          bottom = y + 1;
          break;
        }
      }
      // 0 means "not found": a found row gives at least 1.
      if (bottom != 0) {
        break;
      }
    }
    // first column with a visible pixel
    int left = 0;
    leftScan:
    for (int x = 0; x < width; x++) {
      for (int y = 0; y < height; y++) {
        if (sourceBitmap.getPixel(x, y) != 0) {
          left = x;
          break leftScan;
        }
      }
    }
    // one past the last column with a visible pixel
    int right = 0;
    // Scans leftward so the first column with a hit is the rightmost one.
    for (int x = width - 1; x >= 0; x--) {
      for (int y = 0; y < height; y++) {
        if (sourceBitmap.getPixel(x, y) != 0) {
          right = x + 1;
          break;
        }
      }
      if (right != 0) {
        break;
      }
    }
    // Example: a 100x80 bitmap with hits only in rows 10 to 59 and columns 20 to 69 gives top 10,
    // bottom 60, left 20, right 70, so a 50x50 crop at (20,10).
    int cropWidth = right - left;
    int cropHeight = bottom - top;
    // A fully zero bitmap leaves bottom and right at 0, so the size is not positive and null is
    // returned.
    return cropWidth > 0 && cropHeight > 0
        ? Bitmap.createBitmap(sourceBitmap, left, top, cropWidth, cropHeight, null, false)
        : null;
  }

  @Override public void onPostExecute(Object o) {
    Bitmap result = (Bitmap) o;

    super.onPostExecute(result);
    // The progress view is hidden even when trimming produced no bitmap.
    if (progressView != null) {
      progressView.setVisibility(View.GONE);
      progressView.clearAnimation();
    }
    // On null nothing is shown, stored or closed, so the screen stays open.
    if (result != null) {
      resultView.setImageBitmap(result);
      FaceEditorView.sourceBitmap = result;
      owner.setImageViewAnimation(resultView);
      new Thread(new FinishRunnable(this)).start();
    }
  }

  @Override public void onPreExecute() {
    super.onPreExecute();
    if (progressView != null) {
      progressView.setVisibility(View.VISIBLE);

      Animation operatingAnim =
          AnimationUtils.loadAnimation(owner.context, R.anim.rotateanim);
      progressView.startAnimation(operatingAnim);
    }
  }
}
