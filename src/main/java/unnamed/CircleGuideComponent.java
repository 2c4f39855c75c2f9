/*
 * Supplies a guide-view overlay that inflates the layer_set_callshow layout and reports fixed
 * anchor, fit position and x and y offsets to the guide library.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrilix.show.R;

public class CircleGuideComponent implements com.binioter.guideview.Component {

    @Override
    public int getXOffset() {
        return 58;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getYOffset() {
        return 8;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied.
        FrameLayout ll = (FrameLayout) inflater.inflate(R.layout.layer_set_callshow, null);
        return ll;
    }

}
