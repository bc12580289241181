/*
 * Adds onAdShown, which AdManager calls only for callbacks of this type.
 */
package app.couple.ads;

/**
 * An AdCallback that also hears when the ad is shown.
 */
public interface EditorListener extends AdCallback {
  void onAdShown();
}
