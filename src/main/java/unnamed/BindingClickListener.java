package unnamed;

import android.view.View;

/**
 * The click listener of the hand-written data bindings: reports a click on a bound view to the
 * binding with the number that the binding gave this listener for that view. ClickHandler and
 * ClickCallbackHandler are the same listener under the names other bindings use.
 */
public class BindingClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    /** The same contract under the name other bindings use. */
    public interface Listener extends ClickCallback {
    }

    private final ClickCallback mListener;
    private final int mSourceId;

    public BindingClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
