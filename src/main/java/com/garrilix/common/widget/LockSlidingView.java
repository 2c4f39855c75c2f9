package com.garrilix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The call screen's slide bar: a horizontal slide over a third of its width reports onSlide
 * (slide to answer), a tap reports onSingleTap.
 */
public class LockSlidingView extends FrameLayout {

    public interface OnSlideListener {
        void onSlide();
    }

    public interface OnSingleTapListener {
        void onSingleTap(MotionEvent event);
    }

    private OnSlideListener slideListener;
    private OnSingleTapListener tapListener;
    private final GestureDetector detector;

    public LockSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (tapListener != null) tapListener.onSingleTap(e);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return e1 != null && slid(e1, e2);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return e1 != null && slid(e1, e2);
            }
        });
    }

    private boolean slided;

    private boolean slid(MotionEvent start, MotionEvent now) {
        if (slided || Math.abs(now.getX() - start.getX()) < getWidth() / 3f) return false;
        slided = true;
        if (slideListener != null) slideListener.onSlide();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) slided = false;
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setListener(OnSlideListener listener) {
        this.slideListener = listener;
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        this.tapListener = listener;
    }

    /** Shows the bar again for a new call. */
    public void setVisible() {
        slided = false;
        setVisibility(VISIBLE);
    }
}
