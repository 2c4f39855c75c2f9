package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutRingtoneClassifyBinding extends ViewDataBinding {
    /**
     * The six views are accepted from the subclass but kept in no field here.
     */
    protected LayoutRingtoneClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClockRingtone, ImageView ivMsgRingtone, ImageView ivPhoneRingtone, TextView tvClockRingtone, TextView tvMsgRingtone, TextView tvPhoneRingtone) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
