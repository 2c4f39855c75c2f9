/*
 * Shows one image beside the text of a text view, taken from layout attributes or a drawable
 * resource; bitmap images can also be resized to a fixed pixel size. The constructor reads the
 * size, source and side from styled attributes, then calls refreshDrawable. setImageResource swaps
 * the source and calls refreshDrawable again. The source field is never overwritten by a scaled
 * result, so each refresh starts again from the unscaled image.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garrilix.show.R;

public class DrawableTextView extends AppCompatTextView {
    private Drawable drawable;
    private int drawableWidth;
    private int drawableHeight;
    /**
     * Side for the image as refreshDrawable reads it: 1 left, 2 top, 3 right, 4 bottom; the
     * constructor uses 1 when the attribute is absent.
     */
    private int drawableLocation;

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        // A size of 0, the default, leaves a bitmap at its own width and height in
        // refreshDrawable.
        drawableWidth = ty.getDimensionPixelSize(R.styleable.DrawableTextView_drawable_width, 0);
        drawableHeight = ty.getDimensionPixelSize(R.styleable.DrawableTextView_drawable_height, 0);
        drawable = ty.getDrawable(R.styleable.DrawableTextView_drawable_src);
        drawableLocation = ty.getInt(R.styleable.DrawableTextView_drawable_location, 1);
        ty.recycle();
        refreshDrawable();
    }

    public void setImageResource(int res) {
        drawable = getResources().getDrawable(res, null);
        refreshDrawable();
    }

    public void refreshDrawable() {
        // Work on a local copy so the original drawable stays unscaled
        Drawable drawable = this.drawable;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // Both sizes must be non-zero to resize: a width of 48 with no height keeps the
                // bitmap's own size.
                if (drawableWidth != 0 && drawableHeight != 0) {
                    drawable = new BitmapDrawable(getResources(), scaleBitmap(bitmap, drawableWidth, drawableHeight));
                } else {
                    drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true));
                }
            }
            // Images that are not bitmaps reach this step unscaled and are placed at their
            // intrinsic bounds; a location outside 1 to 4 matches no case, so no image is set.
            switch (drawableLocation) {
                case 1:
                    this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    break;
                case 2:
                    this.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    break;
                case 3:
                    this.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    break;
                case 4:
                    this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                    break;
            }
        }
    }


    /**
     * 缩放Bitmap
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        // 得到Bitmap的大小
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scaleW;
        float scaleH;
        // 定义缩放的比例
        scaleW = (float) dstWidth / w;
        // Each axis has its own factor, so the aspect ratio is not kept: 100x50 into 48x48 gives
        // factors 0.48 and 0.96.
        scaleH = (float) dstHeight / h;
        // 新建立矩阵
        Matrix matrix = new Matrix();
        // 设置图片的缩放比例
        matrix.postScale(scaleW, scaleH);
        // 新建立的位图图像
        Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return bit;
    }
}
