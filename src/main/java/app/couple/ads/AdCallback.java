/*
 * Reports to a screen how the ad it asked AdManager for ended.
 */
package app.couple.ads;

/**
 * What a screen hears back from a full-screen ad it asked for.
 */
public interface AdCallback {
  void onAdClosed();

  void onAdFailed();
}
