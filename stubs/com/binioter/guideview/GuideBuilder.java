// Stand-in for GuideView (com.binioter.guideview), which no registry serves: the members the app calls.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Sets up a {@link Guide}: its target, dimming, hole shape, components and listener. */
public class GuideBuilder {

    static class Configuration {
        View targetView;
        int targetViewId = -1;
        int alpha = 255;
        int corner;
        int padding;
        boolean outsideTouchable;
        boolean autoDismiss = true;
        boolean overlayTarget;
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();

        /** The skip control was tapped (the stand-in has none). */
        default void onSkipClick() {
        }

        /** The highlighted target was tapped (the stand-in reports no such tap). */
        default void onHighClick() {
        }
    }

    private final Configuration config = new Configuration();
    private final List<Component> components = new ArrayList<>();
    private OnVisibilityChangedListener listener;

    public GuideBuilder setTargetView(View view) {
        config.targetView = view;
        return this;
    }

    public GuideBuilder setTargetViewId(int id) {
        config.targetViewId = id;
        return this;
    }

    /** Dimming, 0 (none) to 255 (opaque). */
    public GuideBuilder setAlpha(int alpha) {
        config.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /** Corner radius of the hole, in dp. */
    public GuideBuilder setHighTargetCorner(int corner) {
        config.corner = corner;
        return this;
    }

    /** Room around the target inside the hole, in px. */
    public GuideBuilder setHighTargetPadding(int padding) {
        config.padding = padding;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        config.outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        config.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlay) {
        config.overlayTarget = overlay;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Guide createGuide() {
        Guide guide = new Guide();
        guide.components = components.toArray(new Component[0]);
        Configuration c = guide.config;
        c.targetView = config.targetView;
        c.targetViewId = config.targetViewId;
        c.alpha = config.alpha;
        c.corner = config.corner;
        c.padding = config.padding;
        c.outsideTouchable = config.outsideTouchable;
        c.autoDismiss = config.autoDismiss;
        c.overlayTarget = config.overlayTarget;
        guide.listener = listener;
        return guide;
    }
}
