package com.garrilix.mvvm.widget.marquenn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import java.util.List;

/** Flips through the item views of its {@link MarqueeAdapter}, one at a time, every few seconds. */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /** Shows the factory's current item views; the factory calls this again when its data changes. */
    public void setMarqueeFactory(MarqueeAdapter<? extends View, ?> factory) {
        factory.setMarqueeView(this);
        removeAllViews();
        List<? extends View> items = factory.getItems();
        if (items == null) return;
        for (View item : items) {
            if (item.getParent() == null) addView(item);
        }
    }
}
