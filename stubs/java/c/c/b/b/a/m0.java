// Stand-in for the Mobile Ads SDK's task that sends an AdLoader's request from a background
// executor (obfuscated c.c.b.b.a.m0). It shows no real ads (see d0.a.i3).
package c.c.b.b.a;

import android.os.RemoteException;

import c.c.b.b.a.d0.a.r2;
import c.c.b.b.i.a.ta0;

public class m0 implements Runnable {
  private final e_2 loader;
  private final r2 request;

  public m0(e_2 loader, r2 request) {
    this.loader = loader;
    this.request = request;
  }

  @Override
  public void run() {
    try {
      loader.c_4.S3(loader.a.a(loader.b_4, request));
    } catch (RemoteException e) {
      ta0.e("Failed to load ad.", e);
    }
  }
}
