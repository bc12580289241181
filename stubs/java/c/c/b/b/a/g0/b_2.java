// Stand-in for the Mobile Ads SDK's NativeAd (obfuscated c.c.b.b.a.g0.b_2) and its
// OnNativeAdLoadedListener (b_2.c_2). The stand-in shows no real ads; the one it loads is the
// placeholder c.c.b.b.i.a.e30.
package c.c.b.b.a.g0;

import c.c.b.b.a.d0.a.f3;

public abstract class b_2 {
  /** The body text. */
  public abstract String a();

  /** The call-to-action text. */
  public abstract String b();

  /** The headline. */
  public abstract String c();

  /** The media content. */
  public abstract f3 d();

  public interface c_2 {
    void a(b_2 ad);
  }
}
