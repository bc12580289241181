/*
 * Holds static tap counters for the screens and decides whether an ad is due, which is simply
 * whether the device has a connected network.
 */
package app.couple.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shared tap counters of the screens, and the gate that says whether ads are due.
 */
public class AdCounter {
  public static int counter;
  public static int clickCount;
  public static int fullMiddleCounter;

  /**
   * Ads are due whenever the device is online.
   */
  public static boolean shouldShowAd(Context context) {
    return isNetworkAvailable(context);
  }

  /**
   * No active network gives null info and so false; a network that exists but is not connected
   * also gives false.
   */
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }
}
