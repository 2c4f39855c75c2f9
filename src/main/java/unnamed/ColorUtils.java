package unnamed;

import android.graphics.Color;

/** Colour helpers for StateDrawables. */
public class ColorUtils {
    /** The colour a fifth darker, for the pressed state. */
    public static int getPressedColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
