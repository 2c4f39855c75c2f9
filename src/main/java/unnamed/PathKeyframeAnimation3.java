/*
 * Turns a shape keyframe into a Path. getValue blends the start and end shapes into the reused
 * tempShape at the given progress, passes the result through any shape modifiers, and writes it
 * into the reused path. Every call returns the same Path instance, so a caller that keeps a frame
 * must copy it.
 */
package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

import java.util.List;

public class PathKeyframeAnimation3
    extends BaseKeyframeAnimation<com.airbnb.lottie.model.content.u101e, Path> {

  private final com.airbnb.lottie.model.content.u101e tempShape = new com.airbnb.lottie.model.content.u101e();
  private final Path path = new Path();
  private List<ShapeModifier> shapeModifiers;


  public PathKeyframeAnimation3(List<Keyframe2<com.airbnb.lottie.model.content.u101e>> keyframes) {
    super(keyframes);
  }

  @Override
  public Path getValue(
      Keyframe2<com.airbnb.lottie.model.content.u101e> keyframe,
      float keyframeProgress
  ) {
    com.airbnb.lottie.model.content.u101e startShape = keyframe.startValue;
    com.airbnb.lottie.model.content.u101e endShape = keyframe.endValue;

    tempShape.ᙌ(startShape, endShape, keyframeProgress);
    com.airbnb.lottie.model.content.u101e shape = tempShape;
    if (shapeModifiers != null) {
      // Modifiers apply from the last in the list to the first, each taking the previous one's
      // output.
      for (int i = shapeModifiers.size() - 1; i >= 0; i--) {
        shape = shapeModifiers.get(i).modifyShape(shape);
      }
    }
    MathUtils.shapeToPath(shape, path);
    return path;
  }

  public void setShapeModifiers(@Nullable List<ShapeModifier> shapeModifiers) {
    this.shapeModifiers = shapeModifiers;
  }
}
