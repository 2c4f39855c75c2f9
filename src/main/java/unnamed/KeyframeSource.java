/*
 * Supplies keyframes, builds an animation over them, and says whether they are static.
 */
package unnamed;

import java.util.List;

public interface KeyframeSource<K, A> {

    List<Keyframe<K>> getKeyframes();


    BaseKeyframeAnimation<K, A> createValue();

    boolean isStatic();
}
