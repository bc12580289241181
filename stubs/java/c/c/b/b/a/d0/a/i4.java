// Stand-in for the Mobile Ads SDK's helper that turns an ad request into what a loader sends
// (obfuscated c.c.b.b.a.d0.a.i4). The stand-in shows no real ads; the request is sent as it is.
package c.c.b.b.a.d0.a;

import android.content.Context;

public class i4 {
  public static final i4 a = new i4();

  public r2 a(Context context, r2 request) {
    return request;
  }
}
