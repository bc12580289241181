// Stand-in for the Mobile Ads SDK's AdView, the banner. It shows no real ads: the banner is a
// blank, empty view and a load changes nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  public AdView(Context context) {
    super(context);
  }

  /**
   * Ignored here; the SDK allows setting it only once.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void setAdSize(AdSize adSize) {
  }

  /** Loads the banner: there is nothing to show, so the view stays blank. */
  public void loadAd(AdRequest request) {
  }
}
