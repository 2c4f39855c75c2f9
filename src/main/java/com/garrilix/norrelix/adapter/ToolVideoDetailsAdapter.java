/*
 * Fills a RecyclerView with one full-page item per video: thumbnail, title, song line, and the
 * collect and like counts with their icons. Binding an item starts a preload of its URL through
 * VideoCacheManager. Detaching the item cancels that preload, using the position saved on the
 * holder. Each ViewHolder keeps its bound item and its own collected and liked flags, and updates
 * its views at once when tapped. It then reports the tap to the shared VideoActionCallback, with a
 * numeric action code for the three "set" buttons.
 */
package com.garrilix.norrelix.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.utils.ClickUtil;
import com.garrilix.common.utils.NumberFormatUtil;
import com.garrilix.common.widget.XVideoView;
import com.garrilix.norrelix.R;

import java.util.List;

import unnamed.CountParser;
import unnamed.VideoActionCallback;
import unnamed.VideoCacheManager;

public class ToolVideoDetailsAdapter extends RecyclerView.Adapter<ToolVideoDetailsAdapter.ViewHolder> {

    /**
     * Taken from the most recently bound holder and used as the context for the cache manager and
     * Glide.
     */
    private Activity activity;
    private List<VideoTypeListBean.Result.Data.Data_2> videos;

    private VideoActionCallback listener;

    public ToolVideoDetailsAdapter(List<VideoTypeListBean.Result.Data.Data_2> list, VideoActionCallback listener) {
        // Only the reference is stored, so changes made to the caller's list show up here after a
        // notify call.
        this.videos = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        if (videos != null) {
            return videos.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public ToolVideoDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_item_video_details, parent, false);
        return new ToolVideoDetailsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Saved so onViewDetachedFromWindow can find this item's URL again later.
        holder.position = position;
        activity = holder.activity;
        holder.listener = listener;
        VideoTypeListBean.Result.Data.Data_2 mVideo = videos.get(position);
        holder.data = mVideo;
        // An item without a URL gets no preload, thumbnail or texts. Only its position, listener
        // and data are set.
        if(TextUtils.isEmpty(mVideo.getUrl())){
            return;
        }
        VideoCacheManager.getInstance(activity).preload(mVideo.getUrl(), position);
        Glide.with(activity)
                .load(mVideo.getPvurl())
                .placeholder(android.R.color.black)
                .into(holder.thumb);
        holder.titleText.setText(mVideo.getNm());
        // The raw store count gets a "w" suffix appended, so a value of 12 is shown as "12w".
        holder.setCollectText.setText(mVideo.getStore_num() + "w");
        // Only the exact string "1" counts as collected. Any other value, including null, shows
        // the default icon.
        holder.collected = TextUtils.equals(mVideo.is_store(),"1");
        holder.setCollectText.setCompoundDrawablesWithIntrinsicBounds(0, holder.collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
        // On bind the like count is shown as stored. After a like tap it is reformatted through
        // NumberFormatUtil.
        holder.setLikeText.setText(mVideo.getDz_num());
        holder.liked = TextUtils.equals(mVideo.is_dz(),"1");
        holder.setLikeText.setCompoundDrawablesWithIntrinsicBounds(0, holder.liked ? R.mipmap.details_icon_like_select : R.mipmap.details_icon_like, 0, 0);
        if (mVideo.getSong() != null) {
            // Shows the song name and singer joined by a full-width colon. A missing song clears
            // any text left from an earlier bind.
            holder.authorText.setText(mVideo.getSong().getName() + "：" + mVideo.getSong().getSinger());
        } else {
            holder.authorText.setText("");
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the position recorded at bind time to find the URL whose preload should stop.
        VideoTypeListBean.Result.Data.Data_2 video = videos.get(holder.position);
        VideoCacheManager.getInstance(holder.itemView.getContext()).cancel(video.getUrl());
    }

    /**
     * Holds the views of one item and handles all of its taps. Its collected and liked flags are
     * set by onBindViewHolder and then change only through taps.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public XVideoView videoView;
        public ImageView thumb;
        public FrameLayout containerLayout;
        public TextView titleText;

        /**
         * The item view's context is cast to Activity, so the list must be inflated from an
         * Activity context.
         */
        private final Activity activity;
        private RelativeLayout detailsLayout;
        private TextView authorText;
        private TextView videoSetText,setWallpaperText,setRingText,setCollectText,setLikeText;
        private FrameLayout perLayout;
        private ImageView ringOnIcon;
        private TextView videoSetPreText;
        /**
         * The bound video item. A like tap rewrites its like count in place, and callbacks receive
         * it as is.
         */
        private VideoTypeListBean.Result.Data.Data_2 data;
        public int position;
        private boolean collected = false;
        private boolean liked = false;
        private LottieAnimationView collectAnimView;

        private VideoActionCallback listener;

        private Animation ringAnimation;

        ViewHolder(View itemView) {
            super(itemView);
            activity = ((Activity) itemView.getContext());
            videoView = itemView.findViewById(R.id.tiktok_View);
            // The thumbnail is looked up inside the video view, not the whole item.
            thumb = videoView.findViewById(R.id.iv_thumb);
            containerLayout = itemView.findViewById(R.id.container);
            detailsLayout = itemView.findViewById(R.id.detailsLay);
            titleText = itemView.findViewById(R.id.videoTitleTv);
            authorText = itemView.findViewById(R.id.videoAuthorTv);
            videoSetText = itemView.findViewById(R.id.videoSetTv);
            setWallpaperText = itemView.findViewById(R.id.setWallpaperTv);
            setRingText = itemView.findViewById(R.id.setRingTv);
            setCollectText = itemView.findViewById(R.id.setCollectTv);
            setLikeText = itemView.findViewById(R.id.setLikeTv);
            perLayout = itemView.findViewById(R.id.perLay);
            ImageView ringOffIcon = itemView.findViewById(R.id.ringOffIv);
            ringOnIcon = itemView.findViewById(R.id.ringOnIv);
            videoSetPreText = itemView.findViewById(R.id.videoSetPreTv);
            collectAnimView = itemView.findViewById(R.id.collectLav);
            // Stores the holder as the item view's tag, so it can be fetched back from the view.
            itemView.setTag(this);

            videoSetText.setOnClickListener(this);
            setCollectText.setOnClickListener(this);
            setRingText.setOnClickListener(this);
            setWallpaperText.setOnClickListener(this);
            videoSetPreText.setOnClickListener(this);
            videoView.setOnClickListener(this);
            setLikeText.setOnClickListener(this);

            if (ringAnimation == null) {
                // Moves the icon 60 pixels up and 60 down. CycleInterpolator(1f) runs one full
                // sine cycle every 500 ms, and the cycle repeats until clearAnimation is called.
                ringAnimation = new TranslateAnimation(0f, 0f, 0f, -60f);
                ringAnimation.setInterpolator(new CycleInterpolator(1f));
                ringAnimation.setRepeatCount(Animation.INFINITE);
                ringAnimation.setDuration(500);
            }

            itemView.setTag(this);
        }

        /**
         * Shows the Lottie view and plays it once. It is hidden again when the animation ends.
         */
        private void playCollectAnim(){
            if(collectAnimView == null){
                return;
            }
            collectAnimView.setVisibility(View.VISIBLE);
            collectAnimView.playAnimation();
            collectAnimView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The end callback may fire after the page is closing, so the view is touched
                    // only while the activity is still alive.
                    if(activity != null && !activity.isDestroyed() && !activity.isFinishing() && collectAnimView != null){
                        collectAnimView.cancelAnimation();
                        collectAnimView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        @Override
        public void onClick(View view) {
            // Taps refused by ClickUtil.enableClick are dropped before any flag or view changes.
            if (!ClickUtil.enableClick()) {
                return;
            }
            if (view.getId() == R.id.setCollectTv) { //收藏
                // Flips the local flag and icon at once. The animation plays only when the item
                // becomes collected, and the store count text stays unchanged.
                collected = !collected;
                setCollectText.setCompoundDrawablesWithIntrinsicBounds(0, collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
                if(collected){
                    playCollectAnim();
                }
                if(listener != null){
                    listener.onStoreClick(collected,data);
                }
            } else if (view.getId() == R.id.setLikeTv) { //点赞
                liked = !liked;
                setLikeText.setCompoundDrawablesWithIntrinsicBounds(0, liked ? R.mipmap.details_icon_like_select : R.mipmap.details_icon_like, 0, 0);
                // Parses the current count, adds or subtracts one, and stores it back as a string.
                // If the count parses as 41, liking stores "42" and unliking then stores "41"
                // again.
                data.setDz_num(((liked ? (CountParser.parseCount(data.getDz_num()) + 1) : (CountParser.parseCount(data.getDz_num()) - 1)) + ""));
                setLikeText.setText(NumberFormatUtil.formatCount(CountParser.parseCount(data.getDz_num())));
                if(listener != null){
                    // The like toggle is reported through onCollectChanged, with the new state and
                    // the item carrying the updated count.
                    listener.onCollectChanged(liked,data);
                }
            } else if(view.getId() == R.id.setRingTv){   //设置来电铃声
                // onSetClick is told the action only by number: 0 call show, 1 wallpaper, 2
                // ringtone.
                if(listener != null){
                    listener.onSetClick(2,data);
                }
            } else if(view.getId() == R.id.setWallpaperTv){     //设置全屏壁纸
                if(listener != null){
                    listener.onSetClick(1,data);
                }
            } else if(view.getId() == R.id.videoSetPreTv || view.getId() == R.id.videoSetTv){    //设置来电秀
                if(listener != null){
                    listener.onSetClick(0,data);
                }
            } else if(view.getId() == R.id.tiktok_View){    //单击
                // A tap on the video toggles the details panel and the per panel separately, each
                // based on its own current visibility.
                if(detailsLayout != null){
                    detailsLayout.setVisibility(detailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                if(perLayout != null){
                    perLayout.setVisibility(perLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // The ring icon bounces only while the per panel is visible, and its animation
                    // is cleared when the panel hides.
                    if(perLayout.getVisibility() == View.VISIBLE){
                        if(ringOnIcon != null){
                            ringOnIcon.startAnimation(ringAnimation);
                        }
                    }else{
                        if(ringOnIcon != null){
                            ringOnIcon.clearAnimation();
                        }
                    }
                }
            }
        }
    }

}
