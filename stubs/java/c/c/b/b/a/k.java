// Stand-in for the Mobile Ads SDK's BaseAdView (obfuscated c.c.b.b.a.k), the banner view. It shows
// no real ads: a banner is a blank, empty view and a load changes nothing.
package c.c.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class k extends FrameLayout {
  public k(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdSize(g adSize) {
  }

  /** Loads the banner: there is nothing to show, so the view stays blank. */
  public void a(f request) {
  }
}
