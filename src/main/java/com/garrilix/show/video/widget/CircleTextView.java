package com.garrilix.show.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws text centred in a filled circle. text, circlePaint and textPaint are never assigned in the
 * shown code, so onDraw needs them set before the first draw.
 */
public class CircleTextView extends View {
    private String text;
    private int radius;
    private Paint circlePaint;
    private TextPaint textPaint;

    public CircleTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        // Size is derived from the radius field, not from the measured size. Each draw then
        // shrinks radius by half the padding. For example, radius 50 with padding 10 on all sides
        // gives 80, so radius becomes 40 next time.
        int viewWidth = radius*2-paddingLeft-paddingRight;
        int viewHeight = radius*2-paddingTop-paddingBottom;
        radius = Math.min(viewWidth, viewHeight) / 2;
        canvas.drawCircle(viewWidth/2, viewHeight/2, radius, circlePaint);
        //让文字居中
        canvas.translate(viewWidth/2.0f,viewHeight/2.0f );
        // After translating to the centre, x is shifted left by half the text width. y is moved
        // down by half of |ascent+descent| so the glyphs centre vertically on the baseline.
        float xpos = -textPaint.measureText(text)/2;
        float ypos = (Math.abs(textPaint.ascent()+textPaint.descent()))/2;
        canvas.drawText(text,xpos,ypos,textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only WRAP_CONTENT axes are overridden with 100px. Otherwise the size from
        // super.onMeasure stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpeciSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpeciSize = MeasureSpec.getSize(heightMeasureSpec);
        //当布局参数为WRAP_CONTENT时，设置默认值
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(100, 100);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(100, heightSpeciSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSpeciSize, 100);
        }
    }
}
