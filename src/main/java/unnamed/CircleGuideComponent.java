package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrilix.show.R;

public class CircleGuideComponent implements com.binioter.guideview.uc24 {

    @Override
    public int ࡑ() {
        return 58;
    }

    @Override
    public int ᙌ() {
        return 48;
    }

    @Override
    public int ᑍ() {
        return 8;
    }

    @Override
    public int ሙ() {
        return 2;
    }

    @Override
    public View త(LayoutInflater inflater) {
        // Inflating with a null parent ignores the root's layout params from XML. The cast
        // requires the layout's root to be a FrameLayout.
        FrameLayout ll = (FrameLayout) inflater.inflate(R.layout.layer_set_callshow, null);
        return ll;
    }

}
