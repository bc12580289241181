// Stand-in for the Mobile Ads SDK's AdListener (obfuscated c.c.b.b.a.c_2), as the native ad loader
// uses it. The stand-in shows no real ads.
package c.c.b.b.a;

public abstract class c_2 {
  /** The load failed. */
  public void b(m error) {
  }

  /** The ad was clicked. */
  public void t() {
  }
}
