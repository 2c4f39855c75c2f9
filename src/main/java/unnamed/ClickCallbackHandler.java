package unnamed;

import android.view.View;

/**
 * The click listener of the hand-written data bindings: reports a click on a bound view to the
 * binding with the number that the binding gave this listener for that view.
 */
public final class ClickCallbackHandler implements View.OnClickListener {

    public interface ClickCallbackOwner {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    private final ClickCallbackOwner mListener;
    private final int mSourceId;

    public ClickCallbackHandler(ClickCallbackOwner listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
