package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.garrilix.show.R;

/** The video feed's later guide steps over the pager: step 0 swipe for more videos, step 1 the same after the peek. */
public class GuideComponent implements Component {
    private final Activity activity;
    private final int step;

    public GuideComponent(Activity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.layer_guide_swipe, null);
        ((TextView) v.findViewById(R.id.tvGuideText)).setText(activity.getString(
                step == 0 ? R.string.show_guide_swipe : R.string.show_guide_swipe_more));
        return v;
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
