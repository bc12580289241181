// Stand-in for the Mobile Ads SDK's NativeAdView, the root of a native ad layout. It shows no real
// ads: it keeps the asset views the app registers; the only interaction is that a click on the
// call-to-action reports to the placeholder ad's listener (nothing opens).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import c.c.b.b.a.g0.b_2;
import c.c.b.b.i.a.e30;

public class NativeAdView extends FrameLayout {
  private View headlineView;
  private View bodyView;
  private View callToActionView;
  private View iconView;
  private MediaView mediaView;

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public View getHeadlineView() {
    return headlineView;
  }

  public void setHeadlineView(View view) {
    headlineView = view;
  }

  public View getBodyView() {
    return bodyView;
  }

  public void setBodyView(View view) {
    bodyView = view;
  }

  public View getCallToActionView() {
    return callToActionView;
  }

  public void setCallToActionView(View view) {
    callToActionView = view;
  }

  public View getIconView() {
    return iconView;
  }

  public void setIconView(View view) {
    iconView = view;
  }

  /** The placeholder ad has no price. */
  public void setPriceView(View view) {
  }

  /** The placeholder ad has no store. */
  public void setStoreView(View view) {
  }

  public MediaView getMediaView() {
    return mediaView;
  }

  public void setMediaView(MediaView view) {
    mediaView = view;
  }

  /**
   * Only a call-to-action view set before this call gets a click listener, and only when nativeAd
   * is an e30; the SDK's NativeAdView instead tracks impressions and clicks across the registered
   * asset views.
   */
  public void setNativeAd(b_2 nativeAd) {
    if (nativeAd instanceof e30 && callToActionView != null) {
      callToActionView.setOnClickListener(v -> ((e30) nativeAd).recordClick());
    }
  }
}
