// Stand-in for the Mobile Ads SDK's request configuration parcel (obfuscated c.c.b.b.a.d0.a.t3).
// The stand-in shows no real ads and has no settings service to send it to (a3.f stays null).
package c.c.b.b.a.d0.a;

import c.c.b.b.a.s;

public class t3 {
  public t3(s configuration) {
  }
}
