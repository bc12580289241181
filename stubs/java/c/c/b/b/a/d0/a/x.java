// Stand-in for the Mobile Ads SDK's holder of its flag reader (obfuscated c.c.b.b.a.d0.a.x). The
// stand-in shows no real ads.
package c.c.b.b.a.d0.a;

import c.c.b.b.i.a.cq;

public class x {
  public static final x d = new x();

  public final Flags c = new Flags();

  /** Reads a flag's value. */
  public static class Flags {
    public Object a(cq flag) {
      return flag.e();
    }
  }
}
