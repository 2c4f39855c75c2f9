/*
 * Static helpers for clamping, linear interpolation, floored integer division and modulo, range
 * checks and point addition, plus two Lottie bridges: one adds matching key paths to a list and
 * one turns ShapeData into an Android Path. shapeToPath keeps the previous vertex in one static
 * PointF that every call shares.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class MathUtils {

  /**
   * Holds the start of the segment shapeToPath is currently drawing; one instance serves all
   * calls.
   */
  private static final PointF tempPoint = new PointF();

  /**
   * Integer division that rounds toward negative infinity.
   */
  private static int floorDiv(int x, int y) {
    int r = x / y;
    // if the signs are different and modulo not zero, round down
    if ((x ^ y) < 0 && (r * y != x)) {
      r--;
    }
    return r;
  }

  public static float clampFloat(float x, float min, float max) {
    return Math.max(min, Math.min(max, x));
  }

  private static int floorMod(int x, int y) {
    // The result takes the sign of y: floorMod(-7, 2) = -7 - 2 * (-4) = 1.
    return x - y * floorDiv(x, y);
  }

  static int floorModFloat(float x, float y) {
    // Both floats are truncated toward zero first, so -7.5f and 2f give floorMod(-7, 2) = 1; a y
    // below 1 in magnitude becomes 0 and the division throws ArithmeticException.
    return floorMod((int) x, (int) y);
  }

  /**
   * Adds the key path resolved against the content to the list if the key path
   * accepts the content's name at the given depth.
   */
  public static void addKeyPathMatch(KeyPath keyPath, int depth,
                                     List<KeyPath> keyPathList, KeyPath rootKey,
                                     AnimationCallbacks content) {
    if (keyPath.ᙌ(content.getName(), depth)) {
      keyPathList.add(rootKey.addKey(content.getName()).resolve(content));
    }
  }

  public static PointF addPoints(PointF point1, PointF point2) {
    return new PointF(point1.x + point2.x, point1.y + point2.y);
  }

  public static boolean isBetween(float animFraction, float floatValue, float floatValue2) {
    return animFraction >= floatValue && animFraction <= floatValue2;
  }

  public static int lerpInt(int a, int b, @FloatRange(from = 0.0, to = 1.0) float progress) {
    // The cast truncates toward zero: lerpInt(10, 20, 0.25f) gives 12.5 and returns 12.
    return (int) (a + progress * (b - a));
  }

  public static float lerpFloat(float a, float b, @FloatRange(from = 0.0, to = 1.0) float progress) {
    return a + progress * (b - a);
  }
  public static int clampInt(int value, int mini, int max) {
    // If mini exceeds max, the result is mini.
    return Math.max(mini, Math.min(max, value));
  }

  public static void shapeToPath(ShapeData currentShape, Path finalPath) {
    // Clearing first makes the path hold only this shape.
    finalPath.reset();

    PointF initialPoint = currentShape.getInitialPoint();
    finalPath.moveTo(initialPoint.x, initialPoint.y);
    tempPoint.set(initialPoint.x, initialPoint.y);

    for (int i = 0; i < currentShape.getCurves().size(); i++) {
      CubicCurveData curveData = currentShape.getCurves().get(i);
      PointF cp1 = curveData.getControlPoint1();
      PointF cp2 = curveData.getControlPoint2();
      PointF vertex = curveData.getVertex();

      // Control points lying on the segment's endpoints make it a straight line
      if (cp1.equals(tempPoint) && cp2.equals(vertex)) {
        finalPath.lineTo(vertex.x, vertex.y);
      } else {
        finalPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
      }

      // This vertex becomes the start point that the next curve's straight-line test compares
      // against.
      tempPoint.set(vertex.x, vertex.y);
    }

    if (currentShape.isClosed()) {
      // Closing adds a segment from the last vertex back to the initial point.
      finalPath.close();
    }
  }
}
