// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members the app calls.
package com.lxj.xpopup.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/** Shows and hides a popup's content; this one fades it. */
public class PopupAnimator {
    public View targetView;
    public int animationDuration;
    /** True while an animator handed to observerAnimator runs. */
    protected boolean animating;

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public void initAnimator() {
        if (targetView != null) targetView.setAlpha(0f);
    }

    public void animateShow() {
        if (targetView != null) targetView.animate().alpha(1f).setDuration(animationDuration).start();
    }

    public void animateDismiss() {
        if (targetView != null) targetView.animate().alpha(0f).setDuration(animationDuration).start();
    }

    protected ValueAnimator observerAnimator(ValueAnimator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        return animator;
    }
}
