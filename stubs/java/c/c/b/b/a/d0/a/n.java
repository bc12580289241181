// Stand-in for the Mobile Ads SDK's call that creates a native ad loader builder (obfuscated
// c.c.b.b.a.d0.a.n). The stand-in shows no real ads: the builder is made locally (see i3).
package c.c.b.b.a.d0.a;

import android.content.Context;

import c.c.b.b.i.a.a00;

public class n {
  public n(t clientFactory, Context context, String adUnitId, a00 adapterCreator) {
  }

  public m0 d(Context context, boolean flag) {
    return new m0();
  }
}
