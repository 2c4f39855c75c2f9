/*
 * Animates Integer values across keyframes: the base class calls getValue per keyframe, which
 * delegates to the primitive getIntValue. A registered value callback may supply the value;
 * otherwise start and end values are interpolated at the keyframe progress.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation<Integer> {

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }

    /**
     * Returns the current value as a primitive int instead of using auto-unboxing.
     */
    public int getIntValue() {
        return getIntValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both ends are required; a keyframe missing either throws instead of interpolating.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            Integer value = valueCallback.getValueInternal(
                    keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue,
                    keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            // A null from the callback falls back to interpolation.
            if (value != null) {
                return value;
            }
        }

        // Progress is clamped to 0..1 so easing overshoot cannot pass the ends; start 10, end 20
        // at 0.5 gives 15.
        return InterpolationUtils.lerp(
                RangeUtils.clamp(keyframeProgress, 0f, 1f),
                keyframe.startValue,
                keyframe.endValue);
    }
}
