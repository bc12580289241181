// Stand-in for the Mobile Ads SDK's log helpers (obfuscated c.c.b.b.i.a.ta0). The stand-in shows
// no real ads; these write to the Android log.
package c.c.b.b.i.a;

import android.util.Log;

public class ta0 {
  private static final String TAG = "Ads";

  public static void e(String message, Throwable error) {
    Log.e(TAG, message, error);
  }

  public static void g(String message) {
    Log.w(TAG, message);
  }

  public static void h(String message, Throwable error) {
    Log.w(TAG, message, error);
  }
}
