// Stand-in for the Mobile Ads SDK's AppOpenAd (obfuscated c.c.b.b.a.y.a_2) and its load callback
// (a_2.a_3). It shows no real ads and contacts nothing: a load posts a placeholder ad
// (c.c.b.b.i.a.vi) or, with the test switch a3.failLoads, a failure to the main looper.
package c.c.b.b.a.y;

import com.google.android.gms.ads.AdRequest;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.c.b.b.a.d0.a.a3;
import c.c.b.b.a.m;
import c.c.b.b.i.a.vi;

public abstract class a_2 {
  /** Loads an ad; the callback hears b(ad) or a(error) on the main looper. */
  public static void a(Context context, String adUnitId, AdRequest request, int orientation, a_3 callback) {
    final boolean fail = a3.failLoads;
    // Unlike the SDK's load, nothing is requested: a fixed placeholder ad or an empty error is
    // posted to the main looper.
    new Handler(Looper.getMainLooper()).post(() -> {
      if (fail) {
        callback.a(new m());
      } else {
        callback.b(new vi());
      }
    });
  }

  /** Shows the ad. */
  public abstract void b(Activity activity);

  public abstract static class a_3 {
    /** The load failed. */
    public void a(m error) {
    }

    /** The ad (an a_2) loaded. */
    public void b(Object ad) {
    }
  }
}
