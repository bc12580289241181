// Stand-in for the Mobile Ads SDK's native ad loader (obfuscated c.c.b.b.a.d0.a.i3). It shows no
// real ads and contacts nothing: sending a request posts a placeholder native ad (c.c.b.b.i.a.e30)
// to the builder's native listener on the main looper, or, when the test switch a3.failLoads is
// set, a failure to its ad listener.
package c.c.b.b.a.d0.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.c.b.b.a.m;
import c.c.b.b.i.a.e30;
import c.c.b.b.i.a.f30;

public class i3 {
  private final j3 builder;

  public i3(j3 builder) {
    this.builder = builder;
  }

  /** Sends the request. */
  public void S3(r2 request) throws RemoteException {
    final f30 nativeListener = builder.nativeListener;
    final a4 adListener = builder.adListener;
    final boolean fail = a3.failLoads;
    // The request is ignored here and nothing is fetched, unlike the SDK's loader, which requests
    // an ad.
    new Handler(Looper.getMainLooper()).post(() -> {
      if (fail) {
        if (adListener != null) {
          adListener.listener.b(new m());
        }
      } else if (nativeListener != null) {
        nativeListener.listener.a(new e30(adListener));
      }
    });
  }
}
