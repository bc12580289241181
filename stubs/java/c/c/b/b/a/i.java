// Stand-in for the Mobile Ads SDK's AdView (obfuscated c.c.b.b.a.i), the banner. It shows no real
// ads: the banner stays blank (see k).
package c.c.b.b.a;

import android.content.Context;

public class i extends k {
  public i(Context context) {
    super(context);
  }
}
