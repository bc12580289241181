// Stand-in for the Mobile Ads SDK's wrapper that hands a native-ad-loaded listener to the loader
// builder (obfuscated c.c.b.b.i.a.f30). The stand-in shows no real ads.
package c.c.b.b.i.a;

import c.c.b.b.a.g0.b_2;

public class f30 {
  /** Receives the loaded native ad. */
  public final b_2.c_2 listener;

  public f30(b_2.c_2 listener) {
    this.listener = listener;
  }
}
