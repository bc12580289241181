// Stand-in for the Mobile Ads SDK's native ad loader builder (obfuscated c.c.b.b.a.d0.a.m0): it
// collects the listeners and builds the loader (i3). The stand-in shows no real ads.
package c.c.b.b.a.d0.a;

import android.os.RemoteException;

import c.c.b.b.i.a.f30;

public class m0 extends j3 {
  /** Adds the listener that receives the loaded native ad. */
  public void C3(f30 listener) throws RemoteException {
    nativeListener = listener;
  }

  /** Sets the listener for failures and clicks. */
  public void u3(a4 listener) throws RemoteException {
    adListener = listener;
  }

  /** Builds the loader. */
  public i3 c() throws RemoteException {
    return new i3(this);
  }
}
