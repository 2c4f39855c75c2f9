/*
 * Shows the accounts a user follows on the home page as rows with an avatar, a name and a follow
 * toggle. Rows are inflated at itemWidth, which is worked out once from the profile params. A
 * follow tap flips the item's followed flag and the button at once, broadcasts the change, and
 * then sends the follow or unfollow request through FollowManager. A row tap opens the author page
 * for the item at its current position. setItems passes the first page straight through; after
 * that it passes only items whose id is new. update(position) redraws one visible row's button
 * from the item's current state.
 */
package com.bytedance.sdk.dp.proguard.userfocus;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.proguard.author.FeedParams;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DrawItemData;
import unnamed.FeatureFlags;
import unnamed.FollowManager;
import unnamed.SceneHelper;
import unnamed.ToastUtils;

public class UserFocusAdapter extends BaseHomePageAdapter<DrawItemData> {

    private final DPWidgetUserProfileParam userProfileParam;
    /**
     * Pixel width applied to each row; zero or below leaves the inflated width as it is.
     */
    private int itemWidth = 0;
    private RecyclerView recyclerView;
    private final Map<String, Object> extraParams;
    /**
     * Filled by resolveScene in the constructor and sent with each follow request.
     */
    private String sceneName;

    public UserFocusAdapter(DPHomePageViewModel viewModel, DPWidgetUserProfileParam userProfileParam, Map<String, Object> extraParams) {
        super(viewModel, DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE);
        this.userProfileParam = userProfileParam;
        this.extraParams = extraParams;
        initItemWidth();
        resolveScene();
    }

    private void initItemWidth() {
        int itemWidth = this.userProfileParam.mWidth;
        // An mWidth of 0 means full screen width; any other value is read as dp, so 180 becomes
        // dp2px(180) pixels.
        if (itemWidth == 0) {
            this.itemWidth = DensityUtils.getScreenWidth(InnerManager.getContext());
        } else {
            this.itemWidth = DensityUtils.dp2px(itemWidth);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so update can find a bound holder; update does nothing before attach.
        this.recyclerView = recyclerView;
    }

    public void update(int position) {
        if (recyclerView == null) {
            return;
        }
        try {
            // Returns null when the row is not laid out, so off-screen positions are skipped; any
            // error here is swallowed.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof FocusViewHolder) {
                FocusViewHolder focusViewHolder = (FocusViewHolder) holder;
                boolean isFocus = FeatureFlags.isFollowed(getItem(position));
                updateFollowButton(isFocus, focusViewHolder.followView);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void setItems(List<DrawItemData> list) {
        // When the current list is empty, the new list is taken as is, without de-duplication.
        if (this.itemList.isEmpty()) {
            super.setItems(list);
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // LinkedHashMap keeps the incoming order. A later item with a repeated id replaces the
        // value but keeps the first slot, and null items are dropped.
        Map<String, DrawItemData> map = new LinkedHashMap<>();

        for (int size = list.size() - 1, i = 0; i <= size; i++) {
            DrawItemData drawItemData = list.get(i);
            if (drawItemData != null) {
                map.put(drawItemData.getId(), drawItemData);
            }
        }

        Set<String> keySet = map.keySet();

        // Drop the entries that are already in the list.
        for (int size2 = this.itemList.size() - 1, i2 = 0; i2 <= size2; i2++) {
            DrawItemData drawItemData2 = this.itemList.get(i2);
            if (drawItemData2 != null && keySet.contains(drawItemData2.getId())) {
                map.remove(drawItemData2.getId());
            }
        }

        // Example: current [a, b] and incoming [b, c, c2], where c2 has c's id, give map {b, c2},
        // then [c2] once b is removed. If every id is already present, an empty list is passed on.
        List<DrawItemData> drawItemDataList = new ArrayList<>();
        for (Map.Entry<String, DrawItemData> entry : map.entrySet()) {
            drawItemDataList.add(entry.getValue());
        }

        super.setItems(drawItemDataList);
    }


    private void updateFollowButton(boolean isFocus, TextView textView) {
        if (textView == null) {
            return;
        }
        if (isFocus) {
            textView.setBackgroundResource(R.drawable.ttdp_shape_author2_follow_yes);
            textView.setText(R.string.ttdp_home_page_focused_text);
        } else {
            textView.setBackgroundResource(R.drawable.ttdp_shape_author2_follow);
            textView.setText(R.string.ttdp_home_page_focus_text);
        }
    }

    /**
     * Caches the name derived from mScene and falls back to the fixed draw scene when SceneHelper
     * gives nothing. The constructor calls it only for this side effect.
     */
    private String resolveScene() {
        if (TextUtils.isEmpty(sceneName)) {
            sceneName = SceneHelper.getSceneName(userProfileParam.mScene);
        }
        if (TextUtils.isEmpty(sceneName)) {
            sceneName = "hotsoon_video_detail_draw";
        }
        return sceneName;
    }

    @Override
    protected void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FocusViewHolder viewHolder = (FocusViewHolder) holder;
        // Follow clicks use this item captured at bind time.
        final DrawItemData item = itemList.get(position);
        if (item == null) {
            return;
        }
        loadAvatar(viewHolder, item.getAvatarUrl());
        viewHolder.nameView.setText(item.getName());
        updateFollowButton(FeatureFlags.isFollowed(item), viewHolder.followView);
        viewHolder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isFocus = FeatureFlags.isFollowed(item);
                // FollowManager may veto the action for the target state !isFocus. A request
                // already in flight for this id also drops the tap, which prevents duplicate
                // calls.
                if (FollowManager.getInstance().shouldIntercept(v.getContext(), !isFocus)) {
                    return;
                }
                if (FollowManager.getInstance().isRequesting(item.getId())) {
                    return;
                }
                // The flag and button change before the request is sent, and notifyChange tells
                // other listeners right away.
                if (!isFocus) {
                    item.setFollowed(true);
                    // 更新按钮
                    updateFollowButton(true, viewHolder.followView);
                    FollowManager.getInstance().notifyChange(item);
                    FollowManager.getInstance().follow(0, item.getId(), 25, sceneName);
                } else {
                    item.setFollowed(false);
                    viewHolder.followView.setText(R.string.ttdp_home_page_focus_text);
                    FollowManager.getInstance().notifyChange(item);
                    FollowManager.getInstance().unfollow(0, item.getId(), 25, sceneName);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the row may have moved since binding;
                // NO_POSITION means the holder has no adapter position.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                DrawItemData item = itemList.get(currentPosition);
                // A missing or invalid account shows a toast instead of opening the page.
                if (item == null || item.isInvalid()) {
                    ToastUtils.show(v.getContext(), "该账号由于注销等原因，已失效");
                    return;
                }
                // Recomputed here with the same fallback as resolveScene, rather than read from
                // sceneName.
                String sceneType = SceneHelper.getSceneName(userProfileParam.mScene);
                if (TextUtils.isEmpty(sceneType)) {
                    sceneType = "hotsoon_video_detail_draw";
                }
                String sourcePage = userProfileParam.mScene;

                FeedParams feedParams = FeedParams.create();
                feedParams.setParams(userProfileParam);
                feedParams.setFromType(3);
                feedParams.setClickSource("click_homepage");

                DPAuthor2Activity.launch(null, item, sceneType, sourcePage, feedParams, extraParams);
            }
        });
    }


    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives layout params of the parent's
        // type, which then get the fixed width.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_item_focus, parent, false);
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params != null) {
                params.width = itemWidth;
            } else {
                // -2 is WRAP_CONTENT, used for the height when the layout had no params.
                params = new ViewGroup.LayoutParams(itemWidth, -2);
            }

            itemView.setLayoutParams(params);
        }
        return new FocusViewHolder(itemView);
    }

    private void loadAvatar(FocusViewHolder viewHolder, String avatarUrl) {
        // Empty or null URLs skip the request. RGB_565 uses 2 bytes per pixel instead of the 4 of
        // ARGB_8888, which halves avatar memory.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageRequest request = ImageLoader.with(viewHolder.itemView.getContext()).load(avatarUrl);
            request.tag("home_page");
            request.config(Bitmap.Config.RGB_565);
            request.placeholder(R.drawable.ttdp_head);
            request.centerCrop();
            request.into(viewHolder.avatarView);
        }
    }


    /**
     * Holds the three child views, looked up once per inflated row.
     */
    private static class FocusViewHolder extends RecyclerView.ViewHolder {

        private final DPCircleImage avatarView;
        private final TextView nameView;
        private final TextView followView;

        public FocusViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ttdp_user_avatar);
            nameView = itemView.findViewById(R.id.ttdp_user_name);
            followView = itemView.findViewById(R.id.ttdp_user_follow_text);
        }
    }
}
