// Stand-in for the Mobile Ads SDK's InterstitialAdLoadCallback (obfuscated c.c.b.b.a.e0.b_2). The
// stand-in shows no real ads; see a_2.a for when each method is called.
package c.c.b.b.a.e0;

import c.c.b.b.a.m;

public abstract class b_2 {
  /** The load failed. */
  public void a(m error) {
  }

  /** The ad (an a_2) loaded. */
  public void b(Object ad) {
  }
}
