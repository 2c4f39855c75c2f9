/*
 * Runs one ad page in a vertical video feed: init looks up the views, bind resets per-item state
 * and requests an ad, and the loaded NativeAdData is played either in the built-in DPPlayerView
 * (when canUseSdkPlayer allows) or through the ad's own view placed in adFrame. Playback callbacks
 * from either path update shared flags such as playPaused, skipAutoPlay and maxProgress, and drive
 * the time-based card reveals. They also send events to the drawCallback play listener, the
 * scene-level IDPAdListener, AdReportManager and the per-ad listener. Lifecycle calls choose
 * between playAd, pauseAd, releaseAd and the empty-view detach path, and onDestroy tears down the
 * player and the ad data. init must run before bind, because bind and every later method use the
 * views that init finds.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.proguard.event.CardVisibleEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CardCallback2;
import unnamed.CardEvent;
import unnamed.CardEventListener2;
import unnamed.EventBus;
import unnamed.NativeAdData;
import unnamed.ShareConfig;
import unnamed.DpCardManager;
import unnamed.VideoItem;
import unnamed.AdRequestBuilder;
import unnamed.AdReportManager;
import unnamed.AdLoader;
import unnamed.AdEventParams;

public class DrawVideoAdHolder extends BaseDrawHolder<VideoItem> {
    /**
     * Value of open_ad_pro_type from the ad's media extra, reset to 0 on each load; 2 sends
     * binding and progress to progressController, and any other value uses the small and big
     * cards.
     */
    private int proType;

    private View itemView;
    private ImageView playIcon;
    private ImageView coverImage;
    private FrameLayout adFrame;
    private DPPlayerView playerView;
    private ViewGroup smallCardLayout;
    private ViewGroup bigCardLayout;
    private RelativeLayout smallCardBtnLayout;
    private LinearLayout sourceLayout;
    private DPDrawAdCommLayout commLayout;
    private FrameLayout overLayout;
    private Button ctaButton;
    private ImageView ctaIcon;
    private TextView titleTextView;
    private TextView descTextView;
    private DPCircleImage avatarView;
    private Button bigCardCta;
    private Button smallCardCta;
    /**
     * Set once the 7 to 12 second step of updateProgress has run, so the CTA fade is not restarted
     * on every progress tick; resetFlags clears it.
     */
    private boolean bottomBtnAnimated;
    /**
     * Set once the 5 to 7 second step of updateProgress has run; cleared by resetFlags.
     */
    private boolean smallCardBtnAnimated;
    /**
     * Set when the big card is revealed at 12 seconds or later, so it is revealed only once per
     * play.
     */
    private boolean bigCardShown;
    /**
     * Set by the big card's close button and not cleared by resetFlags; only bind or an overlay
     * click clears it, so a closed card stays closed across later progress ticks.
     */
    private boolean bigCardClosed;
    /**
     * True whenever open_ad_coupon has a non-null value, whatever that value is; together with a
     * missing live sign it forces card type 3.
     */
    private boolean hasCoupon;
    private boolean liveSign;
    /**
     * Built only for proType 2 ads; the next bindLoadedAd hides its cards before anything is
     * rebound.
     */
    private DrawItemHolder progressController;

    private int adScene;
    private int position;
    /**
     * True between onResume/onShow and onPause/onHide; bindMediaAd starts playback only while this
     * is true and the item is the current one.
     */
    private boolean visible = false;
    private VideoItem drawItem;
    private CardCallback2 adSourceInfo;
    private DrawAdapter.DrawCallback drawCallback;
    private NativeAdData adData;
    /**
     * Counts native completions and restarts; on the second one the cards and commLayout are
     * hidden and the count goes back to 0.
     */
    private int completeCount;
    private View adView;
    private boolean stopped;
    /**
     * Set by the player's onStart and cleared by releaseAd; onError uses it to choose between the
     * positional and the plain error report.
     */
    private boolean playStarted;
    private boolean playPaused;
    private View emptyView;
    private ViewGroup parentGroup;
    /**
     * Furthest playback position in milliseconds, forced to the full duration on completion; used
     * for the stop, continue and error reports.
     */
    private long maxProgress;
    /**
     * Set by onPrepared or onStart from the player thread; taps on adFrame are ignored until it is
     * true.
     */
    private volatile boolean videoReady;
    private boolean videoPrepared;
    private boolean destroyed = false;
    /**
     * Last reported position, used as the pause position when a pause is reported.
     */
    private long lastPosition;
    /**
     * True only after playAd has asked the player to start; onStart stops any start while it is
     * false, so pauseAd and releaseAd, which clear it, cancel a start that was still pending.
     */
    private boolean userStopped;
    /**
     * Set by pauseAd and consumed by resumeAd, so resumeAd restarts playback only after a pause
     * that went through pauseAd.
     */
    private volatile boolean isPaused;
    /**
     * Set when the timer slides to the next item; it is sent with the next page-hide report and
     * then cleared.
     */
    private boolean resumeFromAd = false;
    /**
     * Limits onVisibilityChanged to one expose or hide report per showing of the overlay; bind,
     * init and onResume reset it.
     */
    private boolean hasShownOnce = false;
    private DPWidgetDrawParams drawParams;

    /**
     * Timer started by updateAdState after the built-in player finishes; it is paused, resumed,
     * reset and cancelled with the holder's lifecycle.
     */
    private final CountdownTimer playerController = new CountdownTimer();
    /**
     * onAutoPlay clicks the replay overlay, whose listener rebinds and restarts the ad;
     * onAutoSlide marks resumeFromAd before asking the feed to move on.
     */
    private final CountdownTimer.TimerListener drawAdActionListener = new CountdownTimer.TimerListener() {
        @Override
        public void onAutoPlay() {
            if (overLayout != null) {
                overLayout.performClick();
            }
        }

        @Override
        public void onAutoSlide() {
            if (drawCallback != null) {
                resumeFromAd = true;
                drawCallback.slideToNext(true);
            }
        }
    };

    private Animation fadeAnim;
    private Animation scaleAnim;
    /**
     * Receives events from the built-in DPPlayerView only; the native-view path reports through
     * setAdCallbacks instead.
     */
    private com.bytedance.sdk.dp.host.vod.VideoListener videoListener = new com.bytedance.sdk.dp.host.vod.VideoListener() {
        @Override
        public void onPrepared() {
            videoReady = true;
        }

        @Override
        public void onStart() {
            if (drawCallback != null) {
                drawCallback.onAdVideoRender();
            }
            // The render callback has already fired, but a start that playAd did not request is
            // stopped here and not reported.
            if (!userStopped) {
                playerView.stop();
                return;
            }
            // Start reports need the ad's custom video; without one only the flags and listeners
            // below are updated.
            if (adData != null && adData.getCustomVideo() != null) {
                adData.getCustomVideo().reportVideoStart();
                if (drawCallback != null) {
                    drawCallback.onAdItemPlay(drawItem);
                }
                reportPlayStart(adData.getVideoDuration());
            }
            playPaused = false;
            stopped = false;
            // Clearing skipAutoPlay here lets later -42 info codes be reported as pauses.
            skipAutoPlay = false;
            videoReady = true;
            playStarted = true;
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onPlayStart();
            }
            // Scenes 1 and 11 use the grid listener and every other scene uses the draw listener;
            // both are static fields and may be null.
            IDPAdListener adListener = (adScene == 1 || adScene == 11)
                    ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (adListener != null) {
                adListener.onDPAdPlayStart(null);
            }
        }

        @Override
        public void onComplete() {
            playPaused = false;
            // Shows the replay overlay and may start the timer, depending on ShareConfig; see
            // updateAdState.
            updateAdState();

            if (ShareConfig.getInstance().isAdPlayEnabled()) {
                hideCards();
            }
            if (adData != null) {
                // Setting maxProgress to the full duration makes the completion and any later stop
                // report cover the whole video.
                maxProgress = adData.getVideoDuration();
                if (adData.getCustomVideo() != null) {
                    adData.getCustomVideo().reportVideoComplete();
                    reportPlayComplete(adData.getVideoDuration());
                }
            }
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onPlayComplete();
            }
            IDPAdListener adListener = (adScene == 1 || adScene == 11)
                    ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (adListener != null) {
                adListener.onDPAdPlayComplete(null);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, Throwable throwable) {
            // When playback fails, the cover image is shown in place of the video, requested at
            // half the screen width and height after conversion with px2dp.
            if (adData != null && !TextUtils.isEmpty(adData.getCoverUrl())) {
                coverImage.setVisibility(View.VISIBLE);
                ImageRequest imageRequest = ImageLoader.with(InnerManager.getContext()).load(adData.getCoverUrl());
                imageRequest.centerCrop();
                imageRequest.size(DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext()) / 2f),
                        DensityUtils.px2dp(DensityUtils.getScreenHeight(InnerManager.getContext()) / 2f));
                imageRequest.into(coverImage);
            }
            if (adData != null && adData.getCustomVideo() != null) {
                // Once playback has begun, the error is reported with the furthest position;
                // before that, the plain error report is used.
                if (playStarted) {
                    adData.getCustomVideo().reportErrorAt(maxProgress, errorCode, errorCode);
                } else {
                    adData.getCustomVideo().reportError(errorCode, errorCode);
                }
            }
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onPlayError();
            }
            IDPAdListener adListener = (adScene == 1 || adScene == 11)
                    ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (adListener != null) {
                adListener.onDPAdPlayPause(null);
            }
        }

        @Override
        public void onSizeChanged(int extra1, int extra2) {

        }

        @Override
        public void onInfo(int extra1, int extra2) {
            // Info code -42 counts as a pause unless skipAutoPlay is set; code -41 counts as a
            // continue only after such a pause, and only while releaseAd has not marked the player
            // stopped.
            if (extra1 == -42 && !skipAutoPlay) {
                if (adData != null && adData.getCustomVideo() != null) {
                    adData.getCustomVideo().reportPlayStart(maxProgress);
                    reportPlayPause(lastPosition, adData.getVideoDuration());
                }
                playPaused = true;
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayPause();
                }
                IDPAdListener adListener = (adScene == 1 || adScene == 11)
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }

                return;
            }
            if (extra1 == -41 && playPaused && !stopped) {
                if (adData != null && adData.getCustomVideo() != null) {
                    adData.getCustomVideo().reportPlayContinue(maxProgress);
                    reportPlayContinue();
                    // playPaused is cleared only when the ad has a custom video, so without one a
                    // pause stays recorded.
                    playPaused = false;
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayContinue();
                }
                IDPAdListener adListener = (adScene == 1 || adScene == 11)
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayContinue(null);
                }
                return;
            }
        }

        @Override
        public void onProgress(long curMs) {
            if (adData != null) {
                // Progress drives the card timeline in updateProgress; maxProgress only ever
                // grows, while lastPosition follows the player exactly.
                updateProgress(curMs, adData.getVideoDuration());
            }
            if (maxProgress < curMs) {
                maxProgress = curMs;
            }
            lastPosition = curMs;
        }
    };
    /**
     * True when playback is not counted as automatic. Completion with strategy 0 or 2 and native
     * completion set it, and playAd, onStart and strategy 1 clear it. While set, pauses are not
     * reported, a tap on a stopped player goes to the overlay, and onDestroy skips the stop
     * report.
     */
    private boolean skipAutoPlay;

    /**
     * Stores the scene, ad source, callbacks and widget params; views are looked up later in init.
     */
    DrawVideoAdHolder(int adScene, CardCallback2 adSourceInfo, DrawAdapter.DrawCallback drawCallback, DPWidgetDrawParams drawParams) {
        this.adScene = adScene;
        this.adSourceInfo = adSourceInfo;
        this.drawCallback = drawCallback;
        this.drawParams = drawParams;
    }

    /**
     * Restarts commLayout's animation and reloads the music avatar; used whenever playback starts
     * or resumes.
     */
    private void resetCommLayout() {
        commLayout.startAnim();
        if (adData != null) {
            bindMusicAvatar(adData);
        }
    }

    private void bindSmallCardSource(@NonNull NativeAdData adData) {
        TextView sourceText = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source);
        sourceText.setText("@" + adData.getTitle());

        TextView descText = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView adLogo = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        descText.setText(adData.getDescription());
        adLogo.setImageBitmap(adData.getAdLogo());
        smallCardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Null checks are needed because smallCardBtnLayout and sourceLayout are only assigned in
     * bindSmallCardAd, which proType 2 ads skip.
     */
    private void hideCards() {
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        if (smallCardBtnLayout != null) {
            smallCardBtnLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the overlay's CTA button, icon, title and description in fields so bindLoadedAd can
     * register them as creative views afterwards.
     */
    private void bindOverlayAd(@NonNull final NativeAdData adData, final int position) {
        TextView title = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        title.setText(adData.getTitle());
        TextView desc = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        desc.setText(adData.getDescription());
        ctaButton = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        ctaIcon = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        titleTextView = title;
        descTextView = desc;
        ImageRequest imageRequest = ImageLoader.with(ctaIcon.getContext()).load(adData.getIconUrl());
        imageRequest.centerCrop();
        imageRequest.size(DensityUtils.dp2px(30f), DensityUtils.dp2px(30f));
        imageRequest.into(ctaIcon);
        // Tapping the overlay replays the ad: it reports the click, clears the close state and
        // card flags, shows the ad info again and rebinds the media with a player reset.
        overLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportManager.getInstance().reportOverlayClick(adSourceInfo, drawItem);
                bigCardClosed = false;
                overLayout.setVisibility(View.GONE);
                hideCards();
                resetFlags();
                showAdInfo(adData);
                bindMediaAd(true, adData, position);
            }
        });
        ctaButton.setText(adData.getButtonText());
    }

    /**
     * Reuses an already loaded ad; otherwise it requests ads for the item's group id. The callback
     * drops results after destroy or when the list is empty, and failures are ignored.
     */
    private void loadAd(final int position) {
        if (adData == null) {
            final AdRequestBuilder builder = AdRequestBuilder.obtain();
            builder.setGroupId(drawItem.getGroupId());
            DpCardManager.getInstance().loadAd(adSourceInfo, builder, new AdLoader.LoadListener() {
                @Override
                public void onAdLoaded(List<NativeAdData> data) {
                    if (destroyed) {
                        return;
                    }
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    // Only the first ad is used. The three flags are reset before the media extra
                    // is read, so values from an earlier ad do not carry over.
                    adData = data.get(0);
                    liveSign = false;
                    proType = 0;
                    hasCoupon = false;
                    Map<String, Object> map = adData.getMediaExtra();
                    if (map != null) {
                        if (map.get("open_ad_live_sign") != null) {
                            // The values are unboxed by cast, so the map must hold a Boolean here
                            // and an Integer for the pro type.
                            liveSign = (boolean) map.get("open_ad_live_sign");
                        }
                        if (map.get("open_ad_pro_type") != null) {
                            proType = (int) map.get("open_ad_pro_type");
                        }
                        if (map.get("open_ad_coupon") != null) {
                            hasCoupon = true;
                        }
                    }
                    bindLoadedAd(position);
                }

                @Override
                public void onAdFailed(int code, String message) {

                }
            });
        } else {
            bindLoadedAd(position);

        }
    }

    /**
     * Looks up the per-ad listener by ad id; returns null when the listener map or the ad source
     * is missing.
     */
    private IDPAdListener getAdListener() {
        return DpCardManager.getInstance().adListeners == null || adSourceInfo == null ? null : DpCardManager.getInstance().adListeners.get(adSourceInfo.getAdId());
    }

    /**
     * Assigns smallCardCta, smallCardBtnLayout and sourceLayout, which showAdInfo and
     * updateProgress rely on; showAdInfo does nothing more until this has run.
     */
    private void bindSmallCardAd(@NonNull NativeAdData adData) {
        smallCardCta = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        smallCardBtnLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView ctaIcon = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallCardCta.setText(adData.getButtonText());
        TextView title = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        title.setText(adData.getTitle());
        TextView desc = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        desc.setText(adData.getDescription());
        ImageRequest imageRequest = ImageLoader.with(ctaIcon.getContext()).load(adData.getIconUrl());
        imageRequest.centerCrop();
        imageRequest.size(DensityUtils.dp2px(30f), DensityUtils.dp2px(30f));
        imageRequest.into(ctaIcon);
    }

    /**
     * For proType other than 2, a video under 12000 ms shows the button row at once with the blue
     * background, because updateProgress never animates short videos. A longer one shows only the
     * source row and lets the timeline reveal the button at 5 seconds.
     */
    private void showAdInfo(NativeAdData adData) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(proType != 2);
        if (sourceLayout == null) return;
        if (proType != 2) {
            // A 10000 ms video takes this branch; a 15000 ms video takes the else branch.
            if (adData.getVideoDuration() < 12000) {
                smallCardBtnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                smallCardCta.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
            } else {
                sourceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Registers adFrame with the clickable and creative views on the ad, adding the avatar as a
     * creative view when ShareConfig allows it. Clicks and shows are sent to AdReportManager and
     * the per-ad listener.
     */
    private void bindAdView(NativeAdData adData, List<View> interactionViews, List<View> creativeViews) {
        if (adData == null) {
            return;
        }
        showAdInfo(adData);
        if (avatarView != null && ShareConfig.getInstance().isAvatarVisible()) {
            creativeViews.add(avatarView);
        }
        adData.registerViews(adFrame, interactionViews, creativeViews, new NativeAdData.InteractionListener() {
            @Override
            public void onAdClicked(View view, NativeAdData adData) {
                AdReportManager.getInstance().reportAdClick(adSourceInfo);
                // An extra overlay-click report is sent only while the replay overlay is actually
                // on screen.
                if (overLayout != null && overLayout.isShown()) {
                    AdReportManager.getInstance().reportOverlayClickable(adSourceInfo, drawItem);
                }
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildExtraMap());
                }

            }

            @Override
            public void onAdCreativeClick(View view, NativeAdData adData) {
                AdReportManager.getInstance().reportAdClick(adSourceInfo);
                if (overLayout != null && overLayout.isShown()) {
                    AdReportManager.getInstance().reportOverlayClickable(adSourceInfo, drawItem);
                }
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildExtraMap());
                }
            }

            @Override
            public void onAdShow(NativeAdData adData) {
                AdReportManager.getInstance().reportAdShow(adSourceInfo);
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdShow(buildExtraMap());
                }
            }
        });
    }

    /**
     * All four checks must pass. The result decides between the built-in player and the ad's own
     * view, and it is checked again on every lifecycle call rather than cached.
     */
    private boolean canUseSdkPlayer(NativeAdData adData) {
        if (adData == null) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, ad is null");
            return false;
        }
        if (adData.getCustomVideo() == null) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(adData.getCustomVideo().getVideoUrl())) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!ShareConfig.getInstance().isSdkPlayerForAd()) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        LG.d("DrawHolderAdNativeMix", "mix ad support tt sdk player");
        return true;
    }

    /**
     * Sends the pause with the video duration and the pause position added to the extra map.
     */
    private void reportPlayPause(long position, long duration) {
        AdReportManager.getInstance().reportPause(adSourceInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> extraMap = buildExtraMap();
            AdEventParams.putDuration(duration, extraMap);
            AdEventParams.putPosition(position, extraMap);
            listener.onDPAdPlayPause(extraMap);
        }
    }

    private void reportPlayContinue() {
        AdReportManager.getInstance().reportContinue(adSourceInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayContinue(buildExtraMap());
        }
    }

    /**
     * The visible parameter only decides whether the player is reset first (true for overlay
     * replays, false on first bind); the this.visible field, which it shadows, gates autoplay.
     */
    private void bindMediaAd(boolean visible, NativeAdData adData, int position) {
        if (adData == null) {
            return;
        }
        if (canUseSdkPlayer(adData)) {
            playerView.setVisibility(View.VISIBLE);
            if (visible) {
                playerView.reset();
                playerView.setLooping(false);
            }
            bindVideoPlayer(adData);
            // Playback starts only when the feed's current position is this item and the holder is
            // visible.
            if (drawCallback.getCurrentPosition() == position && this.visible) {
                playAd();
            }
        } else {
            showNativeAd(adData, position);
        }
    }

    /**
     * Loads the ad icon into commLayout's avatar with a head placeholder, then does the same for
     * the music avatar.
     */
    private void bindAvatar(@NonNull NativeAdData adData) {
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageRequest imageRequest = ImageLoader.with(InnerManager.getContext()).load(adData.getIconUrl());
            imageRequest.placeholder(R.drawable.ttdp_head);
            imageRequest.centerCrop();
            imageRequest.size(DensityUtils.dp2px(30f), DensityUtils.dp2px(30f));
            imageRequest.into(avatarView);
        }
        bindMusicAvatar(adData);
    }

    /**
     * Returns an empty map when the ad source or the ad is missing. Media extra entries are copied
     * last, so they override base parameters with the same key.
     */
    private Map<String, Object> buildExtraMap() {
        Map<String, Object> extraMap = new HashMap<>();
        if (adSourceInfo == null || adData == null) {
            return extraMap;
        }
        AdEventParams.fillBaseParams(extraMap, adSourceInfo, adData, drawItem);
        Map<String, Object> map = adData.getMediaExtra();
        if (map != null) {
            extraMap.putAll(map);
        }
        return extraMap;
    }

    private void bindVideoPlayer(final NativeAdData adData) {
        if (adData == null) {
            return;
        }
        // Taps are ignored until the video is ready. When skipAutoPlay is set and the player is
        // idle, the tap becomes an overlay replay and returns before the icon is updated;
        // otherwise it toggles playback.
        adFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!videoReady) {
                    return;
                }
                if (skipAutoPlay && !playerView.isPlaying()) {
                    if (overLayout != null) {
                        overLayout.performClick();
                        return;
                    }
                } else {
                    playerView.togglePlay();
                }
                playIcon.clearAnimation();
                // The icon shows the state after the toggle: playing hides it and restarts the
                // animation; paused shows it with the scale animation and stops the commLayout
                // animation.
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    resetCommLayout();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnim());
                    commLayout.stopAnim();
                    bindMusicAvatar(adData);
                }
            }
        });
        playerView.setVideoListener(videoListener);
        playerView.setLooping(false);
        // The custom video URL is non-empty here because callers reach this only after
        // canUseSdkPlayer passed.
        playerView.setDataSource(adData.getCustomVideo().getVideoUrl(), "");
    }

    private void reportPlayComplete(long duration) {
        AdReportManager.getInstance().reportComplete(adSourceInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> extraMap = buildExtraMap();
            AdEventParams.putDuration(duration, extraMap);
            listener.onDPAdPlayComplete(extraMap);
        }
    }

    /**
     * Example: with replay enabled, delay 3 and strategy 1, the overlay is shown and reported,
     * skipAutoPlay is cleared and the timer starts with strategy 1 and duration 3. With replay
     * disabled, duration is 0 and the overlay is hidden, but the strategy branch below still runs.
     */
    private void updateAdState() {
        if (overLayout == null) {
            return;
        }
        boolean canPlay = ShareConfig.getInstance().isAdPlayEnabled();
        int strategy = ShareConfig.getInstance().getAdPlayStrategy();
        int duration = canPlay ? ShareConfig.getInstance().getAdPlayDelay() : 0;
        boolean showOverlay = canPlay && duration > 0;
        overLayout.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
        if (showOverlay) {
            AdReportManager.getInstance().reportOverlayVisible(adSourceInfo, drawItem);
        }
        // Strategies 0 and 2 set skipAutoPlay, and strategies 1 and 2 start the timer; any other
        // value leaves skipAutoPlay as it was and starts nothing.
        if (strategy == 0) {
            skipAutoPlay = true;
        } else if (strategy == 1) {
            skipAutoPlay = false;
            playerController.start(drawAdActionListener, strategy, duration);
        } else if (strategy == 2) {
            skipAutoPlay = true;
            playerController.start(drawAdActionListener, strategy, duration);
        }
    }

    /**
     * Loads the ad icon into the music avatar view when commLayout has one, with a default music
     * placeholder.
     */
    private void bindMusicAvatar(NativeAdData adData) {
        if (commLayout.getMusicImgView() != null) {
            ImageRequest imageRequest = ImageLoader.with(InnerManager.getContext()).load(adData.getIconUrl());
            imageRequest.placeholder(R.drawable.ttdp_music_avatar_default);
            imageRequest.centerCrop();
            imageRequest.size(DensityUtils.dp2px(30f), DensityUtils.dp2px(30f));
            imageRequest.into(commLayout.getMusicImgView());
        }
    }

    /**
     * Clears the card timeline flags so the next play reveals each step again; bigCardClosed is
     * deliberately left as it is.
     */
    private void resetFlags() {
        bigCardShown = false;
        bottomBtnAnimated = false;
        smallCardBtnAnimated = false;
    }

    private void updateLayoutMargin() {
        // The bottom offset is passed to commLayout unconverted, then converted with dp2px and
        // clamped between 0 and half the screen height (at most 1200 px on a 2400 px screen).
        int offset = DPDrawFragment.computeRefreshLimit(adScene, drawParams.mBottomOffset);
        commLayout.setBottomOffset(offset);
        offset = DensityUtils.dp2px(offset);
        offset = offset < 0 ? 0 : offset;
        int maxOffset = DensityUtils.getScreenHeight(InnerManager.getContext()) / 2;
        offset = Math.min(offset, maxOffset);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams();
        // The small card sits dp2px(36) above the clamped offset and the big card dp2px(12) above
        // it.
        params.bottomMargin = offset + DensityUtils.dp2px(36f);
        smallCardLayout.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams();
        params.bottomMargin = offset + DensityUtils.dp2px(12f);
        bigCardLayout.setLayoutParams(params);
    }

    /**
     * Native-view path: listens for card visibility events, installs the video and lifecycle
     * callbacks, and moves the ad's own view into an emptied adFrame.
     */
    private void showNativeAd(NativeAdData adData, int position) {
        if (adData == null) {
            return;
        }
        EventBus.getInstance().register(mixDataListener);
        setAdCallbacks(adData, position);
        adView = adData.getAdView();
        if (adView != null) {
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }
    }

    /**
     * Depth-first search for the first descendant whose runtime simple class name is "EmptyView";
     * returns null for a view that is not a ViewGroup or when there is no match.
     */
    private View findEmptyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup pGroup = (ViewGroup) view;
            for (int i = 0; i < pGroup.getChildCount(); i++) {
                View child = pGroup.getChildAt(i);
                String childClassName = child.getClass().getSimpleName();
                if ("EmptyView".equals(childClassName)) {
                    return child;
                }
                View found = findEmptyView(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Hides adFrame with INVISIBLE, so it keeps its layout space, when a CardVisibleEvent for this
     * holder's position says it is hidden; any exception while doing this is swallowed.
     */
    private CardEventListener2 mixDataListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent event) {
            try {
                if (event instanceof CardVisibleEvent) {
                    CardVisibleEvent visibleEvent = (CardVisibleEvent) event;
                    if (position == visibleEvent.getPosition()) {
                        adFrame.setVisibility(visibleEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    };

    /**
     * Lazily builds one shared 500 ms fade-in from alpha 0 to 1, reused by every card reveal.
     */
    private Animation getFadeAnim() {
        if (fadeAnim == null) {
            fadeAnim = new AlphaAnimation(0f, 1f);
            fadeAnim.setDuration(500);
            fadeAnim.setInterpolator(new AccelerateInterpolator());
        }
        return fadeAnim;
    }

    /**
     * Lazily builds one 150 ms shrink from 1.5x to 1x around the view centre; fillAfter keeps the
     * final scale.
     */
    private Animation getScaleAnim() {
        if (scaleAnim == null) {
            scaleAnim = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setFillAfter(true);
            scaleAnim.setDuration(150);
            scaleAnim.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnim;
    }

    private void setAdCallbacks(final NativeAdData adData, final int position) {
        if (adData == null) {
            return;
        }
        // Callbacks for the native-view path, mirroring the built-in player's listener.
        adData.setVideoListener(new NativeAdData.VideoCallback() {
            @Override
            public void onVideoStart(NativeAdData adData) {
                videoPrepared = true;
                updateProgress(0, 0);
                resetCommLayout();

                // The start is reported only when this holder's position is the feed's current
                // one; the listeners below fire regardless.
                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    reportPlayStart(adData.getVideoDuration());
                }
                if (drawCallback != null) {
                    drawCallback.onAdItemPlay(drawItem);
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayStart();
                }
                IDPAdListener adListener = (adScene == 1 || adScene == 11)
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onVideoContinue(NativeAdData adData) {
                resetCommLayout();
                if (DrawVideoAdHolder.this.adData != null) {
                    showAdInfo(DrawVideoAdHolder.this.adData);
                }

                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    // A continue after a recorded pause is reported as a continue; otherwise, such
                    // as after completion, it counts as a new start.
                    if (playPaused) {
                        reportPlayContinue();
                        playPaused = false;
                    } else {
                        reportPlayStart(adData.getVideoDuration());
                    }
                }

                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayContinue();
                }
                IDPAdListener adListener = (adScene == 1 || adScene == 11)
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onVideoLoad(NativeAdData adData) {

            }

            @Override
            public void onVideoPaused(NativeAdData adData, long position, long duration) {
                playPaused = true;
                if (commLayout != null) {
                    commLayout.stopAnim();
                    bindMusicAvatar(adData);
                }
                // When skipAutoPlay is set the pause is not reported, and playPaused is cleared
                // again so the next continue counts as a start.
                if (!skipAutoPlay) {
                    reportPlayPause(position, duration);
                } else {
                    playPaused = false;
                }

                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayPause();
                }
                IDPAdListener adListener = (adScene == 1 || adScene == 11)
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onVideoComplete(NativeAdData adData, long duration) {
                skipAutoPlay = true;
                // Example: the first completion brings the count to 1 and the cards stay; the
                // second brings it to 2, hides the cards and commLayout, and resets the count to
                // 0. onAdRestart also increments it.
                if (++completeCount >= 2) {
                    completeCount = 0;
                    hideCards();
                    commLayout.setVisibility(View.GONE);
                }

                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    reportPlayComplete(duration);
                }

                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayComplete();
                }

                IDPAdListener adListener = (adScene == 1 || adScene == 11)
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onVideoError(int errorCode, int errorExtra) {
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayError();
                }
                IDPAdListener adListener = (adScene == 1 || adScene == 11)
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onProgressUpdate(long position, long duration) {
                updateProgress(position, duration);
            }
        });
        adData.setLifecycleListener(new NativeAdData.LifecycleCallback() {
            @Override
            public void onAdRestart() {
                // A restart counts toward completeCount and clears the cards and their flags so
                // the timeline can play again.
                completeCount++;
                hideCards();
                resetFlags();
                if (DrawVideoAdHolder.this.adData != null) {
                    showAdInfo(DrawVideoAdHolder.this.adData);
                }
                // Only the native path reports the restart as a new start; the built-in player
                // reports its own starts in onStart.
                if (!canUseSdkPlayer(DrawVideoAdHolder.this.adData)) {
                    playPaused = false;
                    skipAutoPlay = false;
                    reportPlayStart(adData.getVideoDuration());
                }
            }

            @Override
            public void onAdStop() {
            }
        });
    }

    /**
     * Sends the start with the video duration added to the extra map.
     */
    private void reportPlayStart(long duration) {
        AdReportManager.getInstance().reportStart(adSourceInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> extraMap = buildExtraMap();
            AdEventParams.putDuration(duration, extraMap);
            listener.onDPAdPlayStart(extraMap);
        }
    }

    /**
     * proType 2 hands progress to progressController; otherwise videos under 12000 ms have no
     * timeline. Example for a 15000 ms video: 5200 fades in the button row, 7100 turns the CTA
     * blue, 12050 shows the big card. Each step runs once per play through its flag.
     */
    private void updateProgress(long position, long duration) {
        if (proType == 2) {
            progressController.showBigCardDelayed(position, duration);
            return;
        }
        if (duration < 12000) {
            return;
        }
        if (position >= 5000 && position < 7000) {
            if (smallCardBtnAnimated) {
                return;
            }
            smallCardBtnAnimated = true;
            smallCardCta.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
            smallCardBtnLayout.startAnimation(getFadeAnim());
            smallCardBtnLayout.setVisibility(View.VISIBLE);
        } else if (position >= 7000 && position < 12000) {
            if (bottomBtnAnimated) {
                return;
            }
            bottomBtnAnimated = true;
            smallCardCta.startAnimation(getFadeAnim());
            smallCardCta.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (position >= 12000) {
            if (bigCardClosed) {
                return;
            }
            if (bigCardShown) {
                return;
            }
            bigCardShown = true;
            bigCardLayout.startAnimation(getFadeAnim());
            bigCardLayout.setVisibility(View.VISIBLE);
            smallCardBtnLayout.setVisibility(View.GONE);
            // Revealing the big card hides the small button row, the source row and the marquee;
            // the close button restores them.
            sourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }

    /**
     * The close button sets bigCardClosed so updateProgress will not show the card again until a
     * rebind or an overlay replay, and it restores the small row and the marquee.
     */
    private void bindBigCard(@NonNull NativeAdData adData) {
        bigCardCta = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView title = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        title.setText(adData.getTitle());
        TextView desc = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        desc.setText(adData.getDescription());
        ImageView ctaIcon = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView closeImg = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);
        ImageRequest imageRequest = ImageLoader.with(ctaIcon.getContext()).load(adData.getIconUrl());
        imageRequest.centerCrop();
        imageRequest.size(DensityUtils.dp2px(30f), DensityUtils.dp2px(30f));
        imageRequest.into(ctaIcon);
        DensityUtils.setViewMargin(closeImg, DensityUtils.dp2px(10f));
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigCardClosed = true;
                smallCardBtnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCardLayout.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        bigCardCta.setText(adData.getButtonText());
    }

    /**
     * Order matters: old progressController cards are hidden first, and bindOverlayAd must run
     * before the else branch, because it fills ctaButton, ctaIcon, titleTextView and descTextView,
     * which are added to creativeViews there.
     */
    private void bindLoadedAd(int position) {
        if (progressController != null) {
            progressController.hideCards();
        }
        bindAvatar(adData);
        bindOverlayAd(adData, position);
        bindMediaAd(false, adData, position);
        if (proType == 2) {
            int cardType = ShareConfig.getInstance().getDrawAdStyle();
            int showCardType = ShareConfig.getInstance().getDrawAdDelay();
            // An ad without a live sign but with a coupon always uses card style 3, whatever
            // ShareConfig says.
            if (!liveSign && hasCoupon) {
                cardType = 3;
            }
            progressController = new DrawItemHolderBuilder(cardType, itemView, adData).build();
            progressController.setCardType(showCardType);
            progressController.setShowIcon(!liveSign);
            progressController.bindData();
            // The card views are registered as clickable views and the clickable views as creative
            // views.
            bindAdView(adData, progressController.getCardViews(), progressController.getClickableViews());
            commLayout.showLoading();
            commLayout.setMarqueeVisible(proType != 2);
        } else {
            bindSmallCardSource(adData);
            bindSmallCardAd(adData);
            bindBigCard(adData);
            List<View> interactionViews = new ArrayList<>();
            interactionViews.add(smallCardLayout);
            interactionViews.add(bigCardLayout);
            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(smallCardCta);
            creativeViews.add(bigCardCta);
            creativeViews.add(ctaButton);
            creativeViews.add(ctaIcon);
            creativeViews.add(titleTextView);
            creativeViews.add(descTextView);
            bindAdView(adData, interactionViews, creativeViews);
        }
    }

    /**
     * Pauses the timer and clears userStopped, so a start that arrives later is stopped in
     * onStart; isPaused lets resumeAd restart playback.
     */
    public void pauseAd() {
        playerController.pause();
        userStopped = false;
        isPaused = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIcon.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // Set first so a load callback that is still pending drops its result.
        destroyed = true;
        playPaused = false;
        completeCount = 0;
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        playerController.cancel();
        EventBus.getInstance().unregister(mixDataListener);
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }
        hideCards();
        // The stop report must run before the ad is destroyed and nulled below, and only for a
        // ready built-in player that was not in skip mode.
        if (videoReady && !skipAutoPlay && canUseSdkPlayer(adData) && adData != null && adData.getCustomVideo() != null) {
            adData.getCustomVideo().reportPlayStop(maxProgress);
        }
        if (playerView != null) {
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
        if (commLayout != null) {
            commLayout.stopAnim();
        }
    }

    /**
     * With the built-in player, playback starts at once. On the native path the ad view is rebound
     * only after a skipped autoplay, then the empty view removed in onPause is put back.
     */
    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        hasShownOnce = false;
        if (canUseSdkPlayer(adData)) {
            playAd();
        } else {
            if (skipAutoPlay) {
                resetCommLayout();
                if (adData != null) {
                    showAdInfo(adData);
                }
                showNativeAd(adData, position);
                skipAutoPlay = false;
            }
            reattachEmptyView();
        }
    }

    /**
     * The native path detaches the ad's empty view; the built-in path stops playback and reports
     * the pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        visible = false;
        if (!canUseSdkPlayer(adData)) {
            releaseEmptyView();
        } else {
            releaseAd();
        }
    }

    @Override
    protected void bind(boolean isPlaying, VideoItem videoItem, int position, @NonNull View itemView) {
        // Clears the player first when the caller says it is playing, then resets per-item state.
        // adData is kept, so loadAd reuses an ad that onDestroy has not cleared.
        if (isPlaying) {
            playerView.clear();
        }
        this.drawItem = videoItem;
        this.position = position;
        this.destroyed = false;
        this.completeCount = 0;
        this.maxProgress = 0;
        this.userStopped = false;
        this.videoReady = false;
        this.bigCardClosed = false;
        this.resumeFromAd = false;
        this.hasShownOnce = false;
        resetFlags();
        updateLayoutMargin();
        this.commLayout.setClickDrawListener(this.drawCallback);
        loadAd(position);
    }

    /**
     * Reports at most once per showing, and only while the replay overlay is shown; a hide report
     * carries and clears resumeFromAd.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (hasShownOnce) {
            return;
        }
        if (overLayout != null && overLayout.isShown()) {
            if (visible) {
                AdReportManager.getInstance().reportPageExpose(adSourceInfo, drawItem);
            } else {
                AdReportManager.getInstance().reportPageHide(adSourceInfo, drawItem, resumeFromAd);
                resumeFromAd = false;
            }
            hasShownOnce = true;
        }
    }

    /**
     * Restarts playback only after pauseAd, when the timer is idle, the built-in player is used
     * and skipAutoPlay is clear; the timer is resumed for the built-in player in every case.
     */
    public void resumeAd() {
        if (isPaused && playerView != null) {
            isPaused = false;
            if (!playerController.isRunning() && canUseSdkPlayer(adData) && !skipAutoPlay) {
                playAd();
            }
        }
        if (canUseSdkPlayer(adData)) {
            playerController.resume();
        }
    }

    @Override
    protected Object getLayoutResId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    @Override
    public void onShow() {
        super.onShow();
        visible = true;
        resumeAd();
    }

    /**
     * Removing and re-adding the view puts it back as the parent's last child; any error is
     * ignored.
     */
    public void reattachEmptyView() {
        try {
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
                parentGroup.addView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * userStopped is set before start so onStart does not cancel this start; the play icon and
     * overlay are hidden and the ad info is shown again.
     */
    public void playAd() {
        userStopped = true;
        skipAutoPlay = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        resetCommLayout();
        if (adData != null) {
            showAdInfo(adData);
        }
        playerView.setLooping(false);
        playerView.start();
    }

    @Override
    public void setDownloadListener(Activity activity, NativeAdData.DownloadListener listener) {
        if (adData != null) {
            adData.bindDownloadListener(activity, listener);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        visible = false;
        pauseAd();
    }

    /**
     * Stops the player and resets the timer. For the built-in player it also clears the cards and
     * reports a pause at the last position, unless the player was already paused or in skip mode.
     */
    public void releaseAd() {
        userStopped = false;
        stopped = true;
        playStarted = false;
        playerView.stop();
        playerController.reset();
        playIcon.clearAnimation();
        // smallCardCta is assigned together with smallCardBtnLayout, so this check also covers it;
        // proType 2 ads never assign them.
        if (smallCardBtnLayout != null && bigCardLayout != null) {
            smallCardCta.clearAnimation();
            smallCardBtnLayout.clearAnimation();
            bigCardLayout.clearAnimation();
        }
        overLayout.setVisibility(View.GONE);
        if (canUseSdkPlayer(adData)) {
            resetFlags();
            hideCards();
            if (adData != null && adData.getCustomVideo() != null && !playPaused && !skipAutoPlay) {
                adData.getCustomVideo().reportPlayStart(maxProgress);
                reportPlayPause(lastPosition, adData.getVideoDuration());
            }
        }
        // Marks the video paused unless in skip mode, so a later resume can count as a continue.
        if (!skipAutoPlay) {
            playPaused = true;
        }
    }

    /**
     * Looks up every view the other methods use and resets per-item state; must run before bind.
     */
    @Override
    protected void init(VideoItem videoItem, int position, @NonNull View itemView) {
        this.itemView = itemView;
        this.drawItem = videoItem;
        this.position = position;
        this.destroyed = false;
        this.completeCount = 0;
        this.maxProgress = 0;
        this.userStopped = false;
        this.videoReady = false;
        this.resumeFromAd = false;
        this.hasShownOnce = false;
        this.playIcon = itemView.findViewById(R.id.ttdp_draw_item_video_ad_play);
        this.coverImage = itemView.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        this.playerView = itemView.findViewById(R.id.ttdp_draw_item_ad_player);
        this.adFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        this.commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        this.smallCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        this.bigCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        this.overLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    /**
     * Finds the EmptyView inside the ad's view, remembers its parent and detaches it so
     * reattachEmptyView can add it back; any error is ignored.
     */
    public void releaseEmptyView() {
        if (adData == null) return;
        try {
            emptyView = findEmptyView(adView);
            if (emptyView == null) return;
            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                parentGroup = (ViewGroup) parent;
            }
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
            }
        } catch (Throwable e) {
        }
    }
}
