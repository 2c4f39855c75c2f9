/*
 * Base class for ad item holders that bind a NativeAdData into an item view, expose its card and
 * clickable views, and schedule the big card's appearance. The icon flag and card type are plain
 * settings that subclasses read while binding.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.bytedance.sdk.dp.host.core.view.IconImageSpan;

import java.util.List;

import unnamed.NativeAdData;

abstract class DrawItemHolder {

    protected View mItemView;
    protected NativeAdData mItem;
    protected boolean mShowIcon;
    /**
     * Subclasses read it during bindData, so setCardType has to be called before binding.
     */
    protected int mCardType = 1; //卡片样式，默认为1


    public DrawItemHolder(View itemView, NativeAdData item) {
        mItemView = itemView;
        mItem = item;
    }

    void setShowIcon(boolean showIcon) {
        mShowIcon = showIcon;
    }

    /**
     * Returns desc unchanged when icons are off. Otherwise it appends two spaces and puts the icon
     * span over the second, leaving one space as a gap. For desc "Buy", the text is "Buy  " with
     * the span on index 4 to 5.
     */
    protected CharSequence buildTextWithIcon(Context context, String desc, Bitmap icon) {
        if (!mShowIcon) {
            return desc;
        }
        SpannableString str = new SpannableString(desc + "  ");
        IconImageSpan imgSpan = new IconImageSpan(context, icon);
        str.setSpan(imgSpan, desc.length() + 1, desc.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    void setCardType(int type) {
        mCardType = type;
    }

    public abstract void bindData();

    public abstract List<View> getCardViews();

    public abstract void hideCards();

    public abstract List<View> getClickableViews();

    public abstract void showBigCardDelayed(long total, long remaining);

}
