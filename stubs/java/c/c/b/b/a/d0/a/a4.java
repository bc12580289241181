// Stand-in for the Mobile Ads SDK's wrapper that hands an AdListener to the native ad loader
// builder (obfuscated c.c.b.b.a.d0.a.a4). The stand-in shows no real ads.
package c.c.b.b.a.d0.a;

import c.c.b.b.a.c_2;

public class a4 {
  /** Hears load failures and clicks. */
  public final c_2 listener;

  public a4(c_2 listener) {
    this.listener = listener;
  }
}
