/*
 * List item type tied to HeaderItem data: one override tests whether the data is a HeaderItem,
 * another returns the video card header layout id.
 */
package unnamed;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.viewholder.a;

class HeaderItemType extends com.bytedance.sdk.dp.proguard.ar.u1219 {

    @Override
    public boolean ᙌ(Object data, int pos) {
        return data instanceof HeaderItem;
    }

    @Override
    public Object ሙ() {
        return R.layout.ttdp_video_card_item_header;
    }

    @Override
    public void త(a holder, Object data, int pos) {

    }
}
