/*
 * Holds point keyframes and builds a new PointAnimation over the same keyframe list each time
 * createAnimation is called.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends BaseAnimatableValue<PointF, PointF> {

    public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointAnimation(keyframes);
    }

}
