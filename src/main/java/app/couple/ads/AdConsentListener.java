/*
 * Callback that ignores the error argument it receives and asks AdManager to load ads with the
 * stored context.
 */
package app.couple.ads;

import android.content.Context;

import c.c.b.b.a.c0.b_2;
import c.c.b.b.a.c0.c_2;

public class AdConsentListener implements c_2 {
  public final Context context;

  public AdConsentListener(Context context) {
    this.context = context;
  }

  @Override
  public void a(b_2 formError) {
    AdManager.loadAds(context);
  }
}
