/*
 * Holds DocumentData keyframes and turns them into a DocumentKeyframeAnimation over the same
 * keyframe list.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class AnimatableTextValue extends AnimatableValueBase<DocumentData, DocumentData> {

    public AnimatableTextValue(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentKeyframeAnimation createAnimation() {
        return new DocumentKeyframeAnimation(keyframes);
    }
}
