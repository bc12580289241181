// Stand-in for the Mobile Ads SDK's AdRequest (obfuscated c.c.b.b.a.f) and its Builder (f.a_2).
// The stand-in shows no real ads, so a request carries nothing.
package c.c.b.b.a;

public class f {
  public f(a_2 builder) {
  }

  public static class a_2 {
  }
}
