/*
 * Builds the grid cell for an ad card. createView inflates the card layout at half the parent's
 * width, with a height derived from that width. bindViewHolder runs the base binding, then clips
 * the card's ad frame to a rounded outline.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.viewholder.a;
import com.bytedance.sdk.dp.utils.u15d9;

class AdCardGridItem extends BaseGridItem {

    @Override
    public Object createView() {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_item_grid_ad_card, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            int width = parent.getWidth();
            // At zero width, before the parent has been laid out, the inflated layout keeps its
            // own size.
            if (width > 0) {
                params.width = width / 2;
                // If u15d9.ሙ(12.0f) returned 24, a 720-wide parent gives width 360 and height (360
                // - 24) * 1.6149733 + 24 = 566.6, truncated by the cast to 566.
                params.height = (int) ((params.width - u15d9.ሙ(12.0f)) * 1.6149733f + u15d9.ሙ(12.0f));
            }
            view.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void bindViewHolder(a holder, Object item, int position) {
        super.bindViewHolder(holder, item, position);
        FrameLayout frameLayout = (FrameLayout) holder.త(R.id.ttdp_grid_item_ad_frame);
        // Below API 21 no outline is set, so the frame keeps square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            frameLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), u15d9.ሙ(6.0f));
                }
            });
            frameLayout.setClipToOutline(true);
        }
    }
}
