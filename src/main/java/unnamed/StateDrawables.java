package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Utility methods to construct {@link StateListDrawable}s with corner radius,
 * with support to create darker pressed color states.
 */
public class StateDrawables {

    /**
     * Creates a StateListDrawable with rounded corners.
     * pressedColor = pressed state color
     * color = normal state color
     */
    public static StateListDrawable createSelector(int radius, int pressedColor, int color) {
        // The pressed drawable is listed first so it wins over the plain enabled state while a
        // press is active.
        return buildStateList(
                createRoundedRect(radius, pressedColor),
                createRoundedRect(radius, color));
    }


    public static StateListDrawable createTintedSelector(
            int radius,
            int color) {
        return createSelector(
                radius,
                ColorUtils.getPressedColor(color),
                color);
    }

    /**
     * States are matched in insertion order, first match wins; the empty state set last catches
     * every disabled case.
     */
    public static StateListDrawable buildStateList(Drawable pressedDrawable, Drawable idleDrawable) {
        StateListDrawable stateDrawable = new StateListDrawable();

        // pressed state
        stateDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                pressedDrawable);


        // Enabled but not pressed; must follow the pressed entry or it would shadow it.
        stateDrawable.addState(new int[]{android.R.attr.state_enabled}, idleDrawable);

        // disabled state
        stateDrawable.addState(new int[]{}, createRoundedRect(10, Color.GRAY));

        return stateDrawable;
    }

    /**
     * With RADIAL_GRADIENT and a single solid color the fill stays uniform; radius is in pixels.
     */
    public static GradientDrawable createRoundedRect(
            int radius,
            int color) {
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadius(radius);
        gradient.setColor(color);
        gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return gradient;
    }
}
