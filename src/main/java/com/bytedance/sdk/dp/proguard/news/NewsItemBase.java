/*
 * Shared base for news list rows. It holds the widget parameters, adapter callback, ad request and
 * category that are assigned through setters after construction, and it supplies the two
 * navigation helpers that rows use on click. setAdRequest builds a default request from params and
 * category when given null, so both should be set before it is called.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailParam;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

import unnamed.CardCallback2;
import unnamed.VideoItem;

/**
 * 新闻条目基类，新闻条目的基础布局
 */
abstract class NewsItemBase<T> extends BaseItem<T> {

    protected DPWidgetNewsParams params;
    protected NewsAdapter.NewsAdapterCallback listener;
    protected CardCallback2 adRequest;
    protected String category;

    public NewsItemBase(T data) {
        super(data);
    }

    /**
     * Opens the detail page with the caller's category rather than the feed's own category.
     */
    public static void openNewsDetail(String category, DPWidgetNewsParams params, VideoItem item) {
        LG.d("NewsItemView", "click news item, start news detail page");
        NewsDetailParam param = NewsDetailParam.obtain();
        param.setState(false, 0L);
        param.setCategory(category);
        param.setFeed(item);
        param.setWidgetParams(params);
        DPNewsDetailActivity.start(param);
    }

    /**
     * Without widget params the player starts with empty ad ids, no listeners, no extras and a top
     * padding of 64. With params it passes on the widget's ids, listeners and padding plus an
     * outside/inside source tag.
     */
    public static void openDrawVideo(DPWidgetNewsParams params, VideoItem item) {
        LG.d("NewsItemView", "click news draw video item, start draw video page");
        if (params == null) {
            DPDrawPlayActivity.start(item, "", "", "", null, null, 64f, null, false);
        } else {
            // 上报来源信息
            Map<String, Object> extra = new HashMap<>();
            extra.put("end_type", params.mIsOutside ? "outside" : "inside");
            DPDrawPlayActivity.start(item,
                    params.mNewsDrawAdCodeId, params.mNewsDrawNativeAdCodeId,
                    params.mScene, params.mListener, params.mAdListener,
                    params.mReportTopPadding, extra, params.mDisableLuckView);
        }
    }

    public void setParams(DPWidgetNewsParams params) {
        this.params = params;
    }

    public void setListener(NewsAdapter.NewsAdapterCallback listener) {
        this.listener = listener;
    }

    public void setAdRequest(CardCallback2 adRequest) {
        // A supplied request is kept as it is. Null is also kept when params is missing, because
        // the default request needs them.
        if (adRequest != null || params == null) {
            this.adRequest = adRequest;
            return;
        }
        Map<String, Object> extra = new HashMap<>();
        extra.put("end_type", params.mIsOutside ? "outside" : "inside");
        // 广告宽度：屏幕宽度减去左右边距
        int adWidth = DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext())
                - params.mPadding * 2);
        // The round-corner style removes a further 24 dp, so 340 becomes 316.
        if (params.mRoundCornerStyle) {
            adWidth -= 24;
        }
        CardCallback2 request = CardCallback2.create(params.mScene);
        request.setCodeId(params.mNewsListAdCodeId);
        request.setExtras(extra);
        // The key is the params' hash code. The category is read at this moment, so if setCategory
        // is called afterwards the request keeps the older value.
        request.setKey(params.hashCode());
        request.setCategory(category);
        request.setWidth(adWidth);
        request.setIndex(0);
        this.adRequest = request;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Empty hook; NewsItemContent overrides it to refresh the comment count.
     */
    public void onBindPosition(int position) {
    }

}
