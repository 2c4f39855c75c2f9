/*
 * Adapts one video card for the dp SDK card host. It stores the params, data lists and callbacks,
 * builds a VideoCardView lazily on the first getView, and forwards pause, resume, show reporting
 * and removal to that view, CardEventReporter and DpCardManager.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.host.core.base.u164c;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

public class DpVideoCardHolder extends u164c {
    private DPWidgetVideoCardParams cardParams;
    private List<Object> dataList;
    private List<Object> extraList;
    private CardCallback2 cardCallback;
    private int position;
    private String sceneName;
    private VideoCardView cardView;
    private CardAutoScroller.Listener cardListener;

    public DpVideoCardHolder(List<Object> dataList, List<Object> extraList, DPWidgetVideoCardParams params, int position, CardCallback2 callback, String sceneName, CardAutoScroller.Listener listener) {
        this.dataList = dataList;
        this.extraList = extraList;
        this.cardCallback = callback;
        this.position = position;
        this.cardParams = params;
        this.sceneName = sceneName;
        this.cardListener = listener;
    }

    public void destroy() {
        DPWidgetVideoCardParams params = this.cardParams;
        // Removal is keyed by cardParams.hashCode(); nothing happens when the params are null.
        if (params != null)
            DpCardManager.getInstance().removeCard(params.hashCode());
    }

    public int getCommentCount() {
        // Returns a fixed value that does not depend on the card data.
        return 0;
    }

    public View getView() {
        // Built once with the SDK's inner context and reused on later calls.
        if (this.cardView == null) {
            this.cardView = VideoCardView.create(InnerManager.getContext(), this.cardParams, this.dataList, this.extraList, this.position, this.cardCallback, this.sceneName, this.cardListener);
        }
        return (View)this.cardView;
    }

    public long getPublishTime() {
        return 0L;
    }

    public String getTitle() {
        return "";
    }

    public String getUserName() {
        return null;
    }

    public void pauseCard() {
        VideoCardView videoCardView = this.cardView;
        // A no-op until getView has created the card view.
        if (videoCardView != null)
            videoCardView.pausePlayback();
    }

    public void reportShow() {
        super.reportShow();
        DPComponentPosition dPComponentPosition = this.cardParams.mComponentPosition;
        String str = this.cardParams.mScene;
        List<Object> list = this.dataList;
        // Reports the first data item as a VideoItem, or null when the list is null or empty; a
        // first element of another type throws ClassCastException.
        CardEventReporter.reportShow("video_short_card", dPComponentPosition, str, (list == null || list.isEmpty()) ? null : (VideoItem)this.dataList.get(0), null);
    }

    public void resumeCard() {
        VideoCardView videoCardView = this.cardView;
        if (videoCardView != null)
            videoCardView.resumePlayback();
    }
}
