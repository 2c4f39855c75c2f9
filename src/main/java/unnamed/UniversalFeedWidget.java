/*
 * Feed widget that wraps a caller-supplied list of VideoItem objects as IDPNativeData for the
 * host, reports show events for the first item, and drops its card from DpCardManager on destroy.
 * setDataList and initPresenter must be called by the owner; refresh assumes the presenter exists
 * and reportShow assumes params is non-null.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.core.base.BaseWidget;

import java.util.ArrayList;
import java.util.List;

public class UniversalFeedWidget extends BaseWidget {

    private String scene;
    private WidgetPresenter presenter;
    private DPWidgetUniversalParams params;
    private IDPWidgetFactory.Callback callback;

    private List<VideoItem> dataList;

    public UniversalFeedWidget(String scene, DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
        this.scene = scene;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void destroy() {
        if (params != null) {
            // The card is removed by the params hashCode, so with null params nothing is removed.
            DpCardManager.getInstance().removeCard(params.hashCode());
        }
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        // A new list is built on each call; with no data set, or an empty list, it is returned
        // empty.
        List<IDPNativeData> result = new ArrayList<IDPNativeData>();
        if (dataList != null && !dataList.isEmpty()) {
            for (VideoItem item : dataList) {
                result.add(new ApiNativeData(item, scene, params));
            }
        }
        return result;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Clearing the callback after the base refresh detaches the caller's callback that
        // initPresenter installed.
        presenter.setCallback(null);
    }

    @Override
    public void reportShow() {
        super.reportShow();
        CardEventReporter.reportShow("video_universal_interface", params.mComponentPosition,
                params.mScene, dataList != null && !dataList.isEmpty() ? dataList.get(0) : null, null);
    }

    public void setDataList(@NonNull List<VideoItem> dataList) {
        this.dataList = dataList;
    }

    public void initPresenter() {
        presenter = new WidgetPresenter();
        presenter.attach(this);
        presenter.setParams(params);
        presenter.setCallback(callback);
    }
}
