/*
 * Feeds a vertical swipe list of video items with native ads mixed in to a RecyclerView.
 * getItemViewType looks at the ad attached to each entry to pick a layout, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder sends each holder to the bind method for its
 * type; entries without an ad become video items. Video holders preload the clip, show the cover,
 * title and collect state, pass button taps to a VideoActionCallback, and may show a one-time
 * guide over the set button. Ad holders register their views with the ad SDK, whose show and click
 * callbacks feed eCPM reports. The activity field is taken from each bound holder's context and is
 * shared by the image loads, the guide and the express ad sizing.
 */
package com.garrilix.show.video.ui.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.garrilix.common.app.App;
import com.garrilix.common.event.GuideActionEvent;
import com.garrilix.common.event.GuideVisibilityEvent;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.utils.ClickUtil;
import com.garrilix.common.utils.DeviceUtil;
import com.garrilix.common.widget.XVideoView;
import com.garrilix.show.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdEcpmReporter;
import unnamed.Analytics;
import unnamed.AppConfigLoader;
import unnamed.AppLogger;
import unnamed.CircleGuideComponent;
import unnamed.HighlightGuideComponent;
import unnamed.SpHelper;
import unnamed.VideoActionCallback;
import unnamed.VideoCacheManager;

/**
 * 竖滑视频列表适配器
 */
public class VideoDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Incremented when a guide is scheduled; once it reaches 1 no later bind schedules another, so
     * each adapter instance schedules at most one guide.
     */
    private int guideShownCount;
    /**
     * Null until the first onBindViewHolder, which sets it from the holder's context; Glide,
     * showGuide and the express ad width all read it.
     */
    private Activity activity;
    private String tag = "VideoDetailsAdapter";
    /**
     * 数据集合
     */
    private List<VideoTypeListBean.Result.Data.Data_2> dataList;
    /**
     * 点击监听
     */
    private VideoActionCallback listener;
    /**
     * Request id of the last show reported for platform id 1, kept so that repeated show callbacks
     * for the same request are reported only once.
     */
    private String requestId;
    /**
     * Created on the first reportEcpm call and reused after that.
     */
    private AdEcpmReporter ecpmReporter;

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * in getItemCount and in every bind.
     */
    public VideoDetailsAdapter(List<VideoTypeListBean.Result.Data.Data_2> dataList, VideoActionCallback listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 4 and 7 share the large video layout, 5 is the vertical picture ad, 6 the express
        // container, and anything else (0) the video item; these numbers must match
        // getItemViewType and onBindViewHolder.
        if (viewType == 4 || viewType ==7) {
            return new LargeVideoAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_large_video_cs, parent, false));
        } else if (viewType == 5) {
            return new VerticalAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_vertical_pic_cs, parent, false));
        } else if (viewType == 6) {
            return new ExpressAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_expressad, parent, false));
        }  else {
            /*在正常视频情况下*/
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_details, parent, false));
            return holder;
        }
    }

    /**
     * 展示大视频
     */
    private void bindLargeVideoAd(RecyclerView.ViewHolder holder, int position) {
        // A holder of another type is ignored. Any exception thrown while binding is caught and
        // printed, so one bad ad does not stop the list from binding.
        if (holder instanceof LargeVideoAdViewHolder) {
            GMNativeAd ad = (GMNativeAd) dataList.get(position).getNativeAd();
            if (ad == null) return;
            try {
                LargeVideoAdViewHolder adViewHolder = (LargeVideoAdViewHolder) holder;
                adViewHolder.position = position;
                bindNativeAdView(ad, adViewHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从父View中移除，便于复用
     */
    private void removeFromParent(View view) {
        // An express view can still be attached to the container of a holder used earlier, and
        // Android throws IllegalStateException when a view that already has a parent is added
        // again, so it is detached first.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) parent;
                vp.removeView(view);
            }
        }
    }

    /**
     * 绑定普通视频数据
     */
    private void bindVideoItem(RecyclerView.ViewHolder holder, int position) {
        // Stores position, callback and data on the holder so onClick and onViewDetachedFromWindow
        // can use them. When the URL is empty, only these fields are set and none of the views are
        // touched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.position = position;
            viewHolder.callback = listener;
            VideoTypeListBean.Result.Data.Data_2 data = dataList.get(position);
            viewHolder.videoData = data;
            if (!TextUtils.isEmpty(data.getUrl())) {
                // 缓存视频
                VideoCacheManager.getInstance(activity).preload(data.getUrl(), position);
                Glide.with(activity).load(data.getPvurl()).placeholder(android.R.color.black).into(viewHolder.thumbView);
                viewHolder.titleView.setText(data.getNm());
                // The count is shown as stored with "w" added, so a store_num of 12 displays as
                // "12w".
                viewHolder.collectView.setText(data.getStore_num() + "w");
                // Only the string "1" counts as collected; any other value, null included, gives
                // the default icon.
                viewHolder.collected = TextUtils.equals(data.is_store(), "1");
                viewHolder.collectView.setCompoundDrawablesWithIntrinsicBounds(0,
                        viewHolder.collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
                if (data.getSong() != null){
                    // Shows song name and singer joined by a full-width colon; the else branch
                    // clears the text so a recycled holder does not keep the previous song.
                    viewHolder.authorView.setText(data.getSong().getName()+"："+data.getSong().getSinger());
                } else {
                    viewHolder.authorView.setText("");
                }
                // 显示引导提示
                if (guideShownCount == 0 && data.isGuide()) {
                    guideShownCount++;
                    viewHolder.setView.post(() -> scheduleGuide(viewHolder));

                }
            }
        }
    }

    /**
     * Passes straight through to showGuide.
     */
    private void scheduleGuide(ViewHolder viewHolder) {
        showGuide(viewHolder);
    }

    private void showGuide(ViewHolder viewHolder) {
        // 是否显示过引导
        SpHelper spHelper = SpHelper.INSTANCE;
        // Runs at most once per install: the preference flag is checked here and set just before
        // showing. It also needs an activity and a set button.
        if (!spHelper.getBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false) && activity != null && viewHolder.setView != null) {
            // Read once and captured by the dismiss listener. A value of 1 selects the highlight
            // component and logs a skip on dismiss. Other values select the circle component, and
            // only 0 also clicks the set button on dismiss.
            int guideSwitch = AppConfigLoader.config.getGuide_switch();
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(viewHolder.setView);
            builder.setAlpha(180);
            // Corner radius of 25 dp around the highlighted button, converted to pixels for the
            // current device.
            builder.setHighTargetCorner(DeviceUtil.dpToPx(activity, 25.0F));
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                    EventBus.getDefault().post(new GuideVisibilityEvent(true));
                }

                @Override
                public void onDismiss() {
                    AppLogger.debug("HomeGuide","onDismiss 引导1关闭 Guide_switch=="+guideSwitch);
                    if (guideSwitch == 0) {
                        // Set before performClick so that onClick passes true through
                        // videoData.setGuide to the callback; onClick then clears it, so only this
                        // synthetic click reports the guide.
                        viewHolder.guideShown = true;
                        // 模拟点击设置按钮
                        viewHolder.setView.performClick();
                    }else if (guideSwitch==1) {
                        Analytics.getInstance().trackEvent(App.context, "mfld_B_skip_guide");
                        EventBus.getDefault().post(new GuideActionEvent(2));
                    }
                    // Posted after either branch, so every dismiss ends with a hidden-guide event.
                    EventBus.getDefault().post(new GuideVisibilityEvent(false));

                }

            });
            if (guideSwitch==1){
                HighlightGuideComponent guideComponent = new HighlightGuideComponent();
                builder.addComponent(guideComponent);
            }else {
                CircleGuideComponent guideComponent = new CircleGuideComponent();
                builder.addComponent(guideComponent);
            }
            Guide guide = builder.createGuide();
            // The flag is saved before show, so the guide counts as seen as soon as it has been
            // built.
            spHelper.putBoolean("KEY_CALL_SHOW_SET_GUIDE_1", true);
            guide.show(activity);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries and entries without an ad are video items (0). An express ad is 6 whatever
        // its image mode. Otherwise image mode 5 gives 4, 15 gives 7, and 16 or any other mode
        // gives 5; a non-express ad with mode 3 therefore uses the vertical picture layout.
        VideoTypeListBean.Result.Data.Data_2 data = dataList.get(position);
        if (data == null || data.getNativeAd() == null) return 0;
        GMNativeAd ad = (GMNativeAd) data.getNativeAd();
        if (ad.isExpressAd()) return 6;
        if (ad.getAdImageMode() == 5) return 4;
        if (ad.getAdImageMode() == 16) return 5;
        if (ad.getAdImageMode() == 15) return 7;
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Refreshed on every bind. The cast requires the list's context to be an Activity, and the
        // ViewHolder constructor makes the same assumption.
        activity = (Activity) holder.itemView.getContext();
        // The type is computed again from the data rather than read from the holder, so routing
        // always follows the current entry.
        int viewType = getItemViewType(position);
        if (viewType ==4 || viewType ==7) {
            /*大视频Nativeview*/
            bindLargeVideoAd(holder, position);
        } else if (viewType == 5) {
            /*竖版图片广告*/
            bindVerticalAd(holder, position);
        } else if (viewType == 6) {
/*模板渲染*/
            bindExpressAd(holder, position);
        }else {
            bindVideoItem(holder, position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Cancels the preload for the URL stored at the holder's bound position; ad holders have
        // nothing to cancel.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ViewHolder) {
            VideoTypeListBean.Result.Data.Data_2 data = dataList.get(((ViewHolder) holder).position);
            VideoCacheManager.getInstance(holder.itemView.getContext()).cancel(data.getUrl());
        }
    }

    /**
     * 竖版图片广告
     */
    public void bindVerticalAd(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds the shared ad views first, then loads the main picture, which only this holder
        // type has.
        if (holder instanceof VerticalAdViewHolder) {

            GMNativeAd ad = (GMNativeAd) dataList.get(position).getNativeAd();
            if (ad == null) return;
            VerticalAdViewHolder verticalAdViewHolder = (VerticalAdViewHolder) holder;
            verticalAdViewHolder.position = position;
            bindNativeAdView(ad, verticalAdViewHolder);
            String imageUrl = ad.getImageUrl();
            AppLogger.debug(tag,"ad.getImageUrl()=="+imageUrl);
            if (ad.getImageUrl() != null) {
                Glide.with(activity).load(ad.getImageUrl()).into(verticalAdViewHolder.mainImageView);
            }
        }
    }

    /**
     * 绑定自渲染广告
     */
    private void bindNativeAdView(GMNativeAd ad, AdViewHolder adViewHolder) {
        // The dislike icon is hidden for every self-rendered ad.
        adViewHolder.dislikeView.setVisibility(View.GONE);
        // 绑定广告监听
        ad.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdClick() {
                AppLogger.debug(tag,"自渲染广告被点击");
                reportAdClick(ad);

            }

            @Override
            public void onAdShow() {
                AppLogger.debug(tag,"自渲染广告展示");
                reportAdShow(ad);
            }
        });
        // The whole item and its text and icon views are click targets, while the action button is
        // registered on its own as a creative view; viewBinder tells the SDK the layout ids of
        // these views.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adViewHolder.itemView);
        clickViews.add(adViewHolder.sourceView);
        clickViews.add(adViewHolder.titleView);
        clickViews.add(adViewHolder.descriptionView);
        clickViews.add(adViewHolder.iconView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(adViewHolder.creativeButton);

        ad.registerView((ViewGroup) adViewHolder.itemView, clickViews, creativeViews, adViewHolder.viewBinder);
        adViewHolder.titleView.setText(ad.getTitle());
        adViewHolder.descriptionView.setText(ad.getDescription());
        // Falls back to a fixed label when the ad has no source text.
        adViewHolder.sourceView.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        String iconUrl = ad.getIconUrl();
        if (iconUrl != null) {
            Glide.with(activity).load(iconUrl).into(adViewHolder.iconView);
        }
        TextView creativeButton = adViewHolder.creativeButton;
        int interactionType = ad.getInteractionType();
        // Interaction type 5 shows a fixed label; 4 shows the action text or one default; 2 and 3
        // show the action text or another default; any other type hides the button and logs. For
        // example, type 3 with empty action text shows the second default.
        switch (interactionType) {
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            case 4:
                creativeButton.setVisibility(View.VISIBLE);
                String btnText = TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText();
                creativeButton.setText(btnText);
                break;
            case 2:
            case 3:
                creativeButton.setVisibility(View.VISIBLE);
                btnText = TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText();
                creativeButton.setText(btnText);
                break;
            default:
                creativeButton.setVisibility(View.GONE);
                AppLogger.debug(tag, "交互类型异常");
        }
    }

    /**
     * The inflated item view is itself the container. bindExpressAd never calls bindNativeAdView,
     * so the inherited view fields are left unset.
     */
    private static class ExpressAdViewHolder extends AdViewHolder {

        FrameLayout expressContainer;

        public ExpressAdViewHolder(@NonNull View itemView) {
            super(itemView);
            expressContainer = (FrameLayout) itemView;
            // Tagging the item view with its holder lets code that only has the view get back to
            // the holder; every holder here does this.
            itemView.setTag(this);
        }
    }

    private static class VerticalAdViewHolder extends AdViewHolder {

        ImageView mainImageView;

        public VerticalAdViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_listitem_ad_title);
            sourceView = itemView.findViewById(R.id.tv_listitem_ad_source);
            descriptionView = itemView.findViewById(R.id.tv_listitem_ad_desc);
            mainImageView = itemView.findViewById(R.id.iv_listitem_image);
            iconView = itemView.findViewById(R.id.iv_listitem_icon);
            dislikeView = itemView.findViewById(R.id.iv_listitem_dislike);
            creativeButton = itemView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout logoLayout = itemView.findViewById(R.id.tt_ad_logo);
            // The ids given here must match listitem_ad_vertical_pic_cs, since registerView uses
            // this binder to find the title, picture, icon, button, source and logo views in the
            // registered item.
            viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_vertical_pic_cs)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .iconImageId(R.id.iv_listitem_icon)
                    .callToActionId(R.id.btn_listitem_creative)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .build();
            itemView.setTag(this);
        }
    }

    private static class LargeVideoAdViewHolder extends AdViewHolder {
        public LargeVideoAdViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_listitem_ad_title);
            descriptionView = itemView.findViewById(R.id.tv_listitem_ad_desc);
            sourceView = itemView.findViewById(R.id.tv_listitem_ad_source);
            FrameLayout videoContainer = itemView.findViewById(R.id.iv_listitem_video);
            iconView = itemView.findViewById(R.id.iv_listitem_icon);
            dislikeView = itemView.findViewById(R.id.iv_listitem_dislike);
            creativeButton = itemView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout logoLayout = itemView.findViewById(R.id.tt_ad_logo);
            // Same binder pattern for the large video layout, but with a media view container for
            // the SDK's video in place of a main image.
            viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_video_cs)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            itemView.setTag(this);
        }
    }

    /**
     * Fields shared by the self-rendered ad holders; subclass constructors fill the views and the
     * bind methods write position.
     */
    public static abstract class AdViewHolder extends RecyclerView.ViewHolder {
        public int position;
        TextView titleView;
        TextView sourceView;
        ImageView dislikeView;
        ImageView iconView;
        TextView creativeButton;
        TextView descriptionView;
        GMViewBinder viewBinder;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 视频类型ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Taken from the item view's context, which the cast requires to be an Activity;
         * startCollectAnimation checks it before touching views.
         */
        private final Activity activity;
        /**
         * 视频控件
         */
        public XVideoView videoView;
        public FrameLayout containerLayout;
        /**
         * 封面缩略图控件
         */
        public ImageView thumbView;
        /**
         * 控制叠加视图
         */
        private FrameLayout detailsLayout;
        /**
         * 视频标题控件
         */
        public TextView titleView;
        /**
         * 视频作者控件
         */
        private TextView authorView;
        /**
         * 视频设置按钮
         */
        private TextView setView;
        /**
         * 设为壁纸按钮
         */
        private TextView wallpaperView;
        /**
         * 设为彩铃按钮
         */
        private TextView ringView;
        /**
         * 收藏按钮
         */
        private TextView collectView;
        /**
         * 彩铃设置布局
         */
        private FrameLayout perLayout;
        /**
         * 开启彩铃
         */
        private ImageView ringOnIcon;
        /**
         * 收藏按钮动画控件
         */
        private LottieAnimationView collectAnim;

        /**
         * 视频预览
         */
        private TextView previewView;

        /**
         * Adapter position at the last bind, read by onViewDetachedFromWindow.
         */
        public int position;
        private Animation shakeAnim;
        /**
         * Local collect state: set on each bind from is_store, then flipped by each tap on the
         * collect button.
         */
        private boolean collected = false;
        private VideoTypeListBean.Result.Data.Data_2 videoData;
        private VideoActionCallback callback;
        /**
         * True only between the guide's dismiss and the click it triggers.
         */
        private boolean guideShown;

        ViewHolder(View itemView) {
            super(itemView);
            activity = (Activity) itemView.getContext();
            videoView = itemView.findViewById(R.id.tiktok_View);
            // The cover image is looked up inside the video widget, so it is a child of that view.
            thumbView = videoView.findViewById(R.id.iv_thumb);
            containerLayout = itemView.findViewById(R.id.container);
            detailsLayout = itemView.findViewById(R.id.detailsLay);
            titleView = itemView.findViewById(R.id.videoTitleTv);
            authorView = itemView.findViewById(R.id.videoAuthorTv);
            setView = itemView.findViewById(R.id.videoSetTv);
            wallpaperView = itemView.findViewById(R.id.setWallpaperTv);
            ringView = itemView.findViewById(R.id.setRingTv);
            collectView = itemView.findViewById(R.id.setCollectTv);
            perLayout = itemView.findViewById(R.id.perLay);
            ImageView ringOffIcon = itemView.findViewById(R.id.ringOffIv);
            ringOnIcon = itemView.findViewById(R.id.ringOnIv);
            previewView = itemView.findViewById(R.id.videoSetPreTv);
            collectAnim = itemView.findViewById(R.id.collectLav);
            itemView.setTag(this);
            // One listener serves six views, and onClick dispatches on the view id.
            setView.setOnClickListener(this);
            collectView.setOnClickListener(this);
            ringView.setOnClickListener(this);
            wallpaperView.setOnClickListener(this);
            previewView.setOnClickListener(this);
            videoView.setOnClickListener(this);
            if (shakeAnim == null) {
                // Moves the icon on Y from 0 to -60 px; with CycleInterpolator(1) each 500 ms run
                // goes up 60 px, down to 60 px below the start and back. A repeat count of -1
                // (INFINITE) keeps it going until clearAnimation.
                shakeAnim = new TranslateAnimation(0, 0, 0, -60);
                shakeAnim.setInterpolator(new CycleInterpolator(1));
                shakeAnim.setRepeatCount(-1);
                shakeAnim.setDuration(500);
            }
        }
        /**
         * 点击事件处理
         */
        @Override
        public void onClick(View v) {
            // Taps that ClickUtil.enableClick refuses are dropped before any state changes.
            if (!ClickUtil.enableClick()) {
                return;
            }
            int vId = v.getId();
            if (vId == R.id.setCollectTv) {
                //收藏点击，切换收藏状态图标
                collected = !collected;
                collectView.setCompoundDrawablesWithIntrinsicBounds(0,
                        collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
                // 开启动画
                if (collected) {
                    startCollectAnimation();
                }
                // 回调收藏状态
                if (callback != null) {
                    callback.onStoreClick(collected, videoData);
                }
            } else if (vId == R.id.setRingTv) {
                // 设为彩铃
                if (callback != null) {
                    // The first argument to onSetClick selects the action: 2 here, 1 for the
                    // wallpaper button, and 0 for the set and preview buttons.
                    callback.onSetClick(2, videoData);
                }
            } else if (vId == R.id.setWallpaperTv) {
                // 设为壁纸
                if (callback != null) {
                    callback.onSetClick(1, videoData);
                }
            } else if (vId == R.id.videoSetPreTv || vId == R.id.videoSetTv) {
                //点击"设置"，带上引导状态回调
                if (callback != null) {
                    // Tells the callback whether this click came from the guide's dismiss; the
                    // flag is then cleared, so later taps report false. Neither step runs when
                    // there is no callback.
                    videoData.setGuide(guideShown);
                    callback.onSetClick(0, videoData);
                    guideShown = false;
                }
            } else if (vId == R.id.tiktok_View) {
                //视频点击，切换控制布局的显示状态
                if (detailsLayout != null) {
                    // The details overlay and the ring layout each flip from their own current
                    // visibility rather than sharing one state.
                    detailsLayout.setVisibility(detailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                // 彩铃布局切换显示状态
                if (perLayout != null) {
                    perLayout.setVisibility(perLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // 彩铃开启按钮展示晃动动画
                    if (perLayout.getVisibility() == View.VISIBLE) {
                        if (ringOnIcon != null) {
                            ringOnIcon.startAnimation(shakeAnim);
                        }
                    } else {
                        if (ringOnIcon != null) {
                            ringOnIcon.clearAnimation();
                        }
                    }
                }
            }
        }
        /**
         * 收藏按钮动画
         */
        private void startCollectAnimation() {
            // Shows the Lottie view for one play and hides it again in onAnimationEnd.
            if (collectAnim != null) {
                collectAnim.setVisibility(View.VISIBLE);
                collectAnim.playAnimation();
                collectAnim.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The end callback can fire after the screen closes, so views are only
                        // touched while the activity is neither destroyed nor finishing.
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && collectAnim!=null) {
                            collectAnim.cancelAnimation();
                            collectAnim.setVisibility(View.GONE);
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
        }
    }

    /**
     * 渲染模板广告
     */
    private void bindExpressAd(RecyclerView.ViewHolder holder, int position) {
        // Sets the listener before render(), because sizing and attaching the view happen only in
        // onRenderSuccess.
        if (holder instanceof ExpressAdViewHolder) {
            GMNativeAd ad = (GMNativeAd) dataList.get(position).getNativeAd();
            if(ad==null)return;

            ExpressAdViewHolder expressHolder = (ExpressAdViewHolder) holder;
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onRenderFail(View view, String s, int i) {

                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    if (expressHolder.expressContainer != null) {
                        View renderView = ad.getExpressView();
                        int targetWidth = 0;
                        int targetHeight = 0;
                        // -1 and -2 equal MATCH_PARENT and WRAP_CONTENT, so these reported sizes
                        // are used as layout params directly.
                        if (width == -1 && height == -2) {
                            targetWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                            targetHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            // 按屏幕宽度等比缩放高度
                            targetWidth = UIUtils.getScreenWidth(activity);
                            // Height keeps the rendered aspect ratio: a 600×300 render on a 1080
                            // px wide screen gets 1080 × 300 / 600 = 540 px.
                            targetHeight = (int) (targetWidth * height / width);
                        }
                        if (renderView != null) {
                            removeFromParent(renderView);
                            FrameLayout.LayoutParams expressViewParam = new FrameLayout.LayoutParams(targetWidth, targetHeight);
                            if (expressHolder.expressContainer != null) {
                                // Removes views left in a recycled container before adding this
                                // ad's view.
                                expressHolder.expressContainer.removeAllViews();
                                expressHolder.expressContainer.addView(renderView, expressViewParam);
                            }
                        }
                    }
                }

                @Override
                public void onAdShow() {
                    reportAdShow(ad);
                }

                @Override
                public void onAdClick() {

                    reportAdClick(ad);
                }
            });
            //开始渲染模板广告
            try {
                // A failed render call is printed and does not stop binding.
                ad.render();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports a click with party "2" for platform ids 1, 3, 7 and 6, each with its own network
     * label; other ids, or an ad without show eCPM info, are not reported.
     */
    private void reportAdClick(GMNativeAd ad) {
        if (ad != null) {
            GMAdEcpmInfo showAdInfo = ad.getShowEcpm();
            if (showAdInfo != null) {
                if (ad.getAdNetworkPlatformId() == 1) {
                    reportEcpm(ad.getAdNetworkRitId(), "穿山甲", "信息流", "2", showAdInfo.getPreEcpm(), showAdInfo.getRequestId());
                }
                if (ad.getAdNetworkPlatformId()==3){
                    reportEcpm(ad.getAdNetworkRitId(),"广点通","信息流","2",showAdInfo.getPreEcpm(), showAdInfo.getRequestId());
                }
                if (ad.getAdNetworkPlatformId()==7){
                    reportEcpm(ad.getAdNetworkRitId(),"快手","信息流","2",showAdInfo.getPreEcpm(), showAdInfo.getRequestId());
                }
                if (ad.getAdNetworkPlatformId()==6){
                    reportEcpm(ad.getAdNetworkRitId(),"百度","信息流","2",showAdInfo.getPreEcpm(), showAdInfo.getRequestId());
                }
            }
        }
    }
    private void reportAdShow(GMNativeAd ad) {
        if (ad != null) {
            GMAdEcpmInfo showEcpm = ad.getShowEcpm();
            if (showEcpm != null) {
                AppLogger.info(tag, "onRewardedAdShow ad RequestId = " + requestId);
                // For platform id 1 a show is reported only when its request id differs from the
                // stored one, which is then replaced: shows for request a, a, b report a once and
                // then b. Shows for ids 3, 7 and 6 are reported every time with party "1".
                if (ad.getAdNetworkPlatformId() == 1 && (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && !requestId.equals(showEcpm.getRequestId())))) {
                    AppLogger.info(tag, "onRewardedAdShow new RequestId = " + showEcpm.getRequestId());
                    requestId = showEcpm.getRequestId();
                    reportEcpm(ad.getAdNetworkRitId(), "穿山甲", "信息流", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                }
                if (ad.getAdNetworkPlatformId()==3){
                    reportEcpm(ad.getAdNetworkRitId(),"广点通","信息流","1",showEcpm.getPreEcpm(), showEcpm.getRequestId());
                }
                if (ad.getAdNetworkPlatformId()==7){
                    reportEcpm(ad.getAdNetworkRitId(),"快手","信息流","1",showEcpm.getPreEcpm(), showEcpm.getRequestId());
                }
                if (ad.getAdNetworkPlatformId()==6){
                    reportEcpm(ad.getAdNetworkRitId(),"百度","信息流","1",showEcpm.getPreEcpm(), showEcpm.getRequestId());
                }
            }
        }
    }

    /**
     * abParam carries the network label. A fixed page label is added before requestId in the call
     * to the reporter.
     */
    public void reportEcpm(String id, String abParam, String type, String party, String price,String requestId) {
        if (ecpmReporter == null) {
            ecpmReporter = new AdEcpmReporter();
        }
        ecpmReporter.report(id, abParam, type, party, price, "来电秀详情界面",requestId);
    }
}
