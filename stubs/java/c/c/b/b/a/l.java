// Stand-in for the Mobile Ads SDK's FullScreenContentCallback (obfuscated c.c.b.b.a.l). The
// stand-in shows no real ads: a show only reports c() then a() on the main looper.
package c.c.b.b.a;

public abstract class l {
  /** Dismissed. */
  public void a() {
  }

  /** Failed to show. */
  public void b(a_2 error) {
  }

  /** Shown. */
  public void c() {
  }
}
