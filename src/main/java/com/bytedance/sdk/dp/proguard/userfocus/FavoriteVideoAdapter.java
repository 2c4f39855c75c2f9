/*
 * Backs the liked-videos grid: it sizes each cell once at construction, inflates cells at that
 * size, loads the first cover image scaled to the cell and shows the like count. Tapping a cover
 * opens the full-screen player with the whole item list, the tapped position, the view model's
 * cursor and the extra parameters. The page type passed to the base adapter marks these items as
 * the user's favorite videos.
 */
package com.bytedance.sdk.dp.proguard.userfocus;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberUtils;

import java.util.List;
import java.util.Map;

import unnamed.CardImage;
import unnamed.VideoItem;

public class FavoriteVideoAdapter extends BaseRecyclerAdapter<VideoItem> {

    private final DPWidgetUserProfileParam param;
    /**
     * Passed unchanged to the player activity when a cover is tapped.
     */
    private Map<String, Object> extraParams;
    /**
     * Cell size in pixels; it stays 0 only if the computed width truncates to 0, and cells then
     * keep their layout's own size.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;

    public FavoriteVideoAdapter(DPHomePageViewModel model,
                                DPWidgetUserProfileParam param, Map<String, Object> extraParams) {
        super(model, DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE);
        this.param = param;
        this.extraParams = extraParams;
        computeItemSize();
    }

    // 三列网格，宽高比 124:165
    private void computeItemSize() {
        // Both width and height must be nonzero; if either is 0, the screen width is used instead.
        int expectWidth = param.mWidth;
        int expectHeight = param.mHeight;
        if (expectWidth != 0 && expectHeight != 0) {
            // param.mWidth is taken in dp. For example, at density 3, 360 dp is 1080 px;
            // subtracting 6 px for 2 dp gives 1074 / 3 = 358 px wide, and 358 * 165 / 124 = 476.37
            // truncates to 476 px high.
            float itemW = (DensityUtils.dp2px(expectWidth) - DensityUtils.dp2px(2f)) * 1f / 3;
            itemWidth = (int) itemW;
            // expectHeight only selects this branch; the height always comes from the width
            // through the 124:165 ratio.
            itemHeight = (int) (itemW * 165 / 124);
        } else {
            int screenWidth = DensityUtils.screenWidth(InnerManager.getContext());
            float widthResult = (screenWidth - DensityUtils.dp2px(2f)) * 1f / 3;
            itemWidth = (int) widthResult;
            itemHeight = (int) (widthResult * 165 / 124);
        }
    }

    @Override
    protected void onBindItemViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        CoverViewHolder coverViewHolder = (CoverViewHolder) holder;
        VideoItem data = items.get(position);
        bindCover(coverViewHolder, data);

        coverViewHolder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after items move without a rebind.
                DPDrawPlayActivity.startFromUserProfile(items, param, holder.getAdapterPosition(), model.getCursor(), extraParams);
            }
        });
        coverViewHolder.likeCount.setText(NumberUtils.format(data.getLikeCount(), 2));
    }

    private void bindCover(CoverViewHolder coverHolder, VideoItem data) {
        Context context = coverHolder.itemView.getContext();

        List<CardImage> imageList = data.getImageList();
        // With no image list or an empty URL, no request is made for this cell.
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        String imageUrl = imageList.get(0).getUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        ImageRequest imageRequest = ImageLoader.with(context).load(imageUrl);
        imageRequest.tag("home_page");
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, and size asks for a bitmap
        // at the cell's pixel size rather than the source size.
        imageRequest.config(Bitmap.Config.RGB_565);
        imageRequest.size(itemWidth, itemHeight);
        imageRequest.fetch();
        imageRequest.into(coverHolder.cover);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.ttdp_item_favaorite_video, parent, false);
        // Sizes are applied only when both are positive; otherwise the layout's own sizes stand.
        if (itemWidth > 0 && itemHeight > 0) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            } else {
                // Inflating with the parent and attachToRoot false normally supplies layout
                // params; this branch covers a root view that has none.
                layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            }
            itemView.setLayoutParams(layoutParams);
        }
        return new CoverViewHolder(itemView);
    }

    /**
     * Holds the cover and like-count views, found once per inflated cell, so binding does not
     * repeat the lookups.
     */
    private static class CoverViewHolder extends RecyclerView.ViewHolder {

        private final ImageView cover;
        private final TextView likeCount;

        public CoverViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.ttdp_grid_item_cover);
            likeCount = itemView.findViewById(R.id.ttdp_like_count);
        }
    }
}
