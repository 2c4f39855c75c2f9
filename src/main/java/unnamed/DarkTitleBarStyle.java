/*
 * Dark variant of the title-bar style. It overrides the base style's factory methods to return a
 * black bar, a white center view, near-white title text and a white back arrow. The left and right
 * text views get translucent white backgrounds built from three drawables.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.R;

/**
 * 黑暗模式标题栏样式
 */

public class DarkTitleBarStyle extends BaseTitleBarStyle{
    @Override
    public Drawable getBackground(Context context) {
        return new ColorDrawable(Color.BLACK);
    }

    @Override
    public View getCenterView(Context context) {
        View view = super.getCenterView(context);
        setBackground(view, new ColorDrawable(Color.WHITE));
        return view;
    }

    @Override
    public TextView getTitleTextView(Context context) {
        TextView textView = super.getTitleTextView(context);
        // ARGB color: white at alpha 0xEE, about 93 percent opaque. The side texts below use 0xCC,
        // about 80 percent.
        textView.setTextColor(0xEEFFFFFF);
        return textView;
    }

    @Override
    public Drawable getLeftIcon(Context context) {
        return loadDrawable(context, R.drawable.bar_arrows_left_white);
    }

    @Override
    public TextView getLeftTextView(Context context) {
        TextView textView = super.getLeftTextView(context);
        textView.setTextColor(0xCCFFFFFF);
        // The builder gets a transparent drawable and two white drawables at alpha 0x66, about 40
        // percent, and its result becomes the text view background. getRightTextView repeats the
        // same steps.
        com.hjq.bar.u164c.u1219 builder = new com.hjq.bar.u164c.u1219();
        builder.త(new ColorDrawable(Color.TRANSPARENT));
        builder.ᙌ(new ColorDrawable(0x66FFFFFF));
        builder.ᑍ(new ColorDrawable(0x66FFFFFF));
        setBackground(textView, builder.ሙ());
        return textView;
    }

    @Override
    public TextView getRightTextView(Context context) {
        TextView textView = super.getRightTextView(context);
        textView.setTextColor(0xCCFFFFFF);
        com.hjq.bar.u164c.u1219 builder = new com.hjq.bar.u164c.u1219();
        builder.త(new ColorDrawable(Color.TRANSPARENT));
        builder.ᙌ(new ColorDrawable(0x66FFFFFF));
        builder.ᑍ(new ColorDrawable(0x66FFFFFF));
        setBackground(textView, builder.ሙ());
        return textView;
    }
}
