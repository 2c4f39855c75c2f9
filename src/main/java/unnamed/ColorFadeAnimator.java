/*
 * Animates a popup target view's background from startColor to endColor on show and sets it
 * straight back to startColor on dismiss. Both animators blend the colors with the shared
 * ArgbEvaluator under a fast-out-slow-in curve. applyFraction sets an in-between color directly,
 * without running an animator.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * 颜色渐变动画
 */
public class ColorFadeAnimator extends PopupAnimator {

  public  ArgbEvaluator argbEvaluator = new ArgbEvaluator();
  public int startColor = 0;
  public int endColor;

  public boolean disableAnimation = false;
  public ColorFadeAnimator(View target, int animationDuration, int endColor) {
    super(target, animationDuration);
    this.endColor = endColor;
  }

  @Override
  public void initAnimator() {
    ValueAnimator va = ValueAnimator.ofObject(argbEvaluator, startColor, endColor);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        targetView.setBackgroundColor((Integer) animation.getAnimatedValue());
      }
    });
    va.setInterpolator(new FastOutSlowInInterpolator());
    // With disableAnimation set, a duration of 0 makes the background jump straight to endColor.
    va.setDuration(!disableAnimation ? animationDuration : 0).start();
  }

  public int getColorAt(float fraction) {
    // A fraction of 0 gives startColor and 1 gives endColor; values in between blend the two
    // colors.
    return (Integer) argbEvaluator.evaluate(fraction, startColor, endColor);
  }

  public void applyFraction(float fraction) {
    targetView.setBackgroundColor(getColorAt(fraction));
  }

  /**
   * Runs startColor to endColor; it is skipped while another animation is still running.
   */
  @Override
  public void animateShow() {
    if (animating) return;
    ValueAnimator va = ValueAnimator.ofObject(argbEvaluator, startColor, endColor);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        targetView.setBackgroundColor((Integer) animation.getAnimatedValue());
      }
    });
    // Only the show animator is handed to the base class's observerAnimator; initAnimator does not
    // do this.
    observerAnimator(va);
    va.setInterpolator(new FastOutSlowInInterpolator());
    va.setDuration(!disableAnimation ? animationDuration : 0).start();
  }

  @Override
  public void animateDismiss() {
    // Dismiss runs no reverse fade.
    targetView.setBackgroundColor(startColor);
  }
}
