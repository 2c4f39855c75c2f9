/*
 * Fills in and shows a coupon card for a draw-feed ad item. bindData looks up the coupon views
 * under the item view and formats the item's coupon info into them: the type label, the amount and
 * the validity range. It shows the card only when coupon info exists. hideCards collapses the card
 * again, and the two view-list methods report which views count as the card and which are
 * clickable.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.LG;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AdContract;
import unnamed.DrawAdItem;

public class DrawAdCouponHolder extends DrawItemHolder {
    private TextView typeView;
    private TextView amountView;
    private TextView expiredView;
    private View couponLayout;

    public DrawAdCouponHolder(View itemView, AdContract render) {
        super(itemView, render);
    }

    @Override
    public void bindData() {
        // The views are looked up on every bind rather than once, so couponLayout stays null until
        // the first bindData call; hideCards checks for that.
        couponLayout = mItemView.findViewById(R.id.ttdp_draw_item_video_ad_coupon_layout);
        couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_rmb);
        amountView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_amount);
        typeView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_type);
        expiredView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_expired);
        DrawAdItem item = (DrawAdItem) mItem;
        DrawAdItem.CouponInfo couponInfo = item.getCouponInfo();
        // With no coupon info the method returns before the layout is made visible, so the card
        // keeps whatever visibility it had.
        if (couponInfo == null) {
            return;
        }
        // Only types 22 and 26 set a label; for any other type typeView keeps its previous text.
        // Type 26 inserts couponInfo.threshold into its label.
        if (couponInfo.type == 22) {
            typeView.setText("无门槛");
        } else if (couponInfo.type == 26) {
            typeView.setText(String.format("满%s可用", couponInfo.threshold));
        }
        amountView.setText(String.valueOf(couponInfo.amount));
        // Dates arrive as yyyy-MM-dd and are shown as yyyy.MM.dd, so the two formatters differ
        // only in the separator.
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        DateFormat format2 = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Date start = null;
        Date end = null;
        try {
            start = format1.parse(couponInfo.startDate);
            end = format1.parse(couponInfo.endDate);
        } catch (ParseException e) {
            LG.e("Parse coupon validity period failed: " + e);
        }
        // If either parse throws, end stays null (and start may too), so the expiry text is left
        // unchanged rather than showing half a range.
        if (start != null && end != null) {
            expiredView.setText(String.format("有效期 %s至%s", format2.format(start), format2.format(end)));
        }
        couponLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public List<View> getCardViews() {
        List<View> views = new ArrayList<>();
        views.add(mItemView);
        return views;
    }

    @Override
    public List<View> getClickableViews() {
        List<View> views = new ArrayList<>();
        views.add(couponLayout);
        return views;
    }

    @Override
    public void showBigCardDelayed(long delay, long duration) {

    }

    @Override
    public void hideCards() {
        if (couponLayout != null) {
            couponLayout.setVisibility(View.GONE);
        }
    }
}
