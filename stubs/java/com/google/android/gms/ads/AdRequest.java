// Stand-in for the Mobile Ads SDK's AdRequest and its Builder. The stand-in shows no real ads, so a
// request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
