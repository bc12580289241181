/*
 * Animates a view's layout width and height from start to end sizes over one second at a linear
 * rate. Each frame it takes the values MathUtils.interpolate returns for both axes, writes them as
 * whole pixels into the view's layout params and requests a new layout.
 */
package app.image.crop;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import app.util.MathUtils;

public class SizeAnimation extends Animation {
  public ViewGroup.LayoutParams layoutParams;
  public float startHeight;
  public float startWidth;

  public float endHeight;
  public float endWidth;
  public View view;

  /**
   * The end size comes before the start size in the argument order.
   */
  public SizeAnimation(View view, float endWidth, float endHeight , float startWidth , float startHeight) {
    this.startHeight =  startHeight;
    this.startWidth = startWidth;
    this.endHeight = endHeight;
    this.endWidth = endWidth;
    this.view = view;
    setDuration(1000);
    setInterpolator(new LinearInterpolator());

  }

  @Override public void applyTransformation(float interpolatedTime, Transformation t) {
    float height =
        MathUtils.interpolate(startHeight, endHeight, interpolatedTime, endHeight);
    float width = MathUtils.interpolate(startWidth, endWidth, interpolatedTime, endWidth);
    layoutParams = view.getLayoutParams();
    // The int casts drop the fraction, so 120.9 becomes 120.
    layoutParams.height = (int) height;
    layoutParams.width = (int) width;
    view.requestLayout();
  }
}
