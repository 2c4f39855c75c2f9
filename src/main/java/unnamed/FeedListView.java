package unnamed;

import android.content.Context;

import java.util.List;

/**
 * View callback that receives feed load results along with its context.
 */
public interface FeedListView extends com.bytedance.sdk.dp.host.core.base.uc24 {

    @Override
    Context getContext();

    /**
     * 数据加载完成后回调
     *
     * @param code    结果码
     * @param refresh 是否是重新刷新
     * @param hasMore 是否还有更多
     * @param draws   本次刷新数据
     */
    void onDataLoaded(int code, boolean refresh, boolean hasMore, List draws);

}
