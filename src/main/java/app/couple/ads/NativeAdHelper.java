/*
 * Shows a native ad inside a FrameLayout, either in a large layout with a media view or in a small
 * one without. Each load call clears the container, inflates its layout and registers the child
 * views. It then fills them at once from the static cached ad, or builds a loader whose listener
 * caches the new ad, fills the view and adds it. A second listener reacts to t() by flagging a
 * click and calling the same load method again. Without a network the container is hidden instead.
 */
package app.couple.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdConfigManager;

import com.google.android.gms.common.internal.Preconditions;

import c.c.b.b.a.c_2;
import c.c.b.b.a.d0.a.a3;
import c.c.b.b.a.d0.a.a4;
import c.c.b.b.a.d0.a.f3;
import c.c.b.b.a.d0.a.i3;
import c.c.b.b.a.d0.a.i4;
import c.c.b.b.a.d0.a.j3;
import c.c.b.b.a.d0.a.m0;
import c.c.b.b.a.d0.a.n;
import c.c.b.b.a.d0.a.q2;
import c.c.b.b.a.d0.a.r2;
import c.c.b.b.a.d0.a.x;
import c.c.b.b.a.e_2;
import c.c.b.b.a.g0.b_2;
import c.c.b.b.a.m;
import c.c.b.b.a.v;
import c.c.b.b.i.a.a00;
import c.c.b.b.i.a.cq;
import c.c.b.b.i.a.d30;
import c.c.b.b.i.a.e30;
import c.c.b.b.i.a.f30;
import c.c.b.b.i.a.ia0;
import c.c.b.b.i.a.no;
import c.c.b.b.i.a.ta0;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selletix.couple.traditionalps.Ads.AppOpenManager;
import com.selletix.couple.traditionalps.R;

/**
 * The fields are static, so loadLargeAd and loadSmallAd share one cached ad and one clicked flag.
 * An ad fetched by either layout is reused by the other.
 */
public class NativeAdHelper {
  /**
   * Set in t() and cleared at the start of each fresh request; while it is true the cache check
   * fails and a new request is made.
   */
  public static boolean adClicked;
  /**
   * Last ad delivered to a load listener. It is null before the first load and after a click.
   */
  public static b_2 nativeAd;
  /**
   * Overwritten by every fresh request, so it holds only the most recent loader.
   */
  public static e_2 adLoader;

  /**
   * Entry point for the large layout. Offline it hides the container without clearing it, unlike
   * loadLargeAd, which removes old views first.
   */
  public static void showAd(Context context, FrameLayout ad_view) {
    if (AdCounter.isNetworkAvailable(context)) {
      loadLargeAd(context, ad_view);
    } else {
      ad_view.setVisibility(View.GONE);
    }
  }


  /**
   * Needs the headline, body, call-to-action and icon views already registered on adView, plus an
   * R.id.ad_media child, since the getters below are cast and used without null checks.
   */
  public static void populateMediaAdView(b_2 nativeAd, NativeAdView adView) {
    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

    ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
    ((TextView) adView.getBodyView()).setText(nativeAd.a());
    ((Button) adView.getCallToActionView()).setText(nativeAd.b());

    // Relies on the media view set on the first line of this method, so that line must stay first.
    adView.getMediaView().setMediaContent(nativeAd.d());

    // The cast requires the ad to be an e30, or it throws ClassCastException.
    d30 icon = ((e30) nativeAd).c_4;
    if (icon == null) {
      // INVISIBLE keeps the icon's space in the layout, so the layout keeps its shape when an ad
      // has no icon.
      adView.getIconView().setVisibility(View.INVISIBLE);
    } else {
      ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
      adView.getIconView().setVisibility(View.VISIBLE);
    }

    // Called only after the child views are filled, handing the ad to the view.
    adView.setNativeAd(nativeAd);
    f3 mediaContent = (f3) nativeAd.d();
    v vc = mediaContent.a();

    if (vc.a()) {
      vc.b(new v.a_2() {
        public void a() {
        }
      });
    }
  }

  /**
   * Same binding as populateMediaAdView but without the media view, so the small layout needs no
   * R.id.ad_media child.
   */
  public static void populateSimpleAdView(b_2 nativeAd, NativeAdView adView) {
    ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
    ((TextView) adView.getBodyView()).setText(nativeAd.a());
    ((Button) adView.getCallToActionView()).setText(nativeAd.b());

    d30 icon = ((e30) nativeAd).c_4;
    if (icon == null) {
      adView.getIconView().setVisibility(View.INVISIBLE);
    } else {
      ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
      adView.getIconView().setVisibility(View.VISIBLE);
    }

    adView.setNativeAd(nativeAd);
  }

  public static void loadLargeAd(Context context, FrameLayout ad_view) {
    // Runs before the network check, so even the offline branch leaves the container empty.
    ad_view.removeAllViews();
    if (AdCounter.isNetworkAvailable(context)) {
      // attachToRoot is false, so the view joins the container only once it holds ad content.
      NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified_bg_native, ad_view, false);

      // If inflation gave null, the container is left empty and keeps its visibility.
      if (adView == null) return;

      TextView ad_label = adView.findViewById(R.id.ad_label);
      Button ad_button = adView.findViewById(R.id.ad_call_to_action);

      // These registrations must come before the populate methods, which read the views back
      // through the getters; price and store views are registered but never filled here.
      adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
      adView.setBodyView(adView.findViewById(R.id.ad_body));
      adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
      adView.setIconView(adView.findViewById(R.id.ad_app_icon));
      adView.setPriceView(adView.findViewById(R.id.ad_price));
      adView.setStoreView(adView.findViewById(R.id.ad_store));


      // Reuse the cached ad unless it was clicked
      if (nativeAd != null && !adClicked) {
        // Cache path: synchronous and with no request, and the ad may have been loaded by
        // loadSmallAd.
        populateMediaAdView(nativeAd, adView);
        ad_view.addView(adView);
      } else {
        a3.c().d(context, null, null);
        // Cleared before the request so that, once the new ad is cached, the next call reuses it.
        adClicked = false;
        String adUnitId = AdConfigManager.getNativeAdId(context);
        Preconditions.checkNotNull(context, "context cannot be null");
        c.c.b.b.a.d0.a.t adClient = c.c.b.b.a.d0.a.v.f.b;
        a00 adapterCreator = new a00();
        if (adClient == null) {
          throw null;
        }
        m0 loaderBuilder = (m0) new n(adClient, context, adUnitId, adapterCreator).d(context, false);
        // Captures this call's adView and container, so an ad that arrives later is still added to
        // the view inflated here.
        b_2.c_2 listener = new b_2.c_2() {
          @Override
          public void a(b_2 unifiedNativeAd) {
            nativeAd = unifiedNativeAd;
            populateMediaAdView(unifiedNativeAd, adView);
            ad_view.addView(adView);
          }
        };
        // A RemoteException here is only logged; the loader is still built, but without this
        // listener.
        try {
          loaderBuilder.C3(new f30(listener));
        } catch (RemoteException e) {
          ta0.h("Failed to add google native ad listener", e);
        }
        // b ignores load errors, leaving the container empty.
        c_2 adListener = new c_2() {
          @Override
          public void b(m loadAdError) {
          }

          // After a click, drop the cached ad and load a new one
          @Override
          public void t() {
            adClicked = true;
            // AppOpenAdCallback.a() is the shown code that clears this flag again.
            AppOpenManager.skipNextShow = true;
            nativeAd = null;
            // This reloads into the same container. adClicked=true forces a fresh request even if
            // another load has refilled nativeAd meanwhile.
            loadLargeAd(context, ad_view);
          }
        };
        try {
          loaderBuilder.u3(new a4(adListener));
        } catch (RemoteException e) {
          ta0.h("Failed to set AdListener.", e);
        }
        try {
          // On failure a loader is built around fallback objects, so adLoader is not left null.
          adLoader = new e_2(context, loaderBuilder.c(), i4.a);
        } catch (RemoteException e) {
          ta0.e("Failed to build AdLoader.", e);
          adLoader = new e_2(context, new i3(new j3()), i4.a);
        }
        q2 requestBuilder = new q2();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        r2 adRequest = new r2(requestBuilder);
        // When both checks pass, the request is handed to the ia0.b executor and the method
        // returns; otherwise it is sent on the calling thread below.
        no.a(adLoader.b_4);
        if ((Boolean) cq.c_4.e()) {
          if ((Boolean) x.d.c.a(no.O8)) {
            ia0.b.execute(new c.c.b.b.a.m0(adLoader, adRequest));
            return;
          }
        }
        try {
          adLoader.c_4.S3(adLoader.a.a(adLoader.b_4, adRequest));
        } catch (RemoteException e) {
          ta0.e("Failed to load ad.", e);
        }
      }
    } else {
      // showAd and both load methods only ever hide the container; none of them sets it back to
      // VISIBLE.
      ad_view.setVisibility(View.GONE);
    }
  }

  /**
   * Follows the same steps as loadLargeAd, with the small layout and populateSimpleAdView. A
   * change to one path usually has to be repeated in the other.
   */
  public static void loadSmallAd(Context context, FrameLayout ad_view) {
    ad_view.removeAllViews();
    if (AdCounter.isNetworkAvailable(context)) {
      NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified_small, ad_view, false);

      if (adView == null) return;

      TextView ad_label = adView.findViewById(R.id.ad_label);
      Button ad_button = adView.findViewById(R.id.ad_call_to_action);

      adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
      adView.setBodyView(adView.findViewById(R.id.ad_body));
      adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
      adView.setIconView(adView.findViewById(R.id.ad_app_icon));
      adView.setPriceView(adView.findViewById(R.id.ad_price));
      adView.setStoreView(adView.findViewById(R.id.ad_store));


      // Reuse the cached ad unless it was clicked
      if (nativeAd != null && !adClicked) {
        // The cached ad may carry media content, but this layout shows only text and the icon.
        populateSimpleAdView(nativeAd, adView);
        ad_view.addView(adView);
      } else {
        a3.c().d(context, null, null);
        adClicked = false;
        String adUnitId = AdConfigManager.getNativeAdId(context);
        Preconditions.checkNotNull(context, "context cannot be null");
        c.c.b.b.a.d0.a.t adClient = c.c.b.b.a.d0.a.v.f.b;
        a00 adapterCreator = new a00();
        if (adClient == null) {
          throw null;
        }
        m0 loaderBuilder = (m0) new n(adClient, context, adUnitId, adapterCreator).d(context, false);
        b_2.c_2 listener = new b_2.c_2() {
          @Override
          public void a(b_2 unifiedNativeAd) {
            nativeAd = unifiedNativeAd;
            populateSimpleAdView(unifiedNativeAd, adView);
            ad_view.addView(adView);
          }
        };
        try {
          loaderBuilder.C3(new f30(listener));
        } catch (RemoteException e) {
          ta0.h("Failed to add google native ad listener", e);
        }
        c_2 adListener = new c_2() {
          @Override
          public void b(m loadAdError) {
          }

          // After a click, drop the cached ad and load a new one
          @Override
          public void t() {
            adClicked = true;
            AppOpenManager.skipNextShow = true;
            nativeAd = null;
            // The reload targets the container passed to this call, again in the small layout.
            loadSmallAd(context, ad_view);
          }
        };
        try {
          loaderBuilder.u3(new a4(adListener));
        } catch (RemoteException e) {
          ta0.h("Failed to set AdListener.", e);
        }
        try {
          adLoader = new e_2(context, loaderBuilder.c(), i4.a);
        } catch (RemoteException e) {
          ta0.e("Failed to build AdLoader.", e);
          adLoader = new e_2(context, new i3(new j3()), i4.a);
        }
        q2 requestBuilder = new q2();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        r2 adRequest = new r2(requestBuilder);
        no.a(adLoader.b_4);
        if ((Boolean) cq.c_4.e()) {
          if ((Boolean) x.d.c.a(no.O8)) {
            ia0.b.execute(new c.c.b.b.a.m0(adLoader, adRequest));
            return;
          }
        }
        try {
          adLoader.c_4.S3(adLoader.a.a(adLoader.b_4, adRequest));
        } catch (RemoteException e) {
          ta0.e("Failed to load ad.", e);
        }
      }
    } else {
      ad_view.setVisibility(View.GONE);
    }
  }
}
