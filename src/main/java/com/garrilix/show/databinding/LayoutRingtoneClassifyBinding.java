/*
 * Holds the three ringtone category titles (phone, message, clock) of a layout whose subclass
 * supplies the views from its slot array; only the text views stay reachable as fields.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutRingtoneClassifyBinding extends ViewDataBinding {
    /**
     * Public and final, set once in the constructor, so callers can reach each title view
     * directly.
     */
    public final TextView tvClockRingtone;

    public final TextView tvMsgRingtone;

    public final TextView tvPhoneRingtone;

    /**
     * The three titles are kept; the icons are accepted but kept in no field.
     */
    protected LayoutRingtoneClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClockRingtone, ImageView ivMsgRingtone, ImageView ivPhoneRingtone, TextView tvClockRingtone, TextView tvMsgRingtone, TextView tvPhoneRingtone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClockRingtone = tvClockRingtone;
        this.tvMsgRingtone = tvMsgRingtone;
        this.tvPhoneRingtone = tvPhoneRingtone;
    }
}
