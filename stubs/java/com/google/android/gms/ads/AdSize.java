// Stand-in for the Mobile Ads SDK's AdSize. The stand-in shows no real ads; its banners stay blank,
// so a size changes nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
  /** The anchored adaptive banner size for a width in dp. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    // The width is ignored here; the SDK derives a banner height from it.
    return new AdSize();
  }
}
