// Stand-in for the Mobile Ads SDK's native MediaView. The stand-in shows no real ads: the
// placeholder media has no image or video, so the view stays empty.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.b.b.a.d0.a.f3;

public class MediaView extends FrameLayout {
  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Ignores the content it is given, whereas the SDK's MediaView shows that content's image or
   * video.
   */
  public void setMediaContent(f3 mediaContent) {
  }
}
