/*
 * Supplies string notices as TextViews, each inflated from one fixed layout and given the string
 * as its text.
 */
package com.garrilix.mvvm.widget.marquenn;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.library_mvvm.R;

public class NoticeAdapter extends MarqueeAdapter<TextView, String> {

    private LayoutInflater inflater;

    public NoticeAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TextView createView(String data) {
        // No parent is given, so the view comes back unattached; the layout's root must be a
        // TextView for this cast to succeed.
        TextView mView = (TextView) inflater.inflate(R.layout.marqueen_layout_notice_item,null);
        mView.setText(data);
        return mView;
    }
}
