// Stand-in for the Mobile Ads SDK's app-open ad implementation (obfuscated c.c.b.b.i.a.vi). It
// shows no real ads: a show displays nothing and posts "shown" then "dismissed" to the main looper.
package c.c.b.b.i.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.c.b.b.a.l;
import c.c.b.b.a.y.a_2;

public class vi extends a_2 {
  /** Holds the full-screen content callback (b.k). */
  public final Callbacks b = new Callbacks();

  /**
   * Each report reads b.k when it runs, since callers set it after this call.
   */
  @Override
  public void b(Activity activity) {
    Handler main = new Handler(Looper.getMainLooper());
    // Here dismissal follows at once, while the SDK reports it only when the user closes the ad.
    main.post(() -> {
      if (b.k != null) {
        b.k.c();
      }
    });
    main.post(() -> {
      if (b.k != null) {
        b.k.a();
      }
    });
  }

  public static class Callbacks {
    /** The full-screen content callback. */
    public l k;
  }
}
