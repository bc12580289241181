// Stand-in for the Mobile Ads SDK's InterstitialAd (obfuscated c.c.b.b.a.e0.a_2). It shows no real
// ads and contacts nothing: a load posts a placeholder ad (or, with the test switch a3.failLoads,
// a failure) to the main looper; a show displays nothing and posts "shown" then "dismissed".
package c.c.b.b.a.e0;

import com.google.android.gms.ads.AdRequest;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.c.b.b.a.d0.a.a3;
import c.c.b.b.a.l;
import c.c.b.b.a.m;

public class a_2 {
  private l contentCallback;

  /** Loads an ad; the callback hears b(ad) or a(error) on the main looper. */
  public static void a(Context context, String adUnitId, AdRequest request, b_2 callback) {
    final boolean fail = a3.failLoads;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (fail) {
        callback.a(new m());
      } else {
        callback.b(new a_2());
      }
    });
  }

  /** Sets the full-screen content callback. */
  public void b(l callback) {
    contentCallback = callback;
  }

  /**
   * Shows the ad: nothing appears; "shown" and then "dismissed" are posted to the main looper, each
   * read from the content callback when it runs, since callers may set it after this call.
   */
  public void c(Activity activity) {
    // Nothing appears here, unlike InterstitialAd.show, which opens a full-screen ad; only the
    // shown and dismissed callbacks are posted.
    Handler main = new Handler(Looper.getMainLooper());
    main.post(() -> {
      if (contentCallback != null) {
        contentCallback.c();
      }
    });
    main.post(() -> {
      if (contentCallback != null) {
        contentCallback.a();
      }
    });
  }
}
