/*
 * Adapts one VideoItem to the inner-push card API. The getters read fields from the item and
 * return empty or zero defaults when it is null. The view is built lazily once, showing is
 * forwarded to InnerPushView, and destroy removes the card from DpCardManager.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.core.base.u164c;

import java.util.ArrayList;
import java.util.List;

class InnerPushItem extends u164c {

    private InnerPushView innerPushView;
    private VideoItem item;
    private DPWidgetInnerPushParams params;
    private String category;

    public InnerPushItem(VideoItem item, DPWidgetInnerPushParams params, String category) {
        this.item = item;
        this.params = params;
        this.category = category;
    }

    @Override
    public void destroy() {
        if (params != null) {
            // Removes the entry keyed by the params hash code; when params is null nothing is
            // removed.
            DpCardManager.getInstance().remove(params.hashCode());
        }
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        List<IDPNativeData> result = new ArrayList<>();
        if (item != null) {
            // The list holds at most one entry and is empty when item is null.
            InnerPushNativeData data = new InnerPushNativeData(item, category, params);
            result.add(data);
        }
        return result;
    }

    @Override
    public int getCommentCount() {
        if (item == null) {
            return 0;
        }
        return item.getCommentCount();
    }

    @Override
    public long getPublishTime() {
        if (item == null) {
            return 0;
        }
        // Scales by 1000, so 1700 becomes 1700000; the long literal makes the product long
        // arithmetic.
        return item.getPublishTime() * 1000L;
    }

    @Override
    public String getTitle() {
        if (item == null) {
            return "";
        }
        return item.getTitle();
    }

    @Override
    public String getUserName() {
        if (item != null && item.getAuthor() != null) {
            return item.getAuthor().getName();
        }
        return "";
    }

    @Override
    public View getView() {
        if (innerPushView == null) {
            // The view is created on the first call and reused afterwards, so showInnerPush
            // reaches a view only once getView has run.
            innerPushView = InnerPushView.create(params, item, category);
        }
        return innerPushView;
    }

    @Override
    public void reportShow() {
        super.reportShow();

        // Reports under the fixed "video_inner_push" label, with the position and scene taken from
        // params.
        CardEventReporter.reportShow(
                "video_inner_push", params.mComponentPosition, params.mScene, item, null);
    }

    @Override
    public void showInnerPush() {
        super.showInnerPush();

        if (innerPushView != null) {
            innerPushView.show();
        }
    }

}
