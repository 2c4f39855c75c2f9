package com.garrilix.show.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrilix.common.utils.DeviceUtil;
import com.garrilix.show.R;

/**
 * Ring progress bar: a filled inner disc plus an arc of progress/maxProgress*360 degrees, starting
 * at the angle picked by the direction attribute.
 */
public class CustomCircleProgressBar extends View {
    private int outsideColor;
    private int insideColor;
    private float outsideRadius;//外圆半径
    private float progressWidth;//圆弧的宽度
    private float progress;//自己改变的进度
    private int maxProgress;
    private int arcDirection;
    private Paint paint;
    private RectF arcBounds;//圆弧的外切矩形

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomCircleProgressBar, defStyleAttr, 0);
        outsideColor = a.getColor(R.styleable.CustomCircleProgressBar_outside_color, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        outsideRadius = a.getDimension(R.styleable.CustomCircleProgressBar_outside_radius, DeviceUtil.dpToPx(getContext(), 60.0f));
        insideColor = a.getColor(R.styleable.CustomCircleProgressBar_inside_color, Color.TRANSPARENT);

        progressWidth = a.getDimension(R.styleable.CustomCircleProgressBar_progress_width, DeviceUtil.dpToPx(getContext(), 10.0f));
        progress = a.getFloat(R.styleable.CustomCircleProgressBar_circle_progress, 0.0f);
        maxProgress = a.getInt(R.styleable.CustomCircleProgressBar_max_progress, 100);
        // Default 3 maps to BOTTOM, a start angle of 90 degrees, which points down in canvas
        // coordinates.
        arcDirection = a.getInt(R.styleable.CustomCircleProgressBar_direction, 3);
        a.recycle();


        paint = new Paint();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width is also used as the centre y, so the ring stays centred only when the
        // view is about square.
        int realCircleX = getWidth() / 2;
        //绘制内圆
        paint.setColor(insideColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);  //消除锯齿

        canvas.drawCircle(realCircleX, realCircleX, outsideRadius, paint);
        //绘制外圆弧
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(outsideColor);

        if (arcBounds == null) {
            arcBounds = new RectF(realCircleX - outsideRadius, realCircleX - outsideRadius, realCircleX + outsideRadius, realCircleX + outsideRadius);
        } else {
            arcBounds.set(realCircleX - outsideRadius, realCircleX - outsideRadius, realCircleX + outsideRadius, realCircleX + outsideRadius);
        }
        //绘制开始角度
        float angleStart = DirectionEnum.getDegree(arcDirection);

        // A maxProgress of 0 divides a float by zero, giving infinity or NaN as the sweep.
        // Progress above max sweeps past a full circle.
        canvas.drawArc(arcBounds, angleStart, progress / maxProgress * 360, false, paint);


    }

    /**
     * 设置为自动适应。重写onMeasure() 方法中，根据自定义view内(中间圆以及左右两边的圆弧)，来获取 自定义view的长和宽
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int realWidth = widthSpecSize;
        // In any non-EXACTLY mode, including AT_MOST, the size is diameter plus stroke width, so
        // the stroke is not clipped. For example, a 60dp radius and 10dp stroke gives 130dp.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            realWidth = (int) (outsideRadius * 2 + progressWidth);
        }
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int realHeight = heightSpecSize;
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            realHeight = (int) (outsideRadius * 2 + progressWidth);
        }
        setMeasuredDimension(realWidth, realHeight);
    }

    /**
     * 改变当前的进度数据
     *
     * @param newProgress 进度
     */
    public synchronized void setProgressNormal(int newProgress) {
        this.progress = newProgress;
        invalidate();
    }

    /**
     * 圆弧方向
     */
    enum DirectionEnum {
        /**
         * The angles follow Canvas.drawArc: 0 degrees is 3 o'clock and angles increase clockwise.
         */
        LEFT(0, 180), TOP(1, 270), RIGHT(2, 0), BOTTOM(3, 90);

        private final int direction;
        private final float degree;

        DirectionEnum(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        public boolean equalsDescription(int otherDescription) {
            return direction == otherDescription;
        }

        public float getDegree() {
            return degree;
        }

        public int getDirection() {
            return direction;
        }


        public static float getDegree(int value) {
            DirectionEnum d = getDirection(value);
            if (d != null) {
                return d.getDegree();
            }
            return 0.0f;
        }

        public static DirectionEnum getDirection(int value) {
            for (DirectionEnum directionEnum : DirectionEnum.values()) {
                if (directionEnum.equalsDescription(value)) {
                    return directionEnum;
                }
            }
            //默认从右边开始
            return RIGHT;
        }
    }

}
