// Stand-in for the Mobile Ads SDK's holder of its client-side singletons (obfuscated
// c.c.b.b.a.d0.a.v). The stand-in shows no real ads.
package c.c.b.b.a.d0.a;

public class v {
  public static final v f = new v();

  /** The client factory. */
  public final t b = new t();
}
