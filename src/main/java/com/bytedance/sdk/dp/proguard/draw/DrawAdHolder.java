/*
 * Renders one native video ad in a vertical draw feed and drives its playback, staged
 * call-to-action cards and event reporting. bindData resets per-item state and calls bindAd, which
 * takes the NativeAdData from the holder or the DpCardManager cache and fills the avatar, small
 * card, big card and overlay. It then either plays the ad's video URL in DPPlayerView or embeds
 * the ad's own custom view in adFrame. Events from the player (playerListener) or from the ad's
 * view (the listeners set in setAdPlayCallbacks) are reported to AdEventReporter, the per-card
 * IDPAdListener, the draw callback and a global grid or draw listener. Playback progress reveals
 * the cards in stages at 5 s, 7 s and 12 s. The visibility and lifecycle callbacks start, pause,
 * stop and release playback, and they share the flags paused, pausedByUser, manualPlay and
 * stopped.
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
import com.bytedance.sdk.dp.host.vod.VideoListener;
import com.bytedance.sdk.dp.proguard.event.VisibilityEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdEventReporter;
import unnamed.AdEventUtils;
import unnamed.CardCallback2;
import unnamed.CardEvent;
import unnamed.CardEventListener2;
import unnamed.DpCardManager;
import unnamed.EventBus;
import unnamed.NativeAdData;
import unnamed.ShareConfig;

/**
 * bindData, the playback methods and the progress stages all use views that initViews looks up, so
 * initViews has to run before any of them.
 */
public class DrawAdHolder extends BaseDrawHolder<DrawItem> {

    /**
     * The feed item handed back to drawCallback.onAdPlay when a video starts.
     */
    private DrawItem adData;
    /**
     * The card model behind this ad, used for AdEventReporter calls, the per-card listener lookup
     * by card id, and the cached-ad lookup in bindAd.
     */
    private CardCallback2 adModel;
    /**
     * Scenes 1 and 11 send the global play events to LuckInfo.sGridAdListener, and every other
     * value sends them to sDrawAdListener. The scene also feeds
     * DPDrawFragment.computeRefreshLimit.
     */
    private int drawScene;
    private DrawAdapter.DrawCallback drawCallback;
    private DPWidgetDrawParams drawParams;
    /**
     * Adapter position of this item. It is compared with drawCallback.getCurrentPosition() and
     * with the position carried by a VisibilityEvent.
     */
    private int position;
    /**
     * 播放次数
     */
    private int clickCount;
    /**
     * 是否允许播放
     */
    private boolean manualPlay;
    /**
     * 播放到的最大位置
     */
    private long maxPosition;
    /**
     * 是否已暂停
     */
    private boolean paused;
    /**
     * Set by pausePlayback and consumed by resumeIfNeeded, so a resume restarts playback only
     * after an earlier pause. It is volatile because it is written and read from different
     * lifecycle paths.
     */
    private volatile boolean resumePending;
    /**
     * 播放过
     */
    private boolean adPlayedFlag;
    /**
     * 是否已停止
     */
    private boolean stopped;
    /**
     * 是否已开始播放
     */
    private boolean seekFlag;
    /**
     * 上次的播放位置
     */
    private long lastPosition;
    /**
     * 按钮区域是否已显示过
     */
    private boolean redBtnShown;
    /**
     * 蓝色按钮是否已显示过
     */
    private boolean secondBtnShown;
    /**
     * 大卡片是否已显示过
     */
    private boolean btnBlueShown;
    /**
     * 大卡片是否已关闭
     */
    private boolean bigCardDismissed;
    /**
     * 是否停止自动播放
     */
    private boolean pausedByUser;
    /**
     * 是否可见
     */
    private boolean visible = false;

    /**
     * The ad that is currently bound. It is null before bindAd and after onRecycle, which is why
     * most callbacks check it first.
     */
    private NativeAdData adItem;

    private DPCircleImage avatarView;
    private Animation fadeInAnimation;
    private Animation clickAnim;
    /**
     * Becomes true once the player has prepared or started rendering. Until then adFrame clicks
     * are ignored, and onRecycle sends no release report.
     */
    private volatile boolean playerReady;

    /**
     * Countdown started by refreshOverlayState when a video ends. It is paused, resumed, stopped
     * and reset together with the holder's lifecycle.
     */
    private final CountdownTimer countdownHelper = new CountdownTimer();
    /**
     * When the countdown times out, this callback clicks the overlay, which replays the ad through
     * the overlay's click listener. When it finishes, it tells the draw callback the countdown has
     * ended.
     */
    private final CountdownTimer.TimerListener timerCallback = new CountdownTimer.TimerListener() {
        @Override
        public void onTimeout() {
            if (overLayout != null) {
                overLayout.performClick();
            }
        }

        @Override
        public void onFinish() {
            if (drawCallback != null) {
                drawCallback.onCountdownEnd(true);
            }
        }
    };

    // ---- UI ----
    private ImageView playIcon;
    private ImageView coverImage;
    private DPPlayerView playerView;
    private FrameLayout adFrame;
    private DPDrawAdCommLayout commLayout;

    private ViewGroup smallCardLayout;
    private ViewGroup bigCardLayout;
    private FrameLayout overLayout;

    // Small card views
    private Button smallCardButton;
    private RelativeLayout btnLayout;
    private LinearLayout sourceLayout;

    // Big card views
    private Button bigCardButton;

    // Overlay views
    private Button adButton;
    private ImageView adIcon;
    private TextView overTitle;
    private TextView adDesc;

    /**
     * Receives the events of the in-app DPPlayerView, which is used only when isSdkPlayerAvailable
     * accepts the ad.
     */
    private VideoListener playerListener = new VideoListener() {
        @Override
        public void onPrepared() {
            playerReady = true;
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onRenderStart() {
            if (drawCallback != null) {
                drawCallback.onAdRenderStart();
            }
            // A render that starts before startPlayback has set manualPlay, such as one following
            // prepare in bindData, is paused at once. This means only an item that was explicitly
            // started keeps playing.
            if (!manualPlay) {
                playerView.pause();
                return;
            }

            // Reports the start to the ad's own video tracker and then to the host callbacks,
            // including the per-card listener with the duration attached.
            if (adItem != null && adItem.getVideo() != null) {
                adItem.getVideo().play();
                if (drawCallback != null) {
                    drawCallback.onAdPlay(adData);
                }

                notifyAdPlayStart(adItem.getDuration());
            }

            // Clears the pause and stop state from earlier runs. seekFlag = true makes any later
            // error be reported as a mid-play error at maxPosition.
            paused = false;
            stopped = false;
            pausedByUser = false;
            playerReady = true;
            seekFlag = true;


            if (drawCallback != null && drawCallback.getAdPlayCallback() != null) {
                drawCallback.getAdPlayCallback().onAdStart();
            }
            // The same scene test appears in every playback callback: scenes 1 and 11 use the grid
            // listener and all other scenes use the draw listener. The listener receives null
            // instead of an event map.
            final IDPAdListener listener = drawScene == 1
                    || drawScene == 11
                    ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (listener != null) {
                listener.onDPAdPlayStart(null);
            }
        }

        @Override
        public void onCompletion() {
            paused = false;
            // Once playback ends, the config decides whether the replay overlay shows and whether
            // the countdown starts.
            refreshOverlayState();

            if (ShareConfig.getInstance().isOverlayEnabled()) {
                hideAdViews();
            }

            if (adItem != null) {
                // Pins maxPosition to the full duration, so a later release report covers the
                // whole video.
                maxPosition = adItem.getDuration();
                if (adItem.getVideo() != null) {
                    adItem.getVideo().complete();
                    notifyAdPlayComplete(adItem.getDuration());
                }
            }

            if (drawCallback != null && drawCallback.getAdPlayCallback() != null) {
                drawCallback.getAdPlayCallback().onAdComplete();
            }
            final IDPAdListener listener = drawScene == 1
                    || drawScene == 11
                    ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (listener != null) {
                listener.onDPAdPlayComplete(null);
            }
        }

        @Override
        public void onError(int what, String extra, Throwable cause) {
            // When the ad has a cover URL, the cover image is shown in place of the failed video,
            // requested at half the screen width and height converted to dp.
            if (adItem != null && !TextUtils.isEmpty(adItem.getCoverUrl())) {
                coverImage.setVisibility(View.VISIBLE);
                ImageRequest request = ImageLoader.with(InnerManager.getContext())
                        .load(adItem.getCoverUrl());
                request.centerCrop();
                request.size(
                        DensityUtils.px2dp(DensityUtils
                                .getScreenWidth(InnerManager.getContext()) / 2f),
                        DensityUtils.px2dp(DensityUtils
                                .getScreenHeight(InnerManager.getContext()) / 2f));
                request.into(coverImage);
            }

            if (adItem != null && adItem.getVideo() != null) {
                // seekFlag tells apart an error after rendering began, reported with errorAt and
                // the furthest position, from one before it, reported with onError. The same code
                // is passed for both arguments.
                if (seekFlag) {
                    adItem.getVideo().errorAt(maxPosition, what, what);
                } else {
                    adItem.getVideo().onError(what, what);
                }
            }

            if (drawCallback != null && drawCallback.getAdPlayCallback() != null) {
                drawCallback.getAdPlayCallback().onAdError();
            }
            final IDPAdListener listener = drawScene == 1
                    || drawScene == 11
                    ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (listener != null) {
                // The global listener is sent onDPAdPlayPause for an error.
                listener.onDPAdPlayPause(null);
            }
        }

        @Override
        public void onInfo(int state, int extra) {
            // Only two info states are acted on. State -42 counts as a pause unless the user has
            // already paused. State -41 counts as a resume, but only while paused and not stopped,
            // so stopPlayback blocks any resume until render starts again.
            if (state == -42
                    && !pausedByUser) {
                if (adItem != null && adItem.getVideo() != null) {
                    adItem.getVideo().pauseAt(maxPosition);
                    notifyAdPlayPause(lastPosition, adItem.getDuration());
                }
                paused = true;

                if (drawCallback != null && drawCallback.getAdPlayCallback() != null) {
                    drawCallback.getAdPlayCallback().onAdPause();
                }
                final IDPAdListener listener = drawScene == 1
                        || drawScene == 11
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            } else if (state == -41
                    && paused && !stopped) {
                if (adItem != null && adItem.getVideo() != null) {
                    adItem.getVideo().resumeAt(maxPosition);
                    notifyAdPlayContinue();
                    // paused is cleared only when the video tracker exists, so without it the next
                    // -41 still counts as a resume.
                    paused = false;
                }

                if (drawCallback != null && drawCallback.getAdPlayCallback() != null) {
                    drawCallback.getAdPlayCallback().onAdContinue();
                }
                final IDPAdListener listener = drawScene == 1
                        || drawScene == 11
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }
        }

        @Override
        public void onProgress(long position) {
            if (adItem != null) {
                // The staged card reveal runs before the high-water mark is updated.
                onPlayProgress(position, adItem.getDuration());
            }
            // maxPosition only grows, so seeking back does not lower it. lastPosition follows the
            // latest tick and is what pause reports send as the position.
            if (maxPosition < position) {
                maxPosition = position;
            }

            lastPosition = position;
        }
    };

    /**
     * Accepts the ad for the in-app player only if it has a video, the video has a non-empty URL,
     * and the shared config enables the player. Each failing check logs its reason. The result is
     * worked out again on every call, so it follows changes in the config.
     */
    private boolean isSdkPlayerAvailable(NativeAdData adItem) {
        if (adItem == null) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, ad is null");
            return false;
        }

        if (adItem.getVideo() == null) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, custom video is null");
            return false;
        }

        if (TextUtils.isEmpty(adItem.getVideo().getUrl())) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, custom video url is null");
            return false;
        }

        if (!ShareConfig.getInstance().isSdkPlayerEnabled()) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        LG.d("DrawHolderAdNative", "ad support tt sdk player");
        return true;
    }

    /**
     * Hides the big card, the button row and the source row. The small card container itself stays
     * visible.
     */
    private void hideAdViews() {
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        if (btnLayout != null) {
            btnLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    private void fillSmallCard(@NonNull NativeAdData adItem) {
        TextView sourceTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source);
        sourceTv.setText("@" + adItem.getTitle());

        TextView descTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView adFlagTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        descTv.setText(adItem.getDescription());
        adFlagTv.setImageBitmap(adItem.getLogoBitmap());

        smallCardLayout.setVisibility(View.VISIBLE);
    }

    private void notifyAdPlayStart(long duration) {
        AdEventReporter.getInstance().reportPlayStart(adModel);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdEventMap();
            AdEventUtils.putDuration(duration, map);
            listener.onDPAdPlayStart(map);
        }
    }

    /**
     * Reveals the cards in stages, only for ads of 12000 ms or longer. For a 15000 ms ad, a tick
     * at 5200 fades in the button row with the default background, a tick at 8000 switches the
     * button to the blue background, and a tick at 12500 shows the big card and hides the button
     * and source rows and the marquee. Each stage runs once until resetAdFlags clears its flag.
     */
    private void onPlayProgress(long position, long duration) {
        if (duration < 12000) {
            return;
        }

        if (position >= 5000 && position < 7000) {
            if (redBtnShown) {
                return;
            }

            redBtnShown = true;
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
            btnLayout.startAnimation(getFadeInAnimation());
            btnLayout.setVisibility(View.VISIBLE);
        } else if (position >= 7000 && position < 12000) {
            if (secondBtnShown) {
                return;
            }

            secondBtnShown = true;
            smallCardButton.startAnimation(getFadeInAnimation());
            smallCardButton
                    .setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (position >= 12000 && !bigCardDismissed) {
            if (btnBlueShown) {
                return;
            }

            btnBlueShown = true;
            bigCardLayout.startAnimation(getFadeInAnimation());
            bigCardLayout.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }

    /**
     * Chooses the in-app player when it is available and otherwise the ad's own view. autoPlay is
     * true only for an overlay replay, which resets the player first. Playback starts here only if
     * this item is the current position and visible; otherwise onVisible starts it later.
     */
    private void playOrShowAd(boolean autoPlay, NativeAdData adItem, int position) {
        if (adItem == null) {
            return;
        }
        if (isSdkPlayerAvailable(adItem)) {
            playerView.setVisibility(View.VISIBLE);
            if (autoPlay) {
                playerView.reset();
                playerView.setLooping(false);
            }
            setupPlayer(adItem);

            // drawCallback is used here without a null check, unlike the other call sites.
            if (drawCallback.getCurrentPosition() == position && visible) {
                startPlayback();
            }
        } else {
            showNativeAdView(adItem, position);
        }
    }

    /**
     * Hands the ad its clickable containers (both cards) and its creative views (buttons, overlay
     * icon, title and description, and the avatar when the config allows). The listeners given
     * here report show and click events. Normal and call-to-action clicks are reported the same
     * way.
     */
    private void registerAdViews(NativeAdData adItem, int position) {
        if (adItem == null) {
            return;
        }
        updateAdViewVisibility(adItem);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(smallCardLayout);
        clickViews.add(bigCardLayout);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(smallCardButton);
        creativeViews.add(bigCardButton);
        creativeViews.add(adButton);
        creativeViews.add(adIcon);
        creativeViews.add(overTitle);
        creativeViews.add(adDesc);
        if (avatarView != null && ShareConfig.getInstance().isAvatarClickable()) {
            creativeViews.add(avatarView);
        }
        adItem.registerViews(adFrame, clickViews, creativeViews,
                new NativeAdData.InteractionListener() {
                    @Override
                    public void onAdShow(NativeAdData ad) {
                        AdEventReporter.getInstance().reportShow(adModel);
                        IDPAdListener listener = getAdListener();
                        if (listener != null) {
                            listener.onDPAdShow(buildAdEventMap());
                        }
                    }

                    @Override
                    public void onAdClick(View view, NativeAdData ad) {
                        AdEventReporter.getInstance().reportClick(adModel);
                        IDPAdListener listener = getAdListener();
                        if (listener != null) {
                            listener.onDPAdClicked(buildAdEventMap());
                        }
                    }

                    @Override
                    public void onAdCtaClick(View view, NativeAdData ad) {
                        AdEventReporter.getInstance().reportClick(adModel);
                        IDPAdListener listener = getAdListener();
                        if (listener != null) {
                            listener.onDPAdClicked(buildAdEventMap());
                        }
                    }
                });
    }

    /**
     * The refresh limit from computeRefreshLimit is in dp. commLayout receives it unchanged. For
     * the cards it is converted to px and kept within 0 to half the screen height. For example,
     * 100 dp at density 3 gives 300 px, so the small card's margin is 300 plus 36 dp and the big
     * card's is 300 plus 12 dp.
     */
    private void applyBottomMargins() {
        int refreshLimit = DPDrawFragment
                .computeRefreshLimit(drawScene, drawParams.mBottomOffset);
        commLayout.setBottomMargin(refreshLimit);

        int bottomMargin = DensityUtils.dp2px(refreshLimit);
        if (bottomMargin < 0) {
            bottomMargin = 0;
        }

        int maxBottom = DensityUtils.getScreenHeight(InnerManager.getContext()) / 2;
        if (bottomMargin > maxBottom) {
            bottomMargin = maxBottom;
        }


        // The cast assumes the parent layout gives the cards MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin + DensityUtils.dp2px(36f);
        smallCardLayout.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams bigCardLayoutParams =
                (ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams();
        bigCardLayoutParams.bottomMargin = bottomMargin + DensityUtils.dp2px(12f);
        bigCardLayout.setLayoutParams(bigCardLayoutParams);
    }

    /**
     * Caches the small card's button, button row and source row, which the progress stages and
     * updateAdViewVisibility use. The local adIcon and adDesc here belong to the small card; the
     * fields with the same names are set from the overlay in bindOverLayout.
     */
    private void bindSmallCardViews(@NonNull NativeAdData adItem) {
        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);

        btnLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);

        sourceLayout =
                smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);

        ImageView adIcon =
                smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallCardButton.setText(adItem.getButtonText());
        TextView adTitle =
                smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        adTitle.setText(adItem.getTitle());
        TextView adDesc =
                smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        adDesc.setText(adItem.getDescription());
        ImageRequest request = ImageLoader.with(adIcon.getContext()).load(adItem.getIconUrl());
        request.centerCrop();
        request.size(DensityUtils.dp2px(30), DensityUtils.dp2px(30));
        request.into(adIcon);
    }

    /**
     * Ads shorter than 12000 ms never pass through the progress stages, so they show the button
     * row and source row at once, with the blue button. Longer ads show only the source row and
     * wait for progress to reveal the rest.
     */
    private void updateAdViewVisibility(NativeAdData item) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);
        if (item.getDuration() < 12000) {
            btnLayout.setVisibility(View.VISIBLE);
            sourceLayout.setVisibility(View.VISIBLE);
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created on first use and then shared by every view that fades in: a 500 ms alpha ramp from 0
     * to 1 with acceleration.
     */
    private Animation getFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0, 1);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnimation;
    }

    private void notifyAdPlayComplete(long duration) {
        AdEventReporter.getInstance().reportPlayComplete(adModel);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdEventMap();
            AdEventUtils.putDuration(duration, map);
            listener.onDPAdPlayComplete(map);
        }
    }

    /**
     * Returns an empty map if either the model or the ad is missing. Entries from the ad's extra
     * map are added after fillAdInfo, so they replace any keys the two have in common.
     */
    private Map<String, Object> buildAdEventMap() {
        Map<String, Object> extra = new HashMap<>();
        if (adModel != null && adItem != null) {
            AdEventUtils.fillAdInfo(extra, adModel, adItem, null);
            Map<String, Object> adExtra = adItem.getExtraMap();
            if (adExtra != null) {
                extra.putAll(adExtra);
            }
        }
        return extra;
    }

    /**
     * Looks up the listener registered for this card's id. It returns null when there is no
     * listener table or no model.
     */
    private IDPAdListener getAdListener() {
        if (DpCardManager.getInstance().adListeners != null && adModel != null) {
            return DpCardManager.getInstance().adListeners.get(adModel.getCardId());
        }
        return null;
    }

    /**
     * Registered in showNativeAdView and removed in onRecycle. A VisibilityEvent for this position
     * hides the ad frame with INVISIBLE, which keeps its layout space, or shows it again. Any
     * exception thrown while handling it is swallowed.
     */
    private CardEventListener2 sdkEventListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent event) {
            try {
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent aEvent = (VisibilityEvent) event;
                    if (position == aEvent.getPosition()) {
                        adFrame.setVisibility(aEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    };

    /**
     * Only stores its arguments. Views and ad data arrive later, through initViews and bindData.
     */
    DrawAdHolder(int drawScene, CardCallback2 adModel, DrawAdapter.DrawCallback callback,
                 DPWidgetDrawParams drawParams) {
        this.drawScene = drawScene;
        this.adModel = adModel;
        this.drawCallback = callback;
        this.drawParams = drawParams;
    }

    /**
     * Used for ads without the in-app player. It subscribes to visibility events, installs the
     * ad's play and lifecycle callbacks, and replaces the frame's children with the ad's custom
     * view. If there is no custom view, the frame is left as it was.
     */
    private void showNativeAdView(NativeAdData adItem, int itemId) {
        if (adItem == null) {
            return;
        }
        EventBus.getInstance().register(sdkEventListener);
        setAdPlayCallbacks(adItem, itemId);
        contentView = adItem.getCustomView();
        if (contentView != null) {
            adFrame.removeAllViews();
            adFrame.addView(contentView);
        }
    }

    /**
     * Does nothing when the comm layout has no music image view; otherwise it loads the ad icon
     * there with a default placeholder.
     */
    private void loadMusicAvatar(NativeAdData item) {
        if (commLayout.getMusicImgView() == null) {
            return;
        }
        ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(item.getIconUrl());
        request.placeholder(R.drawable.ttdp_music_avatar_default);
        request.centerCrop();
        request.size(DensityUtils.dp2px(30), DensityUtils.dp2px(30));
        request.into(commLayout.getMusicImgView());
    }

    /**
     * Clears the three stage flags so the progress reveal can run again on a replay or rebind.
     * bigCardDismissed is reset separately.
     */
    private void resetAdFlags() {
        redBtnShown = false;
        secondBtnShown = false;
        btnBlueShown = false;
    }

    private void notifyAdPlayContinue() {
        AdEventReporter.getInstance().reportPlayContinue(adModel);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayContinue(buildAdEventMap());
        }
    }

    /**
     * Created on first use: the play icon shrinks from 1.5x to normal size around its center in
     * 150 ms and keeps its final state.
     */
    private Animation getClickScaleAnimation() {
        if (clickAnim == null) {
            clickAnim = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
            clickAnim.setFillAfter(true);
            clickAnim.setDuration(150);
            clickAnim.setInterpolator(new AccelerateInterpolator());
        }
        return clickAnim;
    }

    /**
     * Resets the comm layout and reloads the music avatar, which the reset presumably clears,
     * whenever playback starts or continues.
     */
    private void resetCommLayout() {
        commLayout.resetLayout();
        if (adItem != null) {
            loadMusicAvatar(adItem);
        }
    }

    private void notifyAdPlayPause(long position, long duration) {
        AdEventReporter.getInstance().reportPlayPause(adModel);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdEventMap();
            AdEventUtils.putDuration(duration, map);
            AdEventUtils.putPosition(position, map);
            listener.onDPAdPlayPause(map);
        }
    }

    /**
     * Playback callbacks for ads that play in their own custom view. Per-card start, continue and
     * complete reports are sent only while itemId is the current position, so off-screen items do
     * not report. The scene-based global listener is notified in every case.
     */
    private void setAdPlayCallbacks(NativeAdData adItem, final int itemId) {
        if (adItem == null) {
            return;
        }
        adItem.setAdPlayListener(new NativeAdData.PlayListener() {

            @Override
            public void onVideoStart(NativeAdData item) {
                adPlayedFlag = true;
                resetCommLayout();
                if (drawCallback != null && drawCallback.getCurrentPosition() == itemId) {
                    notifyAdPlayStart(item.getDuration());
                }

                if (drawCallback != null) {
                    drawCallback.onAdPlay(adData);
                }

                if (drawCallback != null && drawCallback.getAdPlayCallback() != null) {
                    drawCallback.getAdPlayCallback().onAdStart();
                }
                final IDPAdListener listener = drawScene == 1
                        || drawScene == 11
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onVideoLoad(NativeAdData item) {
            }

            @Override
            public void onVideoPaused(NativeAdData item, long currentPosition, long duration) {
                paused = true;

                if (commLayout != null) {
                    commLayout.refreshMarquee();
                    loadMusicAvatar(item);
                }

                // If the user has already paused, paused is cleared again, so the next continue is
                // reported as a fresh start rather than a continue.
                if (!pausedByUser) {
                    notifyAdPlayPause(currentPosition, duration);
                } else {
                    paused = false;
                }

                if (drawCallback != null && drawCallback.getAdPlayCallback() != null) {
                    drawCallback.getAdPlayCallback().onAdPause();
                }
                final IDPAdListener listener = drawScene == 1
                        || drawScene == 11
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onVideoContinue(NativeAdData item) {
                resetCommLayout();
                if (DrawAdHolder.this.adItem != null) {
                    updateAdViewVisibility(DrawAdHolder.this.adItem);
                }

                // A continue after a tracked pause is reported as a continue; otherwise it counts
                // as a new start.
                if (drawCallback != null && drawCallback.getCurrentPosition() == itemId) {
                    if (paused) {
                        notifyAdPlayContinue();
                        paused = false;
                    } else {
                        notifyAdPlayStart(item.getDuration());
                    }
                }

                if (drawCallback != null && drawCallback.getAdPlayCallback() != null) {
                    drawCallback.getAdPlayCallback().onAdContinue();
                }
                final IDPAdListener listener = drawScene == 1
                        || drawScene == 11
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                onPlayProgress(current, duration);
            }

            @Override
            public void onVideoComplete(NativeAdData item, long duration) {
                // Completion sets pausedByUser, which onVisible uses to show the native view
                // again. clickCount counts both completions and replays. For example, complete
                // (1), replay (2), complete (3 ≥ 2) resets the count to 0 and hides the cards and
                // the comm layout.
                pausedByUser = true;

                clickCount++;
                if (clickCount >= 2) {
                    clickCount = 0;
                    hideAdViews();
                    commLayout.setVisibility(View.GONE);
                }

                if (drawCallback != null && drawCallback.getCurrentPosition() == itemId) {
                    notifyAdPlayComplete(duration);
                }

                if (drawCallback != null && drawCallback.getAdPlayCallback() != null) {
                    drawCallback.getAdPlayCallback().onAdComplete();
                }
                final IDPAdListener listener = drawScene == 1
                        || drawScene == 11
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onVideoError(int errorCode, int position) {
                if (drawCallback != null && drawCallback.getAdPlayCallback() != null) {
                    drawCallback.getAdPlayCallback().onAdError();
                }
                final IDPAdListener listener = drawScene == 1
                        || drawScene == 11
                        ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }
        });
        // On replay, the stages and card visibility are reset. For ads without the in-app player,
        // the pause flags are also cleared and a new start is reported using the adItem parameter.
        adItem.setLifecycleListener(new NativeAdData.LifecycleListener() {
            @Override
            public void onReplay() {
                clickCount++;

                hideAdViews();
                resetAdFlags();
                if (DrawAdHolder.this.adItem != null) {
                    updateAdViewVisibility(DrawAdHolder.this.adItem);
                }
                if (!isSdkPlayerAvailable(DrawAdHolder.this.adItem)) {
                    paused = false;
                    pausedByUser = false;
                    notifyAdPlayStart(adItem.getDuration());
                }
            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * Wires the frame tap and the listener, then gives the player the video URL. Looping is turned
     * off here and again before each play.
     */
    private void setupPlayer(NativeAdData adItem) {
        if (adItem == null) {
            return;
        }

        adFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the player is ready are ignored.
                if (!playerReady) {
                    return;
                }

                // After the video has ended (pausedByUser) and is not playing, a tap acts as a tap
                // on the overlay, which replays the ad. Any other tap toggles play and pause.
                if (pausedByUser && !playerView.isPlaying()) {
                    if (overLayout != null) {
                        overLayout.performClick();
                        return;
                    }
                } else {
                    playerView.togglePlay();
                }

                // The icon and comm layout are updated from the player state after the toggle:
                // hidden when playing, and shown with the scale animation when paused.
                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    resetCommLayout();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getClickScaleAnimation());
                    commLayout.refreshMarquee();
                    loadMusicAvatar(adItem);
                }
            }
        });
        playerView.setVideoListener(playerListener);
        playerView.setLooping(false);
        playerView.setVideoUrl(adItem.getVideo().getUrl(), "");
    }

    /**
     * Loads the ad icon into the comm layout's avatar, if there is one, and into the music avatar.
     * The avatar view is kept so registerAdViews can make it clickable.
     */
    private void bindAvatar(@NonNull NativeAdData adItem) {
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(adItem.getIconUrl());
            request.placeholder(R.drawable.ttdp_head);
            request.centerCrop();
            request.size(DensityUtils.dp2px(30), DensityUtils.dp2px(30));
            request.into(avatarView);
        }

        loadMusicAvatar(adItem);
    }

    /**
     * Fills the big card and makes its close button easier to hit by 10 dp. Closing sets
     * bigCardDismissed and brings back the small card rows and the marquee, so the 12 s stage will
     * not show the big card again until an overlay replay.
     */
    private void fillBigCard(@NonNull NativeAdData adItem) {
        bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView adTitle =
                bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        adTitle.setText(adItem.getTitle());
        TextView adDesc =
                bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        adDesc.setText(adItem.getDescription());
        ImageView adIcon =
                bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView adCloseTV =
                bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);
        ImageRequest request = ImageLoader.with(adIcon.getContext()).load(adItem.getIconUrl());
        request.centerCrop();
        request.size(DensityUtils.dp2px(30), DensityUtils.dp2px(30));
        request.into(adIcon);
        DensityUtils.expandTouchArea(adCloseTV, DensityUtils.dp2px(10));
        adCloseTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bigCardDismissed = true;
                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCardLayout.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        bigCardButton.setText(adItem.getButtonText());
    }

    /**
     * Reads the overlay config when playback completes. The overlay is visible only when it is
     * enabled and the delay is positive; when disabled, the delay is 0. Mode 0 marks the video as
     * paused by the user with no countdown. Mode 1 starts the countdown with the flag cleared.
     * Mode 2 starts it with the flag set. Any other mode leaves the flag as it was.
     */
    private void refreshOverlayState() {
        if (overLayout == null) {
            return;
        }
        boolean overlayEnabled = ShareConfig.getInstance().isOverlayEnabled();
        int mode = ShareConfig.getInstance().getOverlayMode();
        int delay = overlayEnabled ? ShareConfig.getInstance().getOverlayDelay() : 0;
        overLayout.setVisibility(overlayEnabled && delay > 0 ? View.VISIBLE : View.GONE);
        if (mode == 0) {
            pausedByUser = true;
        } else if (mode == 1) {
            pausedByUser = false;
            countdownHelper.start(timerCallback, mode, delay);
        } else if (mode == 2) {
            pausedByUser = true;
            countdownHelper.start(timerCallback, mode, delay);
        }
    }

    /**
     * Keeps an ad that is already bound, or takes the cached ad for the model, and returns if
     * neither exists. The fill steps run before registerAdViews because the view lists there are
     * read from fields those steps set.
     */
    private void bindAd(int position) {
        NativeAdData item = adItem;
        if (item == null) {
            item = DpCardManager.getInstance().getCachedAd(adModel);
            if (item == null) {
                return;
            }
        }
        adItem = item;
        bindAvatar(item);
        bindSmallCardViews(item);
        fillSmallCard(item);
        fillBigCard(item);
        bindOverLayout(item, position);
        playOrShowAd(false, item, position);
        registerAdViews(item, position);
    }

    /**
     * Fills the overlay and keeps its button, icon, title and description for registerAdViews.
     * Tapping the overlay clears the big card dismissal, resets the stages and replays the ad with
     * autoPlay on.
     */
    private void bindOverLayout(@NonNull NativeAdData adItem, final int position) {
        TextView adTitle =
                overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        adTitle.setText(adItem.getTitle());
        TextView adDesc =
                overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        adDesc.setText(adItem.getDescription());
        adButton = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        adIcon = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overTitle = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        this.adDesc = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        ImageRequest request = ImageLoader.with(adIcon.getContext()).load(adItem.getIconUrl());
        request.centerCrop();
        request.size(DensityUtils.dp2px(30), DensityUtils.dp2px(30));
        request.into(adIcon);
        overLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bigCardDismissed = false;
                overLayout.setVisibility(View.GONE);
                hideAdViews();
                resetAdFlags();
                updateAdViewVisibility(adItem);
                playOrShowAd(true, adItem, position);
            }
        });
        adButton.setText(adItem.getButtonText());
    }

    private View contentView;
    private View overlayView;
    private ViewGroup parentView;

    /**
     * Searches the view tree depth first, in child order, for the first view whose class simple
     * name is "EmptyView". It returns null for a view that is not a group or when there is no
     * match.
     */
    private View findEmptyView(View content) {
        if (!(content instanceof ViewGroup)) return null;

        ViewGroup viewGroup = ((ViewGroup) content);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            String clsName = child.getClass().getSimpleName();
            if ("EmptyView".equals(clsName)) {
                return child;
            }
            View found = findEmptyView(child);
            if (found != null) {
                return found;
            }
        }

        return null;
    }

    /**
     * The EventBus listener is removed and the player listener is cleared before anything is
     * released, so release does not call back into this holder. The release position is reported
     * only for an in-app video that was ready and not ended or paused by the user.
     */
    @Override
    protected void onRecycle() {
        paused = false;
        clickCount = 0;
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        countdownHelper.reset();

        EventBus.getInstance().unregister(sdkEventListener);

        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }
        hideAdViews();
        // adItem is still set at this point; it is released and cleared further down, so the next
        // bindAd fetches the ad from the cache again.
        if (playerReady && !pausedByUser && isSdkPlayerAvailable(adItem)) {
            if (adItem != null && adItem.getVideo() != null) {
                adItem.getVideo().onRelease(maxPosition);
            }
        }
        if (playerView != null) {
            playerView.setVideoListener(null);
            playerView.release();
        }

        if (adItem != null) {
            adItem.release();
            adItem = null;
        }
        if (commLayout != null) {
            commLayout.refreshMarquee();
        }
    }

    /**
     * In-app videos start playing when the item becomes visible. For ads in their own view that
     * ended earlier, the native view is rebuilt and the ended flag cleared. In all non-player
     * cases the detached EmptyView is put back.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        visible = true;
        if (isSdkPlayerAvailable(adItem)) {
            startPlayback();
        } else {
            if (pausedByUser) {
                resetCommLayout();
                if (adItem != null) {
                    updateAdViewVisibility(adItem);
                }
                showNativeAdView(adItem, position);
                pausedByUser = false;
            }
            restoreOverlayView();
        }
    }

    /**
     * Ads in their own view only have their EmptyView detached; in-app videos are stopped.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        visible = false;

        if (!isSdkPlayerAvailable(adItem)) {
            detachOverlayView();
            return;
        }

        stopPlayback();
    }

    /**
     * Playback restarts only after an earlier pausePlayback, and only if no countdown is running
     * and the user has not paused. The countdown resumes for in-app videos even when nothing was
     * pending.
     */
    public void resumeIfNeeded() {
        if (resumePending && playerView != null) {
            resumePending = false;
            if (!countdownHelper.isRunning() && isSdkPlayerAvailable(adItem) && !pausedByUser) {
                startPlayback();
            }
        }

        if (isSdkPlayerAvailable(adItem)) {
            countdownHelper.resume();
        }
    }

    /**
     * Removing the view before adding it keeps it from being added twice; it ends up as the
     * parent's last child. Any exception is swallowed.
     */
    public void restoreOverlayView() {
        try {
            if (parentView != null && overlayView != null) {
                parentView.removeView(overlayView);
                parentView.addView(overlayView);
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Used when the host pauses. It pauses the countdown, clears manualPlay so a new render start
     * pauses itself, and marks resumePending for resumeIfNeeded.
     */
    public void pausePlayback() {
        countdownHelper.pause();
        manualPlay = false;
        resumePending = true;

        if (playerView != null) {
            if (playerView.isPlaying()) {
                playerView.pausePlayer();
                playIcon.clearAnimation();
            }
        }
    }

    /**
     * Used when the item leaves the screen. It pauses the player, stops the countdown, clears the
     * animations and hides the overlay. For in-app videos it also resets the stages and reports a
     * pause, unless the video was already paused. Afterwards paused is set, unless the user had
     * paused.
     */
    public void stopPlayback() {
        manualPlay = false;
        stopped = true;
        seekFlag = false;
        playerView.pause();
        countdownHelper.stop();

        playIcon.clearAnimation();
        smallCardButton.clearAnimation();
        btnLayout.clearAnimation();
        bigCardLayout.clearAnimation();
        overLayout.setVisibility(View.GONE);

        if (isSdkPlayerAvailable(adItem)) {
            resetAdFlags();
            hideAdViews();
            if (adItem != null && adItem.getVideo() != null) {
                if (!paused && !pausedByUser) {
                    adItem.getVideo().pauseAt(maxPosition);
                    notifyAdPlayPause(lastPosition, adItem.getDuration());
                }
            }
        }

        if (!pausedByUser) {
            paused = true;
        }
    }

    /**
     * The item layout that initViews searches for its views.
     */
    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    /**
     * Marks the item visible again and resumes any playback that pausePlayback left pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        resumeIfNeeded();
    }

    /**
     * Clears the per-bind state, including the progress stages and big card dismissal, before
     * bindAd. A vertical item prepares the player first, and any render that prepare triggers
     * pauses itself because manualPlay is false.
     */
    @Override
    protected void bindData(boolean isVertical, DrawItem data, final int position,
                            @NonNull View parent) {
        if (isVertical) {
            playerView.prepare();
        }
        adData = data;
        this.position = position;
        clickCount = 0;
        maxPosition = 0;
        manualPlay = false;
        playerReady = false;
        bigCardDismissed = false;
        resetAdFlags();
        applyBottomMargins();
        commLayout.setClickDrawListener(drawCallback);
        bindAd(position);
    }

    /**
     * Setting manualPlay lets onRenderStart carry on instead of pausing. It also hides the play
     * icon and overlay and restores the card visibility before playing.
     */
    public void startPlayback() {
        manualPlay = true;
        pausedByUser = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        resetCommLayout();
        if (adItem != null) {
            updateAdViewVisibility(adItem);
        }
        playerView.setLooping(false);
        playerView.play();
    }

    /**
     * Does nothing when no ad is bound.
     */
    @Override
    public void showDislike(Activity activity, NativeAdData.DislikeListener listener) {
        if (adItem != null) {
            adItem.showDislike(activity, listener);
        }
    }

    /**
     * Looks up every view the holder uses and resets the same playback fields as bindData.
     */
    @Override
    protected void initViews(DrawItem data, final int position, @NonNull View parent) {
        adData = data;
        this.position = position;
        clickCount = 0;
        maxPosition = 0;
        manualPlay = false;
        playerReady = false;


        playIcon = parent.findViewById(R.id.ttdp_draw_item_video_ad_play);
        coverImage = parent.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        playerView = parent.findViewById(R.id.ttdp_draw_item_ad_player);
        adFrame = parent.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = parent.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        smallCardLayout =
                parent.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCardLayout =
                parent.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        overLayout =
                parent.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    /**
     * Marks the item invisible and pauses playback so resumeIfNeeded can restart it.
     */
    @Override
    public void onPause() {
        super.onPause();
        visible = false;
        pausePlayback();
    }

    /**
     * Finds the EmptyView inside the ad's custom view and removes it from its parent, keeping both
     * so restoreOverlayView can re-add it. If the parent is not a ViewGroup, any parent stored
     * earlier is kept. Any exception is swallowed.
     */
    public void detachOverlayView() {
        if (adItem == null) {
            return;
        }

        try {
            overlayView = findEmptyView(contentView);
            if (overlayView == null) {
                return;
            }

            ViewParent maybeParent = overlayView.getParent();
            if (maybeParent instanceof ViewGroup) {
                parentView = ((ViewGroup) maybeParent);
            }

            if (parentView != null && overlayView != null) {
                parentView.removeView(overlayView);
            }
        } catch (Throwable ignored) {

        }
    }
}
