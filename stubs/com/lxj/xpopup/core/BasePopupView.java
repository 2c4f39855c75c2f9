// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members the app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * A popup drawn over its activity's content: a dimmed full-window layer holding the layout of
 * {@link #getImplLayoutId()}. show() adds it to the window (building it and calling onCreate the
 * first time), dismiss() takes it off. Back and a tap outside the content dismiss it unless
 * the Builder turned that off.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    /** Resumed while shown, created while hidden, destroyed when dismissed for good. */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public PopupInfo popupInfo;
    private View implView;
    private boolean created;
    private boolean showing;
    private PopupAnimator animator;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (info().isDismissOnTouchOutside) dismiss();
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !showing) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean handled = info().xPopupCallback != null && info().xPopupCallback.onBackPressed(this);
                if (!handled && info().isDismissOnBackPressed) dismiss();
            }
            return true;
        });
    }

    private PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getPopupWidth() {
        return info().popupWidth;
    }

    protected int getPopupHeight() {
        return info().popupHeight;
    }

    protected int getMaxWidth() {
        return info().maxWidth;
    }

    protected int getMaxHeight() {
        return info().maxHeight;
    }

    /** Where the content sits in the window. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator(getPopupImplView(), info().animationDuration);
    }

    public View getPopupImplView() {
        return implView;
    }

    public View getPopupContentView() {
        return implView;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void doAfterDismiss() {
    }

    /** Called once a popup dismissed for good (isDestroyOnDismiss) lets go of its views. */
    protected void onDestroy() {
    }

    private void build() {
        if (getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            implView.setClickable(true);
            LayoutParams lp = new LayoutParams(implView.getLayoutParams());
            int width = getPopupWidth() > 0 ? getPopupWidth() : getMaxWidth() > 0 ? Math.min(getMaxWidth(), XPopupUtils.getScreenWidth(getContext())) : 0;
            if (width > 0) lp.width = width;
            if (getPopupHeight() > 0) lp.height = getPopupHeight();
            lp.gravity = getContentGravity();
            addView(implView, lp);
        }
        created = true;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) lifecycle = new LifecycleRegistry(this);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        onCreate();
        if (info().xPopupCallback != null) info().xPopupCallback.onCreated(this);
    }

    public BasePopupView show() {
        Activity activity = XPopupUtils.context2Activity(this);
        if (showing || activity == null || activity.isFinishing()) return this;
        if (!created) build();
        if (info().xPopupCallback != null) info().xPopupCallback.beforeShow(this);
        beforeShow();
        setBackgroundColor(info().hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        if (getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showing = true;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        requestFocus();
        animator = getPopupAnimator();
        if (animator != null) {
            animator.initAnimator();
            animator.animateShow();
        }
        onShow();
        doAfterShow();
        if (info().xPopupCallback != null) info().xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        beforeDismiss();
        if (info().xPopupCallback != null) info().xPopupCallback.beforeDismiss(this);
        showing = false;
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        doAfterDismiss();
        if (info().xPopupCallback != null) info().xPopupCallback.onDismiss(this);
        if (info().isDestroyOnDismiss) {
            removeAllViews();
            created = false;
            lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
            onDestroy();
        }
    }

    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) after.run();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    public void smartDismiss() {
        dismiss();
    }

    public void toggle() {
        if (showing) dismiss();
        else show();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }
}
