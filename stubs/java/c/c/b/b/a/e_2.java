// Stand-in for the Mobile Ads SDK's AdLoader (obfuscated c.c.b.b.a.e_2), the native ad loader
// NativeAdHelper builds by hand. It shows no real ads (see d0.a.i3).
package c.c.b.b.a;

import android.content.Context;

import c.c.b.b.a.d0.a.i3;
import c.c.b.b.a.d0.a.i4;

public class e_2 {
  /** Turns a request into what the loader sends. */
  public final i4 a;
  public final Context b_4;
  /** The loader the request goes to. */
  public final i3 c_4;

  public e_2(Context context, i3 loader, i4 requests) {
    this.b_4 = context;
    this.c_4 = loader;
    this.a = requests;
  }
}
