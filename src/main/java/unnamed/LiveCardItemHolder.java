/*
 * List row that hosts a live card inside a frame, sizes the row from the list width, and binds the
 * item's raw JSON into the card. bindView either creates a controller or takes the one already in
 * the frame, and then calls reportImpression, which needs liveCard to be set. On the first bind
 * after the list is flagged as initialized, it posts a selection of this item if the item is
 * visible, then clears the flag so later binds skip it. onRecycled drops the controller reference.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardController;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardRecyclerView;
import com.bytedance.sdk.dp.proguard.at.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;

import org.json.JSONException;

public class LiveCardItemHolder extends BaseItem<VideoItem> {

    private LiveCardRecyclerView recyclerView;
    private LiveCardController liveCard;

    public LiveCardItemHolder(VideoItem item, LiveCardRecyclerView recyclerView) {
        super(item);
        this.recyclerView = recyclerView;
    }

    /**
     * If request_id is missing, the id stays empty; the same id fills two argument slots of bind.
     */
    private void reportImpression() {
        String requestId = "";
        try {
           requestId = data.getRawJson().getString("request_id");
        } catch (JSONException jsonException) {}
        liveCard.bind(data.getRawJson().toString(), "live_channel", requestId, requestId, false, false, false);
    }

    @Override
    public void attachView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Height is width minus 6dp. For example, a 1080px-wide list at density 3 gives a 1080
            // x 1062 row. While the width is still 0, the params are set back unchanged.
            int parentWidth = recyclerView.getWidth();
            if (parentWidth > 0) {
                int viewWidth = parentWidth;
                int viewHeight = viewWidth - DensityUtils.dp2px(6f);

                layoutParams.width = viewWidth;
                layoutParams.height = viewHeight;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onRecycled(ItemViewHolder holder) {
        super.onRecycled(holder);
        liveCard = null;
    }

    @Override
    public int getItemType() {
        return R.layout.ttdp_item_live_card;
    }


    @Override
    public void bindView(final ItemViewHolder holder) {
        final FrameLayout frame = (FrameLayout) holder.findView(R.id.ttdp_live_card_item_frame);

        holder.setTag3(R.id.ttdp_live_card_item_frame, data);

        if (frame.getChildCount() == 0) {
            liveCard = LiveCardController.create(recyclerView.getContext(), 1, 3);
            reportImpression();
            if (liveCard.getView() != null) {
                frame.addView(liveCard.getView());
            }
        } else {
            // Reuses the controller of the card already in the frame: it detaches the view,
            // rebinds it, and adds it back, so the frame holds at most one child.
            liveCard = LiveCardController.fromView(frame.getChildAt(0));
            frame.removeAllViews();
            reportImpression();
            if (liveCard.getView() != null) {
                frame.addView(liveCard.getView());
            }
        }

        if (recyclerView.isInit()) {
            // Deferred with post so the check runs after this bind returns; indexOfItem finds this
            // item's position in the adapter.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView.getAdapter() != null && recyclerView.isItemVisible(holder.itemView)) {
                        recyclerView.selectItem(((MultiItemAdapter) recyclerView.getAdapter())
                                .indexOfItem(LiveCardItemHolder.this.data));
                    }
                }
            });
            recyclerView.setInit(false);
        }
    }

}
