// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the members the app calls.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The stand-in's ad: a solid coloured view with a word; full-screen ones lie over the activity and close themselves. */
public final class StandInAd {
    /** How long a full-screen ad stays unless tapped. */
    public static final long SHOW_MS = 3000;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAd() {
    }

    public static TextView view(Context context, String word, int color) {
        TextView v = new TextView(context);
        v.setText(word);
        v.setTextColor(Color.WHITE);
        v.setTextSize(28);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(color);
        return v;
    }

    /** Lays a full-screen ad over the activity: shown now, closed after SHOW_MS or on a tap. */
    public static void overlay(Activity activity, String word, int color, Runnable shown, Runnable closed) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        TextView ad = view(activity, word, color);
        Runnable close = new Runnable() {
            @Override
            public void run() {
                if (ad.getParent() == null) return;
                MAIN.removeCallbacks(this);
                root.removeView(ad);
                closed.run();
            }
        };
        ad.setOnClickListener(v -> close.run());
        root.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        shown.run();
        MAIN.postDelayed(close, SHOW_MS);
    }

    /** Runs a load callback later on the main thread, as the SDK answers. */
    public static void answer(Runnable r) {
        MAIN.post(r);
    }

    public static void removeFromParent(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}
