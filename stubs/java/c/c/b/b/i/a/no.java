// Stand-in for the Mobile Ads SDK's flag declarations (obfuscated c.c.b.b.i.a.no). The stand-in
// shows no real ads; its flags are fixed.
package c.c.b.b.i.a;

import android.content.Context;

public class no {
  public static final cq O8 = new cq(Boolean.FALSE);

  /** Loads the flags for a context: they are fixed, so there is nothing to load. */
  public static void a(Context context) {
  }
}
