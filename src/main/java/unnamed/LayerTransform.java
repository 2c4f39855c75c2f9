/*
 * Holds one keyframe animation per transform property (anchor point, position, scale, rotation,
 * skew, skew angle and three opacities), each built from AnimatableProperties and null when that
 * property is absent. setProgress moves every present animation to the same progress. getMatrix or
 * getMatrixForRepeater then folds the current values into one matrix. applyValueCallback lets a
 * caller override a property, creating a callback-backed animation when none existed. addListener
 * and addAnimationsToLayer connect the same set of animations to update listeners and to a Lottie
 * BaseLayer.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public class LayerTransform {
    /**
     * The single output matrix shared by getMatrix and getMatrixForRepeater: each call resets and
     * refills it and returns it, so a caller that keeps a result must copy it before the next
     * call.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Pivot for the rotation in getMatrixForRepeater, and the offset subtracted by the
     * first-applied translation in getMatrix.
     */
    @Nullable
    private BaseKeyframeAnimation<PointF, PointF> anchorPointAnimation;
    /**
     * Uses a wildcard keyframe type. applyValueCallback checks whether it is a
     * PathKeyframeAnimation2 before setting separate X and Y callbacks.
     */
    @Nullable
    private BaseKeyframeAnimation<?, PointF> positionAnimation;
    @Nullable
    private BaseKeyframeAnimation<ScaleXY, ScaleXY> scaleAnimation;
    /**
     * Angle in degrees, as preRotate expects. getMatrix reads it through getValue when
     * callback-backed and through getFloatValue otherwise.
     */
    @Nullable
    private BaseKeyframeAnimation<Float, Float> rotationAnimation;
    /**
     * Skew in degrees, turned into a shear factor by Math.tan. Whether it is null alone decides
     * whether getMatrix skews at all.
     */
    @Nullable
    private KeyframesAnimation skewAnimation;

    /**
     * Direction of the skew axis in degrees. It is read only inside getMatrix's skew branch, so it
     * has no effect while skewAnimation is null.
     */
    @Nullable
    private KeyframesAnimation skewAngleAnimation;

    /**
     * These scratch matrices and the 9-value buffer are allocated only when a skew animation
     * exists at construction or is added by a value callback. Otherwise they stay null.
     */
    private Matrix skewMatrix1;
    private Matrix skewMatrix2;
    private Matrix skewMatrix3;
    private float[] skewValues;

    @Nullable
    private BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    @Nullable
    private BaseKeyframeAnimation<?, Float> startOpacityAnimation;
    @Nullable
    private BaseKeyframeAnimation<?, Float> endOpacityAnimation;

    /**
     * Each property gets an animation only when the description supplies it. Skew and skew angle
     * are cast to KeyframesAnimation because getMatrix reads them through getFloatValue. The
     * opacity field stays null by default when absent, which matches start and end opacity being
     * set to null explicitly.
     */
    public LayerTransform(AnimatableProperties animatableProperties) {
        this.anchorPointAnimation =
                animatableProperties.getAnchorPoint() == null ? null : animatableProperties.getAnchorPoint().createAnimation();
        this.positionAnimation =
                animatableProperties.getPosition() == null ? null : animatableProperties.getPosition().createAnimation();
        this.scaleAnimation =
                animatableProperties.getScale() == null ? null :
                        animatableProperties.getScale().createAnimation();
        this.rotationAnimation =
                animatableProperties.getRotation() == null ? null :
                        animatableProperties.getRotation().createAnimation();

        this.skewAnimation =
                animatableProperties.getSkew() == null ? null : (KeyframesAnimation) animatableProperties.getSkew().createAnimation();
        if (skewAnimation != null) {
            skewMatrix1 = new Matrix();
            skewMatrix2 = new Matrix();
            skewMatrix3 = new Matrix();
            skewValues = new float[9];
        } else {
            skewMatrix1 = null;
            skewMatrix2 = null;
            skewMatrix3 = null;
            skewValues = null;
        }

        this.skewAngleAnimation =
                animatableProperties.getSkewAngle() == null ? null : (KeyframesAnimation) animatableProperties.getSkewAngle().createAnimation();

        if (animatableProperties.getOpacity() != null) {
            this.opacityAnimation = animatableProperties.getOpacity().createAnimation();
        }
        if (animatableProperties.getStartOpacity() != null) {
            this.startOpacityAnimation = animatableProperties.getStartOpacity().createAnimation();
        } else {
            startOpacityAnimation = null;
        }
        if (animatableProperties.getEndOpacity() != null) {
            this.endOpacityAnimation = animatableProperties.getEndOpacity().createAnimation();
        } else {
            endOpacityAnimation = null;
        }
    }

    /**
     * Zeroes all nine entries so each skew matrix starts from a clean buffer and holds only the
     * entries set after it. It is called only in the skew branch, where skewValues is allocated.
     */
    private void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            skewValues[i] = 0;
        }
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacityAnimation;
    }

    /**
     * Registers the same listener on every animation present now. Animations created later by
     * applyValueCallback are not registered by an earlier call.
     */
    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacityAnimation != null) {
            opacityAnimation.addUpdateListener(listener);
        }
        if (startOpacityAnimation != null) {
            startOpacityAnimation.addUpdateListener(listener);
        }
        if (endOpacityAnimation != null) {
            endOpacityAnimation.addUpdateListener(listener);
        }
        if (anchorPointAnimation != null) {
            anchorPointAnimation.addUpdateListener(listener);
        }
        if (positionAnimation != null) {
            positionAnimation.addUpdateListener(listener);
        }
        if (scaleAnimation != null) {
            scaleAnimation.addUpdateListener(listener);
        }
        if (rotationAnimation != null) {
            rotationAnimation.addUpdateListener(listener);
        }
        if (skewAnimation != null) {
            skewAnimation.addUpdateListener(listener);
        }
        if (skewAngleAnimation != null) {
            skewAngleAnimation.addUpdateListener(listener);
        }
    }

    /**
     * Scales each component by amount: translation and rotation grow linearly, scale as a power.
     * With position (10, 0), scale 2, rotation 30 and amount 3, it translates by (30, 0), scales
     * by 8 and rotates by 90 degrees. Skew and opacity are ignored, and the anchor serves only as
     * the rotation pivot.
     */
    public Matrix getMatrixForRepeater(float amount) {
        PointF position = positionAnimation == null ? null : positionAnimation.getValue();
        ScaleXY scale = scaleAnimation == null ? null : scaleAnimation.getValue();

        matrix.reset();

        if (position != null) {
            matrix.preTranslate(position.x * amount, position.y * amount);
        }
        if (scale != null) {
            matrix.preScale((float) Math.pow(scale.getScaleX(), amount), (float) Math.pow(scale
                    .getScaleY(), amount));
        }
        if (rotationAnimation != null) {
            float rotation = rotationAnimation.getValue();
            PointF anchorPoint = anchorPointAnimation == null ? null : anchorPointAnimation.getValue();
            // A missing anchor animation or value pivots the rotation at the origin.
            matrix.preRotate(rotation * amount, anchorPoint == null ? 0 : anchorPoint.x, anchorPoint == null ? 0 : anchorPoint.y);
        }

        return matrix;
    }

    /**
     * The same progress goes to all nine animations. The matrix methods read values afterward, so
     * they see this progress.
     */
    public void setProgress(float progress) {
        if (opacityAnimation != null) {
            opacityAnimation.setProgress(progress);
        }
        if (startOpacityAnimation != null) {
            startOpacityAnimation.setProgress(progress);
        }
        if (endOpacityAnimation != null) {
            endOpacityAnimation.setProgress(progress);
        }
        if (anchorPointAnimation != null) {
            anchorPointAnimation.setProgress(progress);
        }
        if (positionAnimation != null) {
            positionAnimation.setProgress(progress);
        }
        if (scaleAnimation != null) {
            scaleAnimation.setProgress(progress);
        }
        if (rotationAnimation != null) {
            rotationAnimation.setProgress(progress);
        }
        if (skewAnimation != null) {
            skewAnimation.setProgress(progress);
        }
        if (skewAngleAnimation != null) {
            skewAngleAnimation.setProgress(progress);
        }
    }

    /**
     * Composes only with pre-operations, so the step added last acts first on a point: shift by
     * minus the anchor, scale, skew, rotate, then translate by the position. Steps whose value is
     * the identity (zero position, zero rotation, scale 1 and 1, zero anchor) are skipped, which
     * leaves the result unchanged.
     */
    public Matrix getMatrix() {
        matrix.reset();

        if (positionAnimation != null) {
            PointF position = positionAnimation.getValue();
            if (position != null && (position.x != 0 || position.y != 0))
                matrix.preTranslate(position.x, position.y);
        }
        if (rotationAnimation != null) {
            float rotation;
            // A rotation that is not callback-backed is assumed to be a KeyframesAnimation so that
            // its float value can be read directly.
            if (rotationAnimation instanceof ValueCallbackAnimation) {
                rotation = rotationAnimation.getValue();
            } else {
                rotation = ((KeyframesAnimation) rotationAnimation).getFloatValue();
            }
            if (rotation != 0f) matrix.preRotate(rotation);
        }
        if (skewAnimation != null) {
            // For skew angle a, cos(90 - a) equals sin a and sin(90 - a) equals cos a, so angle
            // holds sin a and mCos holds cos a. With no skew-angle animation they are 0 and 1, the
            // same as a = 0. With a = 90 they become 1 and 0.
            float angle = skewAngleAnimation == null ? 0f : (float) Math.cos(Math.toRadians(-skewAngleAnimation.getFloatValue() + 90));
            float mCos = skewAngleAnimation == null ? 1f : (float) Math.sin(Math.toRadians(-skewAngleAnimation.getFloatValue() + 90));
            // A skew of 45 degrees gives a shear factor of 1, and 0 gives none. Values near 90
            // give very large factors.
            float tan = (float) Math.tan(Math.toRadians(skewAnimation.getFloatValue()));

            // Rotate onto the skew axis, shear along it, then rotate back.
            resetSkewValues();
            // Row-major 3x3 values: [0] and [4] are the diagonal, [1] and [3] the off-diagonal,
            // and [8] = 1 keeps it affine.
            skewValues[0] = angle;
            skewValues[1] = mCos;
            skewValues[3] = -mCos;
            skewValues[4] = angle;
            skewValues[8] = 1f;
            skewMatrix1.setValues(skewValues);

            resetSkewValues();
            // A pure shear: entry [3] adds tan times x to y, and the diagonal stays 1.
            skewValues[0] = 1f;
            skewValues[3] = tan;
            skewValues[4] = 1f;
            skewValues[8] = 1f;
            skewMatrix2.setValues(skewValues);

            resetSkewValues();
            // The transpose of skewMatrix1, whose sin and cos entries form a rotation, so this
            // rotates the opposite way and undoes it.
            skewValues[0] = angle;
            skewValues[1] = -mCos;
            skewValues[3] = mCos;
            skewValues[4] = angle;
            skewValues[8] = 1f;
            skewMatrix3.setValues(skewValues);

            // Each preConcat multiplies on the right, so skewMatrix3 ends up as matrix3 times
            // shear times matrix1, which applies matrix1 to points first. Swapping the two calls
            // would change the product and shear along a different axis.
            skewMatrix2.preConcat(skewMatrix1);
            skewMatrix3.preConcat(skewMatrix2);

            // The combined skew lands after the rotation and before the scale in the chain.
            matrix.preConcat(skewMatrix3);
        }

        if (scaleAnimation != null) {
            ScaleXY scale = scaleAnimation.getValue();
            // ScaleXY factors are used directly. For example, 0.5 and 2 halve x and double y.
            if (scale.getScaleX() != 1 || scale.getScaleY() != 1)
                matrix.preScale(scale.getScaleX(), scale.getScaleY());
        }
        if (anchorPointAnimation != null) {
            PointF anchorPoint = anchorPointAnimation.getValue();
            if (anchorPoint != null && (anchorPoint.x != 0 || anchorPoint.y != 0))
                matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
        }
        return matrix;
    }

    /**
     * Hands the layer all nine fields in the same order setProgress uses, including any that are
     * null.
     */
    public void addAnimationsToLayer(com.airbnb.lottie.model.layer.BaseLayer baseLayer) {
        baseLayer.addAnimation(opacityAnimation);
        baseLayer.addAnimation(startOpacityAnimation);
        baseLayer.addAnimation(endOpacityAnimation);
        baseLayer.addAnimation(anchorPointAnimation);
        baseLayer.addAnimation(positionAnimation);
        baseLayer.addAnimation(scaleAnimation);
        baseLayer.addAnimation(rotationAnimation);
        baseLayer.addAnimation(skewAnimation);
        baseLayer.addAnimation(skewAngleAnimation);
    }

    @Nullable
    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return opacityAnimation;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacityAnimation;
    }

    // Returns false when the property is not a transform property handled here.
    public <T> boolean applyValueCallback(T property,
                                          @Nullable LottieValueCallback<T> callback
    ) {
        // Each known property, matched by identity against a LottieProperty constant, either gets
        // the callback on its existing animation or a new ValueCallbackAnimation with a default
        // value when it had none. Position X and Y are accepted only when the position animation
        // is a PathKeyframeAnimation2; otherwise they fall through to the final false.
        if (property == com.airbnb.lottie.LottieProperty.TRANSFORM_ANCHOR_POINT) {
            if (this.anchorPointAnimation == null) {
                // A newly created animation is not added to listeners or to a layer by this
                // method.
                this.anchorPointAnimation = new ValueCallbackAnimation(callback, new PointF());
            } else {
                this.anchorPointAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == com.airbnb.lottie.LottieProperty.TRANSFORM_POSITION) {
            if (this.positionAnimation == null) {
                this.positionAnimation = new ValueCallbackAnimation(callback, new PointF());
            } else {
                this.positionAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == com.airbnb.lottie.LottieProperty.TRANSFORM_POSITION_X
                && this.positionAnimation instanceof PathKeyframeAnimation2) {
            ((PathKeyframeAnimation2) this.positionAnimation)
                    .setXValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == com.airbnb.lottie.LottieProperty.TRANSFORM_POSITION_Y
                && this.positionAnimation instanceof PathKeyframeAnimation2) {
            ((PathKeyframeAnimation2) this.positionAnimation)
                    .setYValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == com.airbnb.lottie.LottieProperty.TRANSFORM_SCALE) {
            if (this.scaleAnimation == null) {
                this.scaleAnimation = new ValueCallbackAnimation(callback, new ScaleXY());
            } else {
                this.scaleAnimation.setValueCallback((LottieValueCallback<ScaleXY>) callback);
            }
        } else if (property == com.airbnb.lottie.LottieProperty.TRANSFORM_ROTATION) {
            if (this.rotationAnimation == null) {
                this.rotationAnimation = new ValueCallbackAnimation(callback, 0f);
            } else {
                this.rotationAnimation.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == com.airbnb.lottie.LottieProperty.TRANSFORM_OPACITY) {
            if (this.opacityAnimation == null) {
                // The default value's type follows each field: Integer 100 for opacity, Float 100f
                // for start and end opacity.
                this.opacityAnimation = new ValueCallbackAnimation(callback, 100);
            } else {
                this.opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
            }
        }else if (property == com.airbnb.lottie.LottieProperty.TRANSFORM_START_OPACITY) {
            if (this.startOpacityAnimation == null) {
                this.startOpacityAnimation = new ValueCallbackAnimation(callback, 100f);
            } else {
                this.startOpacityAnimation.setValueCallback((LottieValueCallback<Float>) callback);
            }
        }  else if (property == com.airbnb.lottie.LottieProperty.TRANSFORM_END_OPACITY) {
            if (this.endOpacityAnimation == null) {
                this.endOpacityAnimation = new ValueCallbackAnimation(callback, 100f);
            } else {
                this.endOpacityAnimation.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == com.airbnb.lottie.LottieProperty.TRANSFORM_SKEW) {
            if (skewAnimation == null) {
                // A single keyframe at 0 gives the callback an animation to attach to. The scratch
                // matrices are allocated here so getMatrix's skew branch has its buffers.
                skewAnimation = new KeyframesAnimation(Collections.singletonList(new Keyframe2(0f)));
                skewMatrix1 = new Matrix();
                skewMatrix2 = new Matrix();
                skewMatrix3 = new Matrix();
                skewValues = new float[9];
            }
            skewAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == com.airbnb.lottie.LottieProperty.TRANSFORM_SKEW_ANGLE) {
            if (skewAngleAnimation == null) {
                // No buffers are needed here, because skew angle is read only when a skew
                // animation exists.
                skewAngleAnimation = new KeyframesAnimation(Collections.singletonList(new Keyframe2(0f)));
            }
            skewAngleAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        } else {
            // Any other property, including null, is left unhandled.
            return false;
        }

        return true;
    }
}
