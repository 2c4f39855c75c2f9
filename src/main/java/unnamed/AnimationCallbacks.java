/*
 * Joins com.airbnb.lottie.model.u851 and AnimationCallback into one type, declaring nothing of its
 * own.
 */
package unnamed;

public interface AnimationCallbacks extends com.airbnb.lottie.model.u851, AnimationCallback {
}
