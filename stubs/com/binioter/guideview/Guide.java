// Stand-in for GuideView (com.binioter.guideview), which no registry serves: the members the app calls.
package com.binioter.guideview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A one-shot guide over an activity: dims the window but for the target view and shows the
 * components next to it. A tap dismisses it (when auto-dismiss is on, the default).
 */
public class Guide {

    final GuideBuilder.Configuration config = new GuideBuilder.Configuration();
    Component[] components = new Component[0];
    GuideBuilder.OnVisibilityChangedListener listener;
    private MaskView mask;
    private boolean shouldCheckLocInWindow = true;

    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, ViewGroup overlay) {
        if (mask != null) return;
        ViewGroup parent = overlay != null ? overlay : (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        mask.alpha = config.alpha;
        mask.corner = config.corner * activity.getResources().getDisplayMetrics().density;
        View target = config.targetView != null ? config.targetView
                : config.targetViewId != -1 ? activity.findViewById(config.targetViewId) : null;
        if (target != null) {
            int[] at = new int[2];
            int[] origin = new int[2];
            target.getLocationInWindow(at);
            parent.getLocationInWindow(origin);
            int p = config.padding;
            mask.target.set(at[0] - origin[0] - p, at[1] - origin[1] - p,
                    at[0] - origin[0] + target.getWidth() + p, at[1] - origin[1] + target.getHeight() + p);
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : components) {
            MaskView.LayoutParams lp = new MaskView.LayoutParams();
            lp.targetAnchor = c.getAnchor();
            lp.targetParentPosition = c.getFitPosition();
            lp.offsetX = c.getXOffset();
            lp.offsetY = c.getYOffset();
            mask.addView(c.getView(inflater), lp);
        }
        mask.setClickable(!config.outsideTouchable);
        mask.setOnClickListener(v -> {
            if (config.autoDismiss) dismiss();
        });
        parent.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onShown();
    }

    public void dismiss() {
        if (mask == null) return;
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) parent.removeView(mask);
        mask = null;
        if (listener != null) listener.onDismiss();
    }

    public void clear() {
        dismiss();
        listener = null;
    }
}
