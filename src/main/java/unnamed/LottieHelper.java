package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The earn tab's coin animation: copies of the coin fly from the coin to the target and vanish. */
public class LottieHelper {

    public static void play(ImageView coin, View target, Activity activity, ViewGroup container, int count) {
        if (activity == null || activity.isFinishing() || coin == null || target == null || container == null) {
            return;
        }
        int[] from = new int[2], to = new int[2], base = new int[2];
        coin.getLocationInWindow(from);
        target.getLocationInWindow(to);
        container.getLocationInWindow(base);
        for (int i = 0; i < count; i++) {
            ImageView fly = new ImageView(activity);
            fly.setImageDrawable(coin.getDrawable());
            int size = Math.max(coin.getWidth(), 1);
            container.addView(fly, new FrameLayout.LayoutParams(size, size));
            fly.setX(from[0] - base[0]);
            fly.setY(from[1] - base[1]);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(fly, View.X, to[0] - base[0]),
                    ObjectAnimator.ofFloat(fly, View.Y, to[1] - base[1]),
                    ObjectAnimator.ofFloat(fly, View.ALPHA, 1f, 0.2f));
            set.setDuration(600);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    container.removeView(fly);
                }
            });
            set.start();
        }
    }
}
