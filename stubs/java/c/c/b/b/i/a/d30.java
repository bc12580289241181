// Stand-in for the Mobile Ads SDK's native ad image (obfuscated c.c.b.b.i.a.d30). The stand-in
// shows no real ads; the placeholder's icon is a plain coloured drawable.
package c.c.b.b.i.a;

import android.graphics.drawable.Drawable;

public class d30 {
  public final Drawable b;

  public d30(Drawable b) {
    this.b = b;
  }
}
