// Stand-in for the Mobile Ads SDK's client-side manager behind MobileAds (obfuscated
// c.c.b.b.a.d0.a.a3): initialisation and the request configuration. The stand-in shows no real
// ads and contacts nothing.
package c.c.b.b.a.d0.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.c.b.b.a.c0.b_2;
import c.c.b.b.a.c0.c_2;
import c.c.b.b.a.s;

import java.util.ArrayList;

/**
 * The singleton is c(). Loads (interstitial, app-open, native) succeed with placeholder ads posted
 * to the main looper. Test switch: failLoads, set only by tests, makes every such load fail; the
 * failure callback is then posted to the main looper instead of the ad.
 */
public class a3 {
  /** Set only by tests: every interstitial, app-open and native load then reports failure. */
  public static boolean failLoads;

  private static final a3 instance = new a3();

  /** Held while the request configuration is swapped. */
  public final Object e = new Object();
  /** The remote settings service; the stand-in has none, so this stays null. */
  public SettingsService f;
  /** The current request configuration. */
  public s g = new s(-1, -1, null, new ArrayList<>());

  public static a3 c() {
    return instance;
  }

  /** Initialises (there is nothing to start) and reports to the listener, if any, on the main looper. */
  public void d(Context context, String appId, c_2 listener) {
    if (listener != null) {
      // Here initialisation starts nothing, and the listener gets an empty status on the next
      // looper pass; MobileAds.initialize starts the SDK and its adapters before calling back.
      new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
  }

  /** The remote settings service, as the app calls it. */
  public interface SettingsService {
    void t2(t3 configuration) throws RemoteException;
  }
}
