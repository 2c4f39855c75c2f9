package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;

/** A guide component covering the screen: a tap on it is reported to its listener. */
public class GuideOverlay implements Component {

    public interface OverlayListener {
        void onOverlayClick();
    }

    private final Activity activity;
    private OverlayListener listener;

    public GuideOverlay(Activity activity) {
        this.activity = activity;
    }

    public void setOverlayListener(OverlayListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = new View(activity);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onOverlayClick();
        });
        return view;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_OVER;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
