package unnamed;

import android.view.View;

/**
 * Click listener that forwards the clicked view together with a fixed position.
 */
public final class PositionClickListener implements View.OnClickListener {
    /**
     * The listener is named CountdownTimer but is only used as an item-click callback.
     */
    final CountdownTimer listener;
    final int position;

    public interface CountdownTimer {
        void onItemClick(int position, View v);
    }

    /**
     * @param listener the item click callback
     * @param position the position
     */
    public PositionClickListener(CountdownTimer listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reports the position fixed at construction, not where the view currently sits.
        listener.onItemClick(position, v);
    }
}
