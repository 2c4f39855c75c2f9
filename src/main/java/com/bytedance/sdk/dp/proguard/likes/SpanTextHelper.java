/*
 * Puts styled, tappable hint text into a TextView for the favorites list. Each method loads a
 * string resource and attaches a ClickableSpan that recolours part of the text, removes the
 * underline and forwards taps to the caller's callback. It then sets LinkMovementMethod so the
 * TextView passes taps to the spans. Resources come from the application context held by
 * InnerManager.
 */
package com.bytedance.sdk.dp.proguard.likes;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.InnerManager;

class SpanTextHelper {

    public static void setNoMoreVideoHint(TextView view, final ClickCallback callback) {
        final Context context = InnerManager.getContext();
        SpannableString spannableString = new SpannableString(
                context.getResources().getString(R.string.ttdp_no_more_video_hint2));
        // The full string length is the span's end, so the tappable part runs from index 7 to the
        // last character; the resource text must be at least 7 characters long, or setSpan rejects
        // the range.
        int clickLength = spannableString.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (callback != null) {
                    callback.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Calling super first keeps the default link styling; the underline is then
                // removed and the colour overridden.
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.ttdp_white_color));
            }
        }, 7, clickLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
        // Without a link movement method the TextView ignores taps on ClickableSpans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setInvalidVideoHint(TextView view, int invalidCount , final ClickCallback callback) {
        final Context context = InnerManager.getContext();
        // The invalid count is formatted into the resource string as its argument, so a count of 3
        // appears in the hint text.
        String hint = context.getResources().getString(R.string.ttdp_invalid_video_hint, invalidCount);
        SpannableString spannableString = new SpannableString(hint);
        // The formatted text must contain this marker; otherwise indexOf returns -1 and setSpan
        // rejects the negative start.
        int colorIndex = hint.indexOf("点击清理");
        // The end is exclusive: with the marker at index 10, the span covers 10 up to 14, which is
        // exactly its four characters.
        int clickLength = colorIndex + "点击清理".length();
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (callback != null) {
                            callback.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.ttdp_favorite_invalid_clear));
                    }
                },
                colorIndex,
                clickLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A second span with an empty onClick covers the text before the marker, so that prefix is
        // drawn in white and tapping it does nothing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.ttdp_white_color));
            }
        }, 0, colorIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface ClickCallback {
        void onClick(View view);
    }
}
