// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members the app calls.
package com.lxj.xpopup.animator;

import android.view.View;

/** Shows and hides a popup's content; this one fades it. */
public class PopupAnimator {
    public View targetView;
    public int animationDuration;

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
}
