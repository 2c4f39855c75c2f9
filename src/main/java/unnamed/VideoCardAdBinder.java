/*
 * Handles ad items in a video-card RecyclerView. It claims items that are AdItem instances and
 * inflates a card sized from the screen width and the configured card height. On bind, it fetches
 * an ad, renders it against the params' activity and places the ad's view in the card's ad frame.
 * The screen width lives in a static field shared by all instances. Params must be set before
 * getData runs, since the card size reads it.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.viewholder.ItemType;
import com.bytedance.sdk.dp.proguard.viewholder.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

class VideoCardAdBinder extends ItemType {
    /**
     * The two calc methods overwrite this only with a nonzero value, so passing 0 reuses the last
     * known width.
     */
    private static int screenWidth;
    private DPWidgetVideoCardParams params;
    private CardCallback2 listener;
    private RecyclerView recyclerView;
    private CardAdapter.Callback callback;

    public static int calcCardWidth(int screenWidth, int cardHeight) {
        if (VideoCardAdBinder.screenWidth != screenWidth && screenWidth != 0) {
            VideoCardAdBinder.screenWidth = screenWidth;
        }
        // The provider's width is in pixels; px2dp returns it in dp, which is why getData converts
        // back with dp2px.
        return DensityUtils.px2dp(VideoCardItemProvider.calcCardWidth(VideoCardAdBinder.screenWidth, cardHeight));
    }

    public static int calcCardHeight(int screenWidth, int cardHeight) {
        if (VideoCardAdBinder.screenWidth != screenWidth && screenWidth != 0) {
            VideoCardAdBinder.screenWidth = screenWidth;
        }
        // Height is 56% of the dp width, truncated: a width of 150 dp gives 84 dp.
        return (int) (calcCardWidth(VideoCardAdBinder.screenWidth, cardHeight) * 0.56);
    }

    public void setScreenWidth(int screenWidth) {
        VideoCardAdBinder.screenWidth = screenWidth;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
    }

    public void setListener(CardCallback2 listener) {
        this.listener = listener;
    }

    public void setCallback(CardAdapter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean matches(Object itemData, int position) {
        return itemData instanceof AdItem;
    }

    @Override
    public Object getData() {
        View root = LayoutInflater.from(InnerManager.getContext())
                .inflate(R.layout.ttdp_item_video_card_ad, recyclerView, false);

        ViewGroup.LayoutParams lp = root.getLayoutParams();
        if (lp != null) {
            // Height takes the height formula and width takes the width formula; params must be
            // set before inflation or this throws.
            lp.height = DensityUtils.dp2px(calcCardHeight(screenWidth, params.mCardHeight));
            lp.width = DensityUtils.dp2px(calcCardWidth(screenWidth, params.mCardHeight));
            root.setLayoutParams(lp);
        }

        return root;
    }

    @Override
    public void bind(ItemViewHolder holder, Object data, final int position) {
        FrameLayout frAd = (FrameLayout) holder.findView(R.id.ttdp_video_card_item_ad_frame);
        // setClipToOutline exists only from API 21, so older devices leave the ad unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            frAd.setClipToOutline(true);
        }

        // A new ad is requested on every bind. When none is available, the frame keeps whatever
        // views it already had.
        NativeAdData adData = DpCardManager.getInstance().getAd(listener);
        if (adData == null) {
            return;
        }


        renderAd(holder, adData, position);

        View adView = adData.getAdView();
        if (adView != null) {
            // Clearing first stops a recycled holder from showing the previous ad next to the new
            // one.
            frAd.removeAllViews();
            frAd.addView(adView);
            AdLayoutUtils.layoutAd(frAd);
        }
    }

    private void renderAd(ItemViewHolder holder, NativeAdData ad, final int position) {
        if (ad == null || holder == null) {
            return;
        }

        Activity activity = params.mActivity;
        // Without an activity the ad is not rendered, but bind still attaches its view.
        if (activity == null) {
            return;
        }

        ad.render(activity, new NativeAdData.RenderListener() {
            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onError(int code, String msg) {
                // A render failure is reported as an item click with a null view at the bound
                // position.
                if (callback != null) {
                    callback.onItemClick(null, position);
                }
            }

            @Override
            public void onAdClick() {

            }
        });
    }

}
