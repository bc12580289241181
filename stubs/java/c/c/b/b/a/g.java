// Stand-in for the Mobile Ads SDK's AdSize (obfuscated c.c.b.b.a.g). The stand-in shows no real
// ads; its banners stay blank, so a size changes nothing.
package c.c.b.b.a;

import android.content.Context;

public class g {
  /** The anchored adaptive banner size for a width in dp. */
  public static g a(Context context, int width) {
    return new g();
  }
}
