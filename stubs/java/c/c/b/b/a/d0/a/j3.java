// Stand-in for the Mobile Ads SDK's empty native ad loader builder (obfuscated
// c.c.b.b.a.d0.a.j3), the fallback used when building a loader fails. It holds no listeners, so a
// loader made from it reports nothing. The stand-in shows no real ads.
package c.c.b.b.a.d0.a;

import c.c.b.b.i.a.f30;

public class j3 {
  f30 nativeListener;
  a4 adListener;
}
