/*
 * Binds one list item that hosts a live card inside a FrameLayout from the
 * ttdp_item_live_follow_list layout. On the first bind the frame is empty, so a card is built for
 * "live_channel", given a listener, started through ᙌ() and its view is added. On later binds the
 * frame already holds that view, so the card is rebuilt from the frame's first child instead of
 * being created again. In both cases the listener hides the card's view and clears the frame's
 * padding when it gets true, and shows the view with vertical padding when it gets false.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.bulivecard.u164c;
import com.bytedance.sdk.dp.proguard.au.b;
import com.bytedance.sdk.dp.proguard.au.uc24;
import com.bytedance.sdk.dp.utils.u15d9;
import com.bytedance.sdk.dp.utils.LG;

public class LiveFollowItemHolder extends uc24<u164c> {

    public LiveFollowItemHolder(u164c feedBean) {
        super(feedBean);
    }

    @Override
    public int ሙ() {
        return R.layout.ttdp_item_live_follow_list;
    }

    /**
     * The child-count test keeps at most one card view in the frame, because the view is only
     * added while the frame is empty.
     */
    @Override
    public void ᙌ(final b holder) {
        final FrameLayout frame = (FrameLayout) holder.ሙ(R.id.ttdp_live_follow_list_frame);
        if (frame.getChildCount() == 0) {
            final com.bytedance.sdk.dp.host.core.bulivecard.u144d card = com.bytedance.sdk.dp.host.core.bulivecard.u144d.త("live_channel");

            card.ᑍ(new ValueListener<Boolean>() {
                @Override
                public void accept(Boolean isEmpty) {
                    // A null value leaves the visibility and padding unchanged; only this branch
                    // logs it.
                    if (isEmpty == null) {
                        LG.d("LiveCardFollowItemView onChanged: isEmpty value = null");
                        return;
                    }
                    if (isEmpty) {
                        if (card.ࡑ() != null) {
                            card.ࡑ().setVisibility(View.GONE);
                            frame.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        if (card.ࡑ() != null) {
                            card.ࡑ().setVisibility(View.VISIBLE);
                            // Top and bottom both get u15d9.ሙ(16.0F); left and right stay at 0.
                            frame.setPadding(0, u15d9.ሙ(16.0F), 0, u15d9.ሙ(16.0F));
                        }
                    }
                }
            });

            card.ᙌ();
            // The view is added only if ࡑ() returned one; otherwise the frame stays empty, and the
            // next bind takes this branch again.
            if (card.ࡑ() != null) {
                frame.addView(card.ࡑ());
            }
        } else {
            // The card is rebuilt from the view already in the frame, so its listeners are
            // attached again on every rebind.
            final com.bytedance.sdk.dp.host.core.bulivecard.u144d card = com.bytedance.sdk.dp.host.core.bulivecard.u144d.ሙ(frame.getChildAt(0));
            card.ᑍ(new ValueListener<Boolean>() {
                @Override
                public void accept(Boolean isEmpty) {
                    if (isEmpty == null) {
                        return;
                    }

                    if (isEmpty) {
                        card.ࡑ().setVisibility(View.GONE);
                        frame.setPadding(0, 0, 0, 0);
                    } else {
                        card.ࡑ().setVisibility(View.VISIBLE);
                        frame.setPadding(0, u15d9.ሙ(16.0F), 0, u15d9.ሙ(16.0F));
                    }
                }
            });
            // This listener acts only on true, hiding the view and zeroing the padding; false
            // leaves the current state as it is.
            card.Ⴝ(new ValueListener<Boolean>() {
                @Override
                public void accept(Boolean isUnFollow) {
                    if (isUnFollow == null) {
                        return;
                    }
                    if (isUnFollow) {
                        if (card.ࡑ() != null) {
                            card.ࡑ().setVisibility(View.GONE);
                        }
                        frame.setPadding(0, 0, 0, 0);
                    }
                }
            });
            card.ᙌ();
        }
    }
}
