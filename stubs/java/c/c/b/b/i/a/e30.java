// Stand-in for the Mobile Ads SDK's native ad implementation (obfuscated c.c.b.b.i.a.e30). It is
// no real ad: a placeholder with fixed texts, a plain coloured icon and media without video.
package c.c.b.b.i.a;

import android.graphics.drawable.ColorDrawable;

import c.c.b.b.a.d0.a.a4;
import c.c.b.b.a.d0.a.f3;
import c.c.b.b.a.g0.b_2;

public class e30 extends b_2 {
  /** The icon. */
  public final d30 c_4 = new d30(new ColorDrawable(0xFF5C6BC0));

  private final f3 media = new f3();
  private final a4 adListener;

  /** adListener (may be null) hears clicks. */
  public e30(a4 adListener) {
    this.adListener = adListener;
  }

  /**
   * Fixed texts in this stub, where a real native ad gives the served ad's own assets.
   */
  @Override
  public String a() {
    return "Placeholder advert";
  }

  @Override
  public String b() {
    return "Open";
  }

  @Override
  public String c() {
    return "Stand-in ad";
  }

  @Override
  public f3 d() {
    return media;
  }

  /** Reports a click (on the call-to-action, see NativeAdView) to the ad listener; nothing opens. */
  public void recordClick() {
    if (adListener != null) {
      adListener.listener.t();
    }
  }
}
