/*
 * A RecyclerView adapter for a vertically scrolled feed that mixes video detail items with native
 * ads, all taken from one shared list. getItemViewType picks a layout from each entry's native ad
 * (or 0 when it has none), onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * sends the holder to bindVideoItem, bindVideoAd, bindImageAd or bindExpressAd. Every bind first
 * stores the holder's Activity in a field, and Glide, the video cache and the guide overlay all
 * read that field afterwards. Ad show and click callbacks flow through reportAdShow or
 * reportAdClick into reportAd. Video buttons forward numeric action codes and label taps to the
 * ItemActionListener.
 */
package com.garrilix.show.feed.ui.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.binioter.guideview.GuideBuilder;
import com.binioter.guideview.Guide;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.garrilix.common.app.App;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.event.GuideClickEvent;
import com.garrilix.common.event.GuideVisibilityEvent;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.DensityUtils;
import com.garrilix.common.widget.XVideoView;
import com.garrilix.show.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLogger;
import unnamed.AdEcpmReporter;
import unnamed.EventTracker;
import unnamed.GuideOverlay;
import unnamed.SpHelper;
import unnamed.VideoCacheManager;

/**
 * 视频详情页适配器
 */

public class VideoDetailsNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference to the caller's list, so the caller's later edits show up here and need
     * the usual notify calls. Each entry is either a video item or carries an ad in getNativeAd().
     * getItemCount treats null as empty, but the bind and type methods index into it directly.
     */
    private List<VideoTypeListBean.Result.Data.Data_2> dataList;

    private ItemActionListener listener;
    /**
     * Reassigned from the bound holder's context on every onBindViewHolder and null until the
     * first bind. showGuide returns early while it is null.
     */
    private Activity activity;
    private String logTag = "VideoDetailsAdapter";
    /**
     * The last request id that reportAdShow reported for platform id 1. A later show with the same
     * id is not reported again.
     */
    private String requestId;
    /**
     * Created lazily by the first reportAd call and then reused for the adapter's lifetime.
     */
    private AdEcpmReporter statReporter;
    /**
     * The click-span colour for the second and third labels written into the author line.
     */
    private int labelColor = Color.parseColor("#FFFFE731");

    public VideoDetailsNewAdapter(List<VideoTypeListBean.Result.Data.Data_2> list, ItemActionListener listener) {
        this.dataList = list;
        this.listener = listener;
    }

    /**
     * The holder for view types 4 and 7. It finds the ad views in listitem_ad_large_video_cs and
     * builds a GMViewBinder over the same ids, so the SDK can place its media into
     * iv_listitem_video and its logo into tt_ad_logo.
     */
    private static class VideoAdViewHolder extends AdViewHolder {
        public VideoAdViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_listitem_ad_title);
            descView = (TextView) itemView.findViewById(R.id.tv_listitem_ad_desc);
            sourceView = (TextView) itemView.findViewById(R.id.tv_listitem_ad_source);
            FrameLayout mediaContainer = (FrameLayout) itemView.findViewById(R.id.iv_listitem_video);
            iconView = (ImageView) itemView.findViewById(R.id.iv_listitem_icon);
            dislikeView= (ImageView) itemView.findViewById(R.id.iv_listitem_dislike);
            ctaView = (TextView) itemView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout logoLayout = (RelativeLayout) itemView.findViewById(R.id.tt_ad_logo);
            // The binder's layout id and each of its view ids must match the layout that
            // onCreateViewHolder inflates for this holder, because registerView in bindNativeAd
            // resolves views through this binder.
            viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_video_cs)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            // Tagging the root with the holder lets code that only has the item view get back to
            // its holder.
            itemView.setTag(this);
        }
    }

    /**
     * The holder for view type 5. Unlike the video holder it declares a main image id in the
     * binder, and it keeps imageView so bindImageAd can load the ad's picture into it.
     */
    private static class ImageAdViewHolder extends AdViewHolder {
        ImageView imageView;
        public ImageAdViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_listitem_ad_title);
            sourceView = (TextView) itemView.findViewById(R.id.tv_listitem_ad_source);
            descView = (TextView) itemView.findViewById(R.id.tv_listitem_ad_desc);
            imageView = (ImageView) itemView.findViewById(R.id.iv_listitem_image);
            iconView = (ImageView) itemView.findViewById(R.id.iv_listitem_icon);
            dislikeView= (ImageView) itemView.findViewById(R.id.iv_listitem_dislike);
            ctaView = (TextView) itemView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout logoLayout = (RelativeLayout) itemView.findViewById(R.id.tt_ad_logo);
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

    /**
     * The holder for view type 6. The inflated root of listitem_ad_expressad is cast directly to
     * FrameLayout, so that layout's root must stay a FrameLayout.
     */
    private static class ExpressAdViewHolder extends AdViewHolder {
        FrameLayout expressContainer;
        public ExpressAdViewHolder(@NonNull View itemView) {
            super(itemView);
            expressContainer = (FrameLayout) itemView;
            itemView.setTag(this);
        }
    }

    /**
     * Base holder for the self-rendered ads. Subclasses fill these fields, and bindNativeAd reads
     * every one of them. ExpressAdViewHolder leaves them unset and never goes through
     * bindNativeAd. The bind methods write position.
     */
    public static abstract class AdViewHolder extends RecyclerView.ViewHolder  {
        public int position;
        TextView titleView;
        TextView descView;
        TextView sourceView;
        ImageView iconView;
        ImageView dislikeView;
        TextView ctaView;
        GMViewBinder viewBinder;
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * The holder for ordinary video items (view type 0). bindVideoItem sets its item, listener and
     * position on every bind. Its button clicks all arrive at onClick, which turns them into
     * listener calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public XVideoView videoView;
        public FrameLayout container;
        public TextView titleView;

        public ImageView thumbView;
        private TextView authorView;
        private TextView tagView;
        private TextView setButton;
        private TextView wallpaperButton;
        private TextView ringButton;

        public TextView collectButton;
        private TextView saveButton;
        private TextView presetButton;
        private LottieAnimationView collectAnimation;
        private VideoTypeListBean.Result.Data.Data_2 item;
        private ItemActionListener listener;
        private boolean needGuide;
        private final Activity activity;
        public boolean collected = false;
        public int position;
        private Animation shakeAnimation;

        ViewHolder(View view) {
            super(view);
            // Casting the context assumes the list was inflated with an Activity context. Any
            // other context makes this cast throw.
            activity = (Activity) view.getContext();
            videoView = view.findViewById(R.id.tiktok_View);
            // The thumbnail is looked up inside the video view, not the item root, so iv_thumb
            // must live inside the XVideoView's own layout.
            thumbView = videoView.findViewById(R.id.iv_thumb);
            container = view.findViewById(R.id.container);

            ConstraintLayout infoPanel = view.findViewById(R.id.detailsLay);
            titleView = view.findViewById(R.id.videoTitleTv);
            authorView = view.findViewById(R.id.videoAuthorTv);
            tagView = view.findViewById(R.id.tvVideoTag);

            setButton = view.findViewById(R.id.videoSetTv);
            wallpaperButton = view.findViewById(R.id.setWallpaperTv);
            ringButton = view.findViewById(R.id.setRingTv);
            collectButton = view.findViewById(R.id.setCollectTv);
            saveButton = view.findViewById(R.id.saveTv);

            FrameLayout ringControlLayout = view.findViewById(R.id.perLay);
            ImageView ringMuteIcon = view.findViewById(R.id.ringOffIv);
            ImageView ringActiveIcon = view.findViewById(R.id.ringOnIv);

            presetButton = view.findViewById(R.id.videoSetPreTv);

            collectAnimation = view.findViewById(R.id.collectLav);

            view.setTag(this);

            setButton.setOnClickListener(this);
            collectButton.setOnClickListener(this);
            ringButton.setOnClickListener(this);
            wallpaperButton.setOnClickListener(this);
            presetButton.setOnClickListener(this);
            saveButton.setOnClickListener(this);

            // The field is still null in the constructor, so this branch always runs.
            // CycleInterpolator(1) traces one sine period every 500 ms. With the -60 px Y delta
            // the view rises 60 px, passes back through the start to 60 px below, then returns,
            // repeating endlessly because of repeat count -1.
            if (shakeAnimation == null){
                shakeAnimation = new TranslateAnimation(
                        0,0,0,-60);
                shakeAnimation.setInterpolator(new CycleInterpolator(1));
                shakeAnimation.setRepeatCount(-1);//-1表示无限循环
                shakeAnimation.setDuration(500);
            }


        }

        /**
         * Shows the Lottie view and plays it once. The listener added here removes all listeners
         * and hides the view when the animation ends, so repeated collects do not stack listeners.
         * If the activity is finishing at that moment, the listener and the visible view are left
         * as they are.
         */
        private void playCollectAnimation() {
            if (collectAnimation != null) {

                collectAnimation.setVisibility(View.VISIBLE);
                collectAnimation.playAnimation();
                collectAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            if (collectAnimation != null) {
                                collectAnimation.removeAllAnimatorListeners();
                                collectAnimation.setVisibility(View.GONE);
                            }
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


        @Override
        public void onClick(View v) {
            // ClickUtils.canClick throttles taps, and a rejected tap is dropped for every button.
            if (!ClickUtils.canClick()) {
                return;
            }
            // Action codes go by view id: 3 for saveTv, 2 for setRingTv, 1 for setWallpaperTv, and
            // 0 for both videoSetPreTv and videoSetTv. Collecting uses its own callback instead of
            // a code.
            int id = v.getId();
            if (id == R.id.saveTv) {
                if (listener != null) {
                    listener.onActionClick(3, item);
                }
            } else if (id == R.id.setCollectTv) {
                // The state and icon flip before the listener hears of it, so the listener
                // receives the new value. With no listener the icon still toggles. The next bind
                // resets the state from the item's is_store value.
                collected = !collected;
                collectButton.setCompoundDrawablesWithIntrinsicBounds(0, collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
                if (collected) {
                    playCollectAnimation();
                }
                if (listener != null) {
                    listener.onCollectToggled(collected, item);
                }
            } else if (id == R.id.setRingTv) {
                if (listener != null) {
                    listener.onActionClick(2, item);
                }
            } else if (id == R.id.setWallpaperTv) {
                if (listener != null) {
                    listener.onActionClick(1, item);
                }
            } else if (id == R.id.videoSetPreTv || id == R.id.videoSetTv) {
                if (listener != null) {
                    // The guide flag is written into the item only when a listener exists, and it
                    // is cleared after being passed on, so only the first set click carries it.
                    item.setGuide(needGuide);
                    listener.onActionClick(0, item);
                    needGuide = false;
                }
            }
        }

    }

    /**
     * Counts guides this adapter has scheduled. bindVideoItem only schedules while it is 0, so
     * each adapter instance schedules at most one guide.
     */
    private int guideShownCount;
    /**
     * Kept in a field so the overlay's click callback can dismiss the guide built in this method.
     */
    private Guide guideView;
    private void showGuide(ViewHolder holder) {
        // The preference flag is written before the guide is shown, so once it is true the guide
        // never appears again while the preference persists. A missing activity or set button also
        // skips the guide.
        if (SpHelper.INSTANCE.getBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false) || activity == null || holder.setButton == null){
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        // Converts 20 dp to pixels for the padding around the highlighted set button. For example,
        // at density 3 this gives 60 px.
        int spacing = DensityUtils.dp2px(activity, 20);
        builder.setTargetView(holder.setButton);
        builder.setAlpha(180);
        builder.setAutoDismiss(true);
        builder.setOverlayTarget(true);
        builder.setHighTargetPadding(spacing);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onShown() {
                Log.d("GuideView", "onShown() called");
                // Announces the guide as visible to EventBus subscribers. Dismissal goes through
                // onGuideDismissed, and a tap on the highlighted target posts hidden plus a click
                // event.
                EventBus.getDefault().post(new GuideVisibilityEvent(true));
            }

            @Override
            public void onDismiss() {
                Log.d("GuideView", "onDismiss() called");
                onGuideDismissed();
            }

            @Override
            public void onSkipClick() {
                Log.d("GuideView", "onSkipClick() called");
            }

            @Override
            public void onHighClick() {
                Log.d("GuideView", "onHighClick() called");
                EventBus.getDefault().post(new GuideVisibilityEvent(false));
                EventBus.getDefault().post(new GuideClickEvent(true));
            }
        });
        GuideOverlay overlay = new GuideOverlay(holder.activity);
        overlay.setOverlayListener(new GuideOverlay.OverlayListener() {
            @Override
            public void onOverlayClick() {
                // guideView is assigned below before show is called, so it is already non-null by
                // the time the overlay can receive a click.
                guideView.dismiss();

            }
        });

        builder.addComponent(overlay);
        guideView = builder.createGuide();
        // Writing the flag before show means the guide is not retried even if showing it fails.
        SpHelper.INSTANCE.putBoolean("KEY_CALL_SHOW_SET_GUIDE_1", true);
        guideView.show(activity);
        // LiveData.setValue must run on the main thread. It does here because showGuide is reached
        // through View.post.
        AppKTKt.getAppViewModel().getGuideLiveData().setValue(true);
    }

    /**
     * Clears the shared guide LiveData, records the skip event and posts a hidden-visibility
     * event. It runs for every dismissal, including the automatic dismiss after a target tap.
     */
    private void onGuideDismissed() {
        AppKTKt.getAppViewModel().getGuideLiveData().setValue(false);
        EventTracker.getInstance().onEvent(App.PAGE_NAME, "mfld_B_skip_guide");
        EventBus.getDefault().post(new GuideVisibilityEvent(false));
    }

    /**
     * Stores position, listener and item before the URL check, so the buttons still work for an
     * item without a URL. For such an item the title, thumbnail, labels and collect state are not
     * rebound, and they keep whatever a previous binding put in the recycled views.
     */
    private void bindVideoItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.position = position;
            viewHolder.listener = listener;
            VideoTypeListBean.Result.Data.Data_2 item = dataList.get(position);
            viewHolder.item = item;
            if (TextUtils.isEmpty(item.getUrl())) {
                return;
            }
            // Preloading is keyed by URL with the position passed along. onViewDetachedFromWindow
            // cancels by the same URL.
            VideoCacheManager.getInstance(activity).preload(item.getUrl(), position);

            // A black placeholder fills the thumbnail while Glide loads the preview image from
            // getPvurl.
            RequestBuilder<Drawable> listener1 = Glide.with(activity).load(item.getPvurl()).placeholder(android.R.color.black);
            listener1.into(viewHolder.thumbView);

            viewHolder.titleView.setText(item.getNm());

            // The stored count is shown with a literal "w" suffix, so a value of 12 displays as
            // "12w".
            viewHolder.collectButton.setText(item.getStore_num() + "w");
            // Only the exact string "1" counts as collected. Any other value, including null,
            // shows the default icon.
            viewHolder.collected = TextUtils.equals(item.is_store(), "1");

            viewHolder.collectButton.setCompoundDrawablesWithIntrinsicBounds(0, viewHolder.collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
            // LinkMovementMethod is what lets the click spans built below react to taps in the
            // author TextView.
            viewHolder.authorView.setMovementMethod(LinkMovementMethod.getInstance());

            // The first label goes to the tag view and reports isFirst true. Labels at indexes 1
            // and 2 become bold clickable "#label#" spans, followed by two spaces, in the author
            // line and report false. For example, labels [a, b, c, d] give tag "a" and author "#b#
            // #c#  ", and d is not shown.
            List<String> labels = item.getLabels();
            if (labels != null && labels.size() > 0) {
                viewHolder.tagView.setText(labels.get(0));
                viewHolder.tagView.setVisibility(View.VISIBLE);
                viewHolder.tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onLabelClick(labels.get(0), true);
                        }
                    }
                });
            } else {
                viewHolder.tagView.setVisibility(View.GONE);
            }

            if (labels != null && labels.size() > 1) {
                SpanUtils authSpan = new SpanUtils();

                // Capping at 3 makes the loop cover indexes 1 and 2 at most. With two labels, only
                // index 1 is appended.
                int size = Math.min(labels.size(), 3);
                for (int i = 1; i < size; i++) {
                    // A fresh local per pass, so each span's listener reports its own label.
                    String label = item.getLabels().get(i);

                    authSpan.append("#" + label + "#");
                    authSpan.setBold();
                    authSpan.setClickSpan(labelColor, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onLabelClick(label, false);
                            }
                        }
                    });
                    authSpan.append("  ");
                }
                viewHolder.authorView.setText(authSpan.create());
            } else {
                viewHolder.authorView.setText("");
            }

            // The counter is bumped as soon as the guide is scheduled, so later items flagged for
            // the guide schedule nothing. This holds even if showGuide then returns early because
            // of the preference.
            if (guideShownCount == 0 && item.isGuide()) {
                guideShownCount++;

                // Posting waits until the view has been laid out, so the guide can measure the set
                // button it highlights.
                viewHolder.setButton.post(() -> {
                    showGuide(viewHolder);
                });
            }

        }
    }

    /**
     * Reports a click only when the SDK provides show eCPM info and the platform id is 1, 3, 7 or
     * 6. Each of these ids maps to its own network label, sent with the type "2". Any other
     * platform id is not reported.
     */
    private void reportAdClick(GMNativeAd ad) {
        if (ad != null) {
            GMAdEcpmInfo showEcpm = ad.getShowEcpm();
            if (showEcpm != null) {
                if (ad.getAdNetworkPlatformId() == 1) {
                    reportAd(ad.getAdNetworkRitId(),"穿山甲","信息流","2",showEcpm.getPreEcpm(),showEcpm.getRequestId());
                }
                if (ad.getAdNetworkPlatformId() == 3) {
                    reportAd(ad.getAdNetworkRitId(),"广点通","信息流","2",showEcpm.getPreEcpm(),showEcpm.getRequestId());
                }
                if (ad.getAdNetworkPlatformId() == 7) {
                    reportAd(ad.getAdNetworkRitId(),"快手","信息流","2",showEcpm.getPreEcpm(),showEcpm.getRequestId());
                }
                if (ad.getAdNetworkPlatformId() == 6) {
                    reportAd(ad.getAdNetworkRitId(),"百度","信息流","2",showEcpm.getPreEcpm(),showEcpm.getRequestId());
                }
            }
        }
    }

    /**
     * Reports a show with the type "1". For platform id 1 it reports only when the stored
     * requestId is empty or differs, then stores the new id. For example, shows with "r1", "r1",
     * "r2" give two reports. Platforms 3, 7 and 6 report on every show.
     */
    private void reportAdShow(GMNativeAd ad) {
        if (ad != null) {
            GMAdEcpmInfo showEcpm = ad.getShowEcpm();
            if (showEcpm != null) {
                AppLogger.d(logTag,"onRewardedAdShow ad RequestId = " + requestId);

                if (ad.getAdNetworkPlatformId() == 1) {
                    if (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && !requestId.equals(showEcpm.getRequestId()))) {
                        AppLogger.d(logTag,"onRewardedAdShow new RequestId = " + showEcpm.getRequestId());
                        requestId = showEcpm.getRequestId();
                        reportAd(ad.getAdNetworkRitId(),"穿山甲","信息流","1",showEcpm.getPreEcpm(),showEcpm.getRequestId());
                    }
                }
                if (ad.getAdNetworkPlatformId() == 3) {
                    reportAd(ad.getAdNetworkRitId(),"广点通","信息流","1",showEcpm.getPreEcpm(),showEcpm.getRequestId());
                }
                if (ad.getAdNetworkPlatformId() == 7) {
                    reportAd(ad.getAdNetworkRitId(),"快手","信息流","1",showEcpm.getPreEcpm(),showEcpm.getRequestId());
                }
                if (ad.getAdNetworkPlatformId() == 6) {
                    reportAd(ad.getAdNetworkRitId(),"百度","信息流","1",showEcpm.getPreEcpm(),showEcpm.getRequestId());
                }
            }
        }
    }

    /**
     * Sets the listener before render() so that onRenderSuccess can place the express view into
     * the container. An exception from render is caught and printed, and the container keeps
     * whatever it held.
     */
    private void bindExpressAd(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExpressAdViewHolder) {
            VideoTypeListBean.Result.Data.Data_2 data_2 = dataList.get(position);
            GMNativeAd gmNativeAd = (GMNativeAd) data_2.getNativeAd();
            if (gmNativeAd == null) {
                return;
            }

            ExpressAdViewHolder expressAdViewHolder = (ExpressAdViewHolder) holder;
            gmNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    reportAdClick(gmNativeAd);
                }

                @Override
                public void onAdShow() {
                    reportAdShow(gmNativeAd);
                }

                @Override
                public void onRenderFail(View view, String s, int i) {

                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    if (expressAdViewHolder.expressContainer != null) {
                        View expressView = gmNativeAd.getExpressView();
                        int screenWidth;
                        int screenHeight;
                        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT. Any other
                        // size is scaled to the screen width at the SDK's aspect ratio. For
                        // example, with a 1080 px screen and a 360×240 render, the height is 1080
                        // × 240 / 360 = 720.
                        if(width == -1 && height == -2){
                            //单独处理模板渲染成功时宽为full_screen，高为wrap_content时的处理方式
                            screenWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                            screenHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }else{
                            //其他场景，按屏幕宽度和SDK返回的宽高比计算
                            screenWidth = UIUtils.getScreenWidth(activity);
                            screenHeight = (int) (screenWidth * height / width);
                        }
                        if (expressView != null) {
                            // A View can have only one parent, and addView throws if the express
                            // view is still attached to an earlier container.
                            removeFromParent(expressView);

                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth,
                                    screenHeight);
                            if (expressAdViewHolder.expressContainer != null) {
                                //展示模板信息流广告
                                expressAdViewHolder.expressContainer.removeAllViews();
                                expressAdViewHolder.expressContainer.addView(expressView, layoutParams);
                            }
                        }
                    }
                }
            });

            try {
                gmNativeAd.render();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将view从原来的parent中移除
     */
    private void removeFromParent(View view) {
        // Does nothing for a null view or a parent that is not a ViewGroup.
        if(view != null){
            ViewParent parent = view.getParent();
            if(parent instanceof ViewGroup){
                ((ViewGroup)parent).removeView(view);
            }
        }
    }

    /**
     * Handles view types 4 and 7. Any exception while binding is caught and printed, so a faulty
     * ad leaves the item unfilled instead of crashing the list.
     */
    private void bindVideoAd(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof VideoAdViewHolder) {
            VideoTypeListBean.Result.Data.Data_2 data_2 = dataList.get(position);
            GMNativeAd gmNativeAd = (GMNativeAd) data_2.getNativeAd();
            if (gmNativeAd == null) {
                return;
            }

            try {
                VideoAdViewHolder videoAdViewHolder = (VideoAdViewHolder) holder;
                videoAdViewHolder.position = position;
                bindNativeAd(gmNativeAd, videoAdViewHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the dislike icon and attaches show and click reporting. It registers the root, source,
     * title, description and icon as click views and the call-to-action button as the creative
     * view through the holder's binder, then fills in the text. An empty source falls back to a
     * fixed label, and the icon loads only when its URL is non-null.
     */
    private void bindNativeAd(GMNativeAd gmNativeAd, AdViewHolder itemViewHolder) {
        itemViewHolder.dislikeView.setVisibility(View.GONE);
        gmNativeAd.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdClick() {
                AppLogger.i(logTag, "自渲染广告被点击");
                reportAdClick(gmNativeAd);
            }

            @Override
            public void onAdShow() {
                AppLogger.i(logTag, "自渲染广告展示");

                reportAdShow(gmNativeAd);
            }
        });

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(itemViewHolder.itemView);
        clickViewList.add(itemViewHolder.sourceView);
        clickViewList.add(itemViewHolder.titleView);
        clickViewList.add(itemViewHolder.descView);
        clickViewList.add(itemViewHolder.iconView);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(itemViewHolder.ctaView);

        gmNativeAd.registerView((ViewGroup) itemViewHolder.itemView,
                clickViewList,
                creativeViewList,
                itemViewHolder.viewBinder);

        itemViewHolder.titleView.setText(gmNativeAd.getTitle());
        itemViewHolder.descView.setText(gmNativeAd.getDescription());
        itemViewHolder.sourceView.setText(TextUtils.isEmpty(gmNativeAd.getSource()) ? "广告来源" : gmNativeAd.getSource());

        String iconUrl = gmNativeAd.getIconUrl();
        if (null != iconUrl) {
            Glide.with(activity).load(iconUrl).into(itemViewHolder.iconView);
        }

        TextView creativeButton = itemViewHolder.ctaView;
        // Interaction type 5 shows a fixed label. Types 4, 2 and 3 show the ad's action text, or a
        // fixed default when that is empty. Any other type hides the button and logs it.
        switch (gmNativeAd.getInteractionType()) {
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            case 4:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(gmNativeAd.getActionText())?"立即下载":gmNativeAd.getActionText());
                break;
            case 2:
            case 3:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(gmNativeAd.getActionText())?"查看详情":gmNativeAd.getActionText());
                break;
            default:
                creativeButton.setVisibility(View.GONE);
                AppLogger.i(logTag, "交互类型异常");
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty feed.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * An entry without an ad is view type 0, and an express ad is 6. Other ads go by image mode: 5
     * gives 4, 15 gives 7, and 16 or anything else gives 5. For example, mode 15 yields type 7,
     * which gets the video ad holder. onCreateViewHolder and onBindViewHolder must use the same
     * mapping.
     */
    @Override
    public int getItemViewType(int position) {
        VideoTypeListBean.Result.Data.Data_2 feedItem = dataList.get(position);
        if (feedItem != null && feedItem.getNativeAd() != null) {
            GMNativeAd nativeAd = (GMNativeAd) feedItem.getNativeAd();
            if (nativeAd.isExpressAd()){
                return 6;
            } else {
                if (nativeAd.getAdImageMode() == 5) {
                    return 4;
                } else if (nativeAd.getAdImageMode() == 16) {
                    return 5;
                } else if (nativeAd.getAdImageMode() == 15) {
                    return 7;
                }
                return 5;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Refreshing the field on every bind keeps Glide, the cache manager and the guide on the
        // Activity that currently hosts the list.
        activity = (Activity) holder.itemView.getContext();
        // The type is recomputed from the data, and each bind method also checks the holder's
        // class, so a holder of the wrong class is skipped without binding.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 4 || itemViewType == 7) {
            bindVideoAd(holder, position);
        } else if (itemViewType == 5) {
            bindImageAd(holder, position);
        } else if (itemViewType == 6) {
            bindExpressAd(holder, position);
        } else {
            bindVideoItem(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 4 and 7 share the large video ad layout, 5 uses the vertical picture layout and 6
        // the express container. Any other value gets the video details layout.
        if (viewType == 4 || viewType == 7) {
            return new VideoAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_large_video_cs, parent, false));
        } else if(viewType == 5) {
            return new ImageAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_vertical_pic_cs, parent, false));
        } else if (viewType == 6) {
            return new ExpressAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_expressad, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_details_new, parent, false));
    }

    /**
     * When a video holder leaves the screen, the preload for its item's URL is cancelled. position
     * is the value stored at bind time, and the size check covers a list that shrank since then.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            int position = viewHolder.position;
            if (position >= dataList.size()) return;
            VideoTypeListBean.Result.Data.Data_2 item = dataList.get(position);
            VideoCacheManager.getInstance(holder.itemView.getContext()).cancel(item.getUrl());
        }
    }

    /**
     * Passes the fields through together with a fixed page label as the sixth argument to the
     * reporter, which is created on first use.
     */
    public void reportAd(String id , String str , String s, String click,String price,String token) {
        if (statReporter == null){
            statReporter = new AdEcpmReporter();
        }
        statReporter.report(id,str,s,click,price,"来电秀详情界面",token);
    }

    /**
     * Handles view type 5 through the shared bindNativeAd and then loads the main image when its
     * URL is non-null. Unlike bindVideoAd, there is no try/catch here, so an exception reaches the
     * caller.
     */
    public void bindImageAd(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ImageAdViewHolder) {
            VideoTypeListBean.Result.Data.Data_2 data_2 = dataList.get(i);
            GMNativeAd gmNativeAd = (GMNativeAd) data_2.getNativeAd();
            if (gmNativeAd == null) {
                return;
            }

            ImageAdViewHolder imageAdViewHolder = (ImageAdViewHolder) viewHolder;
            imageAdViewHolder.position = i;
            bindNativeAd(gmNativeAd, imageAdViewHolder);

            String imageUrl = gmNativeAd.getImageUrl();
            AppLogger.i(logTag, "ad.getImageUrl()==" + imageUrl);

            if(null != gmNativeAd.getImageUrl()) {
                Glide.with(activity).load(gmNativeAd.getImageUrl()).into(imageAdViewHolder.imageView);
            }
        }
    }

    /**
     * onActionClick receives the codes from ViewHolder.onClick: 0 for the two set buttons, 1 for
     * setWallpaperTv, 2 for setRingTv and 3 for saveTv. onCollectToggled gets the state after
     * toggling. onLabelClick's flag is true only for the first label, shown in the tag view.
     */
    public interface ItemActionListener {
        void onActionClick(int type, VideoTypeListBean.Result.Data.Data_2 item);

        void onCollectToggled(boolean collected, VideoTypeListBean.Result.Data.Data_2 item);

        void onLabelClick(String label, Boolean isFirst);
    }
}
