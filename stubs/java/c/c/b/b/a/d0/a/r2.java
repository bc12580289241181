// Stand-in for the Mobile Ads SDK's internal ad request (obfuscated c.c.b.b.a.d0.a.r2). The
// stand-in shows no real ads; the request carries nothing it reads.
package c.c.b.b.a.d0.a;

public class r2 {
  public r2(q2 builder) {
  }
}
