/*
 * Waits half a second, then sets result code 1002 with an empty Intent and finishes the Activity
 * behind the owner view, running on its own thread; the owner's context must be an Activity or the
 * cast fails.
 */
package app.galberio.ui;

import android.app.Activity;
import android.content.Intent;

public class FinishRunnable implements Runnable {
  public final BitmapTrimTask task;

  public FinishRunnable(BitmapTrimTask task) {

    this.task = task;
  }

  @Override public void run() {
    try {
      Thread.sleep(500);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    Intent result = new Intent();
    ((Activity) task.owner.getContext()).setResult(1002, result);
    ((Activity) task.owner.getContext()).finish();
  }
}
