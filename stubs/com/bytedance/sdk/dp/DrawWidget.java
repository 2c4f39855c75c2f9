// Stand-in for the DP content SDK (com.bytedance.sdk.dp), which no registry serves: the public members the app calls.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/** The draw (full-screen video feed) widget: a placeholder page; a tap turns to the next video. */
class DrawWidget implements IDPWidget {
    private final DrawFragment fragment = new DrawFragment();

    DrawWidget(DPWidgetDrawParams params) {
        fragment.listener = params.mListener;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    public static class DrawFragment extends Fragment {
        IDPDrawListener listener;
        private int page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            TextView v = new TextView(inflater.getContext());
            v.setText("VIDEO " + (page + 1));
            v.setTypeface(Typeface.DEFAULT_BOLD);
            v.setTextColor(Color.WHITE);
            v.setGravity(Gravity.CENTER);
            v.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
            v.setOnClickListener(x -> {
                page++;
                v.setText("VIDEO " + (page + 1));
                if (listener != null) listener.onDPPageChange(page);
            });
            return v;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (listener != null) listener.onDPVideoPlay(new HashMap<>());
        }

        @Override
        public void onPause() {
            super.onPause();
            if (listener != null) listener.onDPVideoPause(new HashMap<>());
        }
    }
}
