/*
 * Decides whether a view is shown and has at least a given percentage of its area on screen.
 * isVisibleEnough turns the internal status code into a boolean, where 0 means visible enough, 1
 * means not shown and 2 means too little area.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public class ViewVisibilityUtils {

    public static boolean isVisibleEnough(View view, int percentage) {
        try {
            return ViewVisibilityUtils.checkVisibility(view, percentage) == 0;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static boolean isViewShown(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        return true;
    }

    private static int checkVisibility(View view, int percentage) throws Throwable {
        if (!isViewShown(view)) {
            return 1;
        }
        if (!isAreaVisible(view, percentage)) {
            return 2;
        }
        return 0;
    }


    private static boolean isAreaVisible(View v, int percentage) {
        if (v == null || v.getVisibility() != View.VISIBLE || v.getParent() == null) {
            return false;
        }
        Rect rect = new Rect();
        boolean result = v.getGlobalVisibleRect(rect);
        if (!result) {
            return false;
        }
        // Long arithmetic keeps the products of width and height, and the later multiplication by
        // 100, from overflowing.
        long visibleArea = (long) rect.height() * (long) rect.width();
        long viewArea = (long) v.getHeight() * (long) v.getWidth();
        // A view with zero size never passes, so there is no division-free ratio of nothing to
        // nothing.
        if (viewArea <= 0L) {
            return false;
        }
        long visibleAreaPercent = 100L * visibleArea;
        long viewAreaPercent = (long) percentage * viewArea;
        // For example, a 200 by 100 view with 150 by 100 visible at 60 percent compares 1,500,000
        // with 1,200,000 and passes. A percentage of 0 passes whenever a visible rectangle was
        // found.
        return visibleAreaPercent >= viewAreaPercent;
    }
}
