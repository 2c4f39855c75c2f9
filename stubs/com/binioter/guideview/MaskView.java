// Stand-in for GuideView (com.binioter.guideview), which no registry serves: the members the app calls.
package com.binioter.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/** The dim layer with a clear hole over the target; places component views around the hole. */
class MaskView extends ViewGroup {

    final RectF target = new RectF();
    int alpha = 150;
    float corner;
    private final Paint erase = new Paint(Paint.ANTI_ALIAS_FLAG);

    MaskView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        erase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            float x, y;
            switch (lp.targetAnchor) {
                case LayoutParams.ANCHOR_LEFT: x = target.left - w; y = fit(lp.targetParentPosition, target.top, target.bottom, h); break;
                case LayoutParams.ANCHOR_RIGHT: x = target.right; y = fit(lp.targetParentPosition, target.top, target.bottom, h); break;
                case LayoutParams.ANCHOR_TOP: y = target.top - h; x = fit(lp.targetParentPosition, target.left, target.right, w); break;
                case LayoutParams.ANCHOR_OVER: x = target.centerX() - w / 2f; y = target.centerY() - h / 2f; break;
                default: y = target.bottom; x = fit(lp.targetParentPosition, target.left, target.right, w); break;
            }
            x += lp.offsetX * density;
            y += lp.offsetY * density;
            child.layout((int) x, (int) y, (int) x + w, (int) y + h);
        }
    }

    private static float fit(int position, float start, float end, int size) {
        if (position == LayoutParams.PARENT_END) return end - size;
        if (position == LayoutParams.PARENT_CENTER) return (start + end - size) / 2f;
        return start;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        canvas.drawRoundRect(target, corner, corner, erase);
    }

    static class LayoutParams extends ViewGroup.LayoutParams {
        static final int ANCHOR_LEFT = 0x01;
        static final int ANCHOR_TOP = 0x02;
        static final int ANCHOR_RIGHT = 0x03;
        static final int ANCHOR_BOTTOM = 0x04;
        static final int ANCHOR_OVER = 0x05;
        static final int PARENT_START = 0x10;
        static final int PARENT_CENTER = 0x20;
        static final int PARENT_END = 0x30;
        int targetAnchor = ANCHOR_BOTTOM;
        int targetParentPosition = PARENT_CENTER;
        int offsetX;
        int offsetY;

        LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }
    }
}
