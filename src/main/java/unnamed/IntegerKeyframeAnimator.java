/*
 * Integer keyframe source whose createValue builds a new IntegerKeyframeAnimation over the stored
 * keyframes on each call.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimator  extends BaseKeyframeSource<Integer, Integer> {

    public IntegerKeyframeAnimator(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }


    @Override
    public BaseKeyframeAnimation<Integer, Integer> createValue() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
