/*
 * Draws text with a linear gradient by replacing the normal drawing of a span. createGradientText
 * wraps a whole string in one span. The layout calls getSize, which measures the text and stores
 * its width, before draw uses that width to stretch a horizontal gradient across the run.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class GradientTextSpan extends ReplacementSpan {

    public static SpannableStringBuilder createGradientText(CharSequence text, int[] colors, float[] positions, int orientation) {
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        GradientTextSpan gradientSpan = new GradientTextSpan();
        gradientSpan.setColors(colors);
        gradientSpan.setOrientation(orientation);
        gradientSpan.setPositions(positions);
        span.setSpan(gradientSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Set by getSize and read by draw, so draw depends on getSize having run for the same text.
     */
    private float textWidth;
    private int orientation;
    private int[] colors;
    private float[] positions;

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        final Shader gradient;
        // orientation 1 runs the gradient top to bottom, any other value left to right
        if (orientation != 1) {
            // A null positions array spreads the colors evenly; colors must hold at least two
            // entries or LinearGradient throws.
            gradient = new LinearGradient(x, 0, x + textWidth, 0, colors, positions, Shader.TileMode.REPEAT);
        } else {
            gradient = new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), colors, positions, Shader.TileMode.REPEAT);
        }
        paint.setShader(gradient);

        // Alpha is forced to 255 so the gradient draws fully opaque, then the caller's alpha is
        // restored because the paint belongs to the caller.
        final int savedAlpha = paint.getAlpha();
        if (savedAlpha != 255) {
            paint.setAlpha(255);
        }

        canvas.drawText(text, start, end, x, y, paint);

        paint.setAlpha(savedAlpha);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        textWidth = paint.measureText(text, start, end);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Copying the paint's metrics keeps the line height equal to that of unspanned text; the
        // returned width is truncated, so 57.8 pixels reports 57.
        if (fm != null) {
            fm.top = fmi.top;
            fm.ascent = fmi.ascent;
            fm.descent = fmi.descent;
            fm.bottom = fmi.bottom;
        }
        return (int) textWidth;
    }

    public GradientTextSpan setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public GradientTextSpan setPositions(float[] positions) {
        this.positions = positions;
        return this;
    }

    public GradientTextSpan setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }
}
