/*
 * Draws a stroke with an animated color. The constructor passes the stroke's attributes to
 * BaseStrokeContent and subscribes this object to the color animation's updates. draw sets the
 * paint color from that animation, and a color filter when one is set, before delegating.
 * addValueCallback lets a caller override the color or install and remove a color filter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;

public class StrokeContent extends BaseStrokeContent {
  @Nullable private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  private final com.airbnb.lottie.model.layer.uc24 layer;
  private final String strokeName;
  @SuppressWarnings("NullableProblems") private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  private final boolean hidden;

  public StrokeContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.uc24 layer, ShapeStroke stroke) {
    super(
        lottieDrawable,
        layer,
        stroke.త().toPaintCap(),
        stroke.ࡑ().toPaintJoin(),
        stroke.ಱ(),
        stroke.ᔋ(),
        stroke.သ(),
        stroke.Ⴝ(),
        stroke.ᑍ());

    this.layer = layer;
    strokeName = stroke.Ꮊ();
    hidden = stroke.ݔ();
    colorAnimation = stroke.ᙌ().ሙ();
    // Registering this object as a listener lets color changes reach BaseStrokeContent's update
    // handling.
    colorAnimation.addUpdateListener(this);
    layer.ಱ(colorAnimation);

  }

  @Override
  public String getName() {
    return strokeName;
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A hidden stroke skips the base draw as well, so nothing of it is painted.
    if (hidden) {
      return;
    }
    // The cast requires the color animation to be an IntegerKeyframeAnimation.
    paint.setColor(((IntegerKeyframeAnimation) colorAnimation).getIntValue());
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    // Properties are matched by identity against these constants, not by equals.
    if (property == com.airbnb.lottie.u1531.త) {
      colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == com.airbnb.lottie.u1531.ቷ) {
      if (colorFilterAnimation != null) {
        // The existing filter animation goes to layer.ລ before it is replaced or cleared.
        layer.ລ(this.colorFilterAnimation);
      }
      if (callback == null) {
        // A null callback drops the filter animation, so draw stops setting a filter on the paint.
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackAnimation<>((LottieValueCallback<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.ಱ(colorAnimation);
      }
    }
  }
}
