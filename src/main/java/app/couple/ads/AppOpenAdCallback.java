/*
 * Keeps the static showing flags of AppOpenManager in step for one manager: c() raises both flags,
 * b() lowers only the full-screen flag, and a() lowers all three, drops the stored ad and then
 * calls loadAd.
 */
package app.couple.ads;

import c.c.b.b.a.a_2;
import c.c.b.b.a.l;

import com.selletix.couple.traditionalps.Ads.AppOpenManager;

public class AppOpenAdCallback extends l {
  public final AppOpenManager manager;

  public AppOpenAdCallback(AppOpenManager manager) {
    this.manager = manager;
  }

  @Override
  public void a() {
    manager.appOpenAd = null;
    AppOpenManager.isAdShowing = false;
    AppOpenManager.skipNextShow = false;
    AppOpenManager.isFullScreenShowing = false;
    manager.loadAd();
  }

  @Override
  public void b(a_2 adError) {
    AppOpenManager.isFullScreenShowing = false;
  }

  @Override
  public void c() {
    AppOpenManager.isFullScreenShowing = true;
    AppOpenManager.isAdShowing = true;
  }
}
