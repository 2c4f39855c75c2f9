/*
 * Base for popup show and dismiss animations on one content view. Subclasses implement initialize,
 * show and dismiss, and pass their animators through the two helpers. The helpers keep isAnimating
 * true from animation start to end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public PopupAnimation popupAnimation;//动画效果
    public View contentView;
    protected boolean isAnimating = false;
    /**
     * Left at 0 unless a constructor sets it; the two-argument constructor leaves popupAnimation
     * null.
     */
    public int popupType = 0;

    public PopupAnimator(View target, int popupType) {
        this(target, popupType, null);
    }

    public PopupAnimator(View target, int popupType, PopupAnimation popupAnimation) {
        this.contentView = target;
        this.popupType = popupType;
        this.popupAnimation = popupAnimation;
    }

    public abstract void initialize();
    public abstract void show();
    public abstract void dismiss();

    protected ViewPropertyAnimator applyViewAnimatorListener(ViewPropertyAnimator animator) {
        // setListener replaces any listener already set on this ViewPropertyAnimator.
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        return animator;
    }

    protected ValueAnimator applyValueAnimatorListener(ValueAnimator animator) {
        // addListener keeps existing listeners on the ValueAnimator, unlike the view helper above.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        return animator;
    }
}
