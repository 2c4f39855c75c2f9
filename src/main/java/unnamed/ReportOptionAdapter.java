/*
 * Binds report options into a list: only ContentItem entries are accepted, each row uses the
 * ttdp_item_report_list layout, and its radio button shows the item text. Clicking the button
 * tells the listener the clicked position, the item, the previous selection (-1 before any click),
 * and whether the item type is 321. The click is then recorded as the new selection.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.viewholder.a;

class ReportOptionAdapter extends com.bytedance.sdk.dp.proguard.ar.u1219 {

    private int selectedPosition = -1;
    private ReportDialog.OnReportListener listener;

    @Override
    public boolean ᙌ(Object item, int position) {
        if (item instanceof ContentItem) {
            return true;
        }
        return false;
    }

    @Override
    public Object ሙ() {
        return R.layout.ttdp_item_report_list;
    }

    @Override
    public void త(a holder, Object item, int position) {
        // Skips binding for a null holder or for any non-ContentItem entry.
        if (holder == null || !(item instanceof ContentItem)) {
            return;
        }
        final ContentItem contentItem = (ContentItem) item;
        holder.Ꮊ(R.id.ttdp_item_radio_btn, contentItem.getText());
        holder.ࡑ(R.id.ttdp_item_radio_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOther = contentItem.getType() == 321;
                // The listener is called before selectedPosition is updated, so it receives the
                // previous selection. setListener must have been called before any click.
                listener.onReportSelected(position, contentItem, selectedPosition, isOther);
                selectedPosition = position;
                ((RadioButton) holder.త(R.id.ttdp_item_radio_btn)).setChecked(true);
            }
        });
    }

    public void setListener(ReportDialog.OnReportListener listener) {
        this.listener = listener;
    }

}
