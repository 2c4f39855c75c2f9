/*
 * Hosts a vertical video feed through DrawWidgetHolder and receives its card events. Around the
 * feed it runs a reward bar (DpRewardView), coin animations, interstitial ads at configured
 * intervals, and VIP-guide and red-packet popups. Page data comes from requestDrawData through the
 * view model; the getVideoPage observer stores it and calls bindDrawBean, which drives
 * updateCallShow, showRedDialog and checkVipGuide. A reward click loads a rewarded ad under id
 * 16000, and the outcome arrives as an EventBus RewardEvent. Paging is switched off while an ad or
 * popup covers the feed. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.garrilix.show.video.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.garrilix.ad.msdk.presenter.AdInitializer;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.InterstitialAdPresenter;
import com.garrilix.common.app.App;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.bean.DrawVideoBean;
import com.garrilix.common.bean.DvCircleRedBean;
import com.garrilix.common.bean.FailedTypeBean;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.common.model.callshow.VipGuideDialogBean;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.utils.ClickUtil;
import com.garrilix.common.utils.DailyPromptUtil;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentDrawVideoBinding;
import com.garrilix.show.video.ui.dialog.DwVideoRedDialog;
import com.garrilix.show.video.ui.dialog.VipGuideDvDialog;
import com.garrilix.show.video.viewmodel.DrawVideoViewModel;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.XPopup;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigLoader;
import unnamed.CardEventListener;
import unnamed.DelayTask;
import unnamed.DelayUtils;
import unnamed.DpRewardView;
import unnamed.DrawWidgetHolder;
import unnamed.InterstitialAdListener;
import unnamed.LottieHelper;
import unnamed.PreloadManager;
import unnamed.RewardAdRequest;
import unnamed.SimplePopupListener;
import unnamed.Analytics;
import unnamed.AppLogger;
import unnamed.SpHelper;

public class DrawVideoFragment extends BaseDbFragment<DrawVideoViewModel, FragmentDrawVideoBinding> implements CardEventListener {

    /**
     * The highest page index seen so far. Starting at -1 lets page 0 count as a forward move, and
     * going back then down again over seen pages triggers nothing.
     */
    private int lastPage = -1;
    /**
     * Both rates are read once when the fragment is built. A rate of 0 turns off its interstitial
     * path instead of dividing by zero.
     */
    private final int sspCpRate = AppConfigLoader.config.getSsp_cp_rate();
    private final int wzCpRate = AppConfigLoader.config.getWz_cp_rate();
    /**
     * Counts comment clicks only while the SSP switch is on. The test runs before the increment,
     * so with a rate of 3 ads come on the 1st, 4th and 7th clicks (pageCount 0, 3 and 6).
     */
    private int pageCount;

    private DrawWidgetHolder drawVideoHelper;

    private DpRewardView callShowHelper;
    private DrawVideoBean drawVideoBean;
    /**
     * Makes sure bindDrawBean shows the red-packet dialog at most once for this fragment instance.
     */
    private boolean tapGuideShown;
    private ScaleAnimation scaleAnimation;
    private boolean isVipMagicCallShow;
    private String logTag = getClass().getSimpleName();
    private InterstitialAdPresenter interstitialAd;
    @Override
    public void initData() {

    }

    /**
     * Reuses one InterstitialAdPresenter and replaces its listener on every call, so paging is
     * disabled when an ad shows and enabled again when it closes. The actual display is requested
     * from InterFullSinglePresenter with the given position.
     */
    private void loadInterstitialAd(int adPosition) {
        if (interstitialAd == null) {
            interstitialAd = InterstitialAdPresenter.getInstance(mActivity);
        }
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdClose() {
                enableDrawPager();
            }

            @Override
            public void onAdShow() {
                disableDrawPager();

            }

            @Override
            public void onAdComplete() {

            }
        });
        InterFullSinglePresenter.Companion.get(mActivity).show(adPosition, mActivity);

    }

    private void requestDrawData(String action) {
        // Skips the request once the fragment is no longer usable or the view model is missing,
        // because callers include delayed tasks.
        if (isFragmentInvalid() || mViewModel == null) {
            return;
        }
        mViewModel.requestPageData(action);
    }

    private void enableDrawPager() {
        if (drawVideoHelper != null) {
            drawVideoHelper.setResumed(true);
        }
    }

    /**
     * Plays eight Lottie bursts 200 ms apart, at 0, 200, and so on up to 1400 ms, which leaves
     * time at 1600. Then it hides addAnimLay at 1600 ms, preloads video at 900 ms, and at 2600 ms
     * refreshes data, pulses the withdraw area and may open the VIP guide. Each delayed task
     * checks validity first, because it can run after the view is gone.
     */
    private void showRewardAnimation() {
        mDatabind.addAnimContentLay.setVisibility(View.VISIBLE);
        mDatabind.addAnimLay.setVisibility(View.VISIBLE);
        mDatabind.animRedLay.setVisibility(View.VISIBLE);
        int time = 0;
        for (int i = 0; i < 8; i++) {
            mDatabind.addAnimContentLay.postDelayed(this::playAnimation, time);
            time += 200;
        }
        DelayUtils.postDelayed(new DelayTask() {
            @Override
            public void run() {
                if (isFragmentInvalid()) {
                    return;
                }
                mDatabind.addAnimLay.setVisibility(View.GONE);

            }
        }, time);
        DelayUtils.postDelayed(new DelayTask() {
            @Override
            public void run() {
                if (isFragmentInvalid()) {
                    return;
                }
                PreloadManager.getInstance().preloadVideo();
            }
        }, 900);
        DelayUtils.postDelayed(new DelayTask() {
            @Override
            public void run() {
                if (isFragmentInvalid()) {
                    return;
                }
                mDatabind.addAnimLay.setVisibility(View.GONE);
                requestDrawData("0");
                playScaleAnimation(mDatabind.redPacketTxLay);
                if (circleRedAwarded) {
                    showVipGuideDv();
                }
            }
        }, time + 1000);
    }



    /**
     * True when the last reward came from the first red dot and false for a page red dot. It is
     * read at the end of showRewardAnimation to decide whether to offer the VIP guide.
     */
    private boolean circleRedAwarded;
    @Override
    public int layoutId() {
        return R.layout.fragment_draw_video;
    }

    /**
     * Read when a popup is dismissed, so the pager is not turned back on while the fragment is
     * paused.
     */
    private boolean isResumed;

    @Override
    public void onResume() {
        isResumed = true;
        super.onResume();
        // While a reward ad is pending, this refresh is skipped. onDpRewardEvent clears the flag
        // when the ad's event arrives.
        if (!rewardPending) {
            requestDrawData("0");
        }
        if (callShowHelper != null) {
            callShowHelper.setActivity(mActivity);
        }
        enableDrawPager();
        // The stored VIP flag is read again on every resume. The view model flag holds its
        // negation, and both VIP guide paths are skipped when it is set.
        isVipMagicCallShow = SpHelper.INSTANCE.getBoolean("IS_VIP_MAGIC_CALL_SHOW", false);
        mViewModel.getFlag().setValue(!isVipMagicCallShow);

    }

    /**
     * Set when the feed reports a pause and cleared on play. updateCallShow does not switch the
     * reward view back to status 1 while this is true.
     */
    private boolean isCallShowActive;

    @Override
    public void onPaused() {
        if (callShowHelper != null) {
            isCallShowActive = true;
            callShowHelper.setDpStatus(0);
        }
    }

    @Override
    public void onPlaying() {
        if (callShowHelper != null) {
            isCallShowActive = false;
            callShowHelper.setDpStatus(1);
        }
    }

    @Override
    public void onCommentClick() {
        if (isFragmentInvalid()) return;
        // onPageChanged uses the same ad position, but this path is paced by comment clicks
        // instead of pages.
        if (AppConfigLoader.config.isSsp_cp_switch()) {
            if (sspCpRate != 0 && pageCount % sspCpRate == 0) {
                loadInterstitialAd(1007);
            }
            pageCount++;
        }

    }

    @Override
    public void onPageChanged(int position) {
        // Only a new furthest page counts. The page-change request is further throttled by
        // ClickUtil.enablePageChange.
        if (position > lastPage) {
            AppLogger.d(logTag , "UP onDPPageChange: " + position);
            lastPage = position;
            if (ClickUtil.enablePageChange()) {
                mViewModel.requestPageChangeData();
            }
            if (AppConfigLoader.config.isWz_cp_switch()) {
                // With wzCpRate 5, ads appear on pages 5, 10, 15 and so on. Page 0 is excluded by
                // lastPage > 0.
                if (lastPage > 0 && wzCpRate != 0 && lastPage % wzCpRate == 0) {
                    loadInterstitialAd(1007);
                }
            }
        }
    }

    @Override
    public void onPause() {
        isResumed = false;
        super.onPause();
        // Paging and the reward timer are stopped on pause. onResume enables paging again, and
        // updateCallShow can restart the reward status.
        disableDrawPager();
        if (callShowHelper != null) {
            callShowHelper.cancelRewardTimer();
        }
    }

    @Override
    public void onDestroy() {
        // The reward view is released before super.onDestroy. The child feed fragment's onDestroy
        // is called directly through the holder.
        if (callShowHelper != null) {
            callShowHelper.release();
        }
        super.onDestroy();
        if (drawVideoHelper != null && drawVideoHelper.getFragment() != null) {
            drawVideoHelper.getFragment().onDestroy();
        }
        EventBus.getDefault().unregister(this);
        PreloadManager.getInstance().release();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the hidden state on to the child feed fragment, so it can react when this
        // fragment is hidden or shown.
        if (drawVideoHelper != null && drawVideoHelper.getFragment() != null) {
            drawVideoHelper.getFragment().onHiddenChanged(hidden);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers for RewardEvent. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void createObserver() {
        // Every observer is tied to the view lifecycle owner, so updates stop when the view is
        // destroyed.
        if (mViewModel == null || isFragmentInvalid()) return;
        mViewModel.getFailure().observe(getViewLifecycleOwner(), new Observer<FailedTypeBean>() {
            @Override
            public void onChanged(FailedTypeBean failType) {
                String callType = failType.getCallType();
                if (TextUtils.equals("requestHomeXiaoERed", callType) ||
                        TextUtils.equals("requestHomeCircleRed", callType) || TextUtils.equals("requestCircleYuanBao", callType)) {

                } else if (TextUtils.equals("requestPageData", callType)) {

                }
            }
        });

        mViewModel.getVideoPage().observe(getViewLifecycleOwner(), new Observer<DrawVideoBean>() {
            @Override
            public void onChanged(DrawVideoBean result) {
                drawVideoBean = result;
                bindDrawBean();
            }
        });

        mViewModel.getFirstRedDot().observe(getViewLifecycleOwner(), new Observer<DvCircleRedBean>() {
            @Override
            public void onChanged(DvCircleRedBean redBean) {
                // Status -1 makes the next updateCallShow call setData with fresh data. The
                // subtitle becomes "+" plus the gold, for example "+50" for a gold of 50.
                if (isFragmentInvalid() || redBean == null || mViewModel == null) {
                    return;
                }
                if (callShowHelper != null) {
                    callShowHelper.setDpStatus(-1);
                }
                mViewModel.getSubtitle().setValue("+" + redBean.getGold());
                circleRedAwarded = true;
                showRewardAnimation();
            }
        });
        mViewModel.getPageRedDot().observe(getViewLifecycleOwner(), new Observer<DvCircleRedBean>() {
            @Override
            public void onChanged(DvCircleRedBean dvCircleRedBean) {
                // This path leaves circleRedAwarded false, so the animation that follows does not
                // offer the VIP guide.
                mViewModel.getSubtitle().setValue("+" + dvCircleRedBean.getGold());
                circleRedAwarded = false;
                showRewardAnimation();
            }
        });
        mViewModel.getVipGuide().observe(getViewLifecycleOwner(),
                vipGuideDialogBean -> showVipGuideDialog(vipGuideDialogBean));

    }

    /**
     * Runs on every bind. It asks for the VIP dialog only when the user is not VIP, the DV guide
     * flag was already set by showVipGuideDv, and DailyPromptUtil.isClickedToday(13) is false. It
     * also stores today's date under KEY_SHOW_VIP_DIALOG_GUIDE.
     */
    private void checkVipGuide() {
        if (!isVipMagicCallShow) {
            if (SpHelper.INSTANCE.getBoolean("KEY_SHOW_VIP_DIALOG_GUIDE_DV", false) &&
                    !DailyPromptUtil.isClickedToday(13)) {
                SpHelper.INSTANCE.putString("KEY_SHOW_VIP_DIALOG_GUIDE", DailyPromptUtil.getTodayDate());
                mViewModel.requestVipDialog();
            }
        }
    }

    private void showVipGuideDialog(@Nullable VipGuideDialogBean vipGuideDialogBean) {
        if (isFragmentInvalid()) return;
        if (vipGuideDialogBean != null && !isVipMagicCallShow) {
            // The builder's callback is attached to the dialog through asCustom. Paging is off
            // while the dialog shows and comes back on dismiss only if the fragment is resumed.
            // The first lambda opens settings and the second does nothing.
            XPopup.Builder builder = new XPopup.Builder(mActivity);
            builder.setPopupCallback(new SimplePopupListener() {
                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                    disableDrawPager();
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    if (isResumed) {
                        enableDrawPager();
                    }
                }
            });
            VipGuideDvDialog dvDialog = new VipGuideDvDialog(mActivity, vipGuideDialogBean, () -> onSettingCallback(), () -> {
                return null;
            });
            builder.asCustom(dvDialog);
            dvDialog.show();
        }
    }

    private void bindDrawBean() {
        if (isFragmentInvalid()) return;
        if (drawVideoBean != null) {
            // Shows gold as the title. Loading is true and selectedType takes gl_tixian only when
            // gl_tixian is non-empty; otherwise selectedType is set to the empty string.
            mViewModel.getTitle().setValue(drawVideoBean.getGold() + "");
            mViewModel.getLoading().setValue(!TextUtils.isEmpty(drawVideoBean.getGl_tixian()));

            mViewModel.getSelectedType().setValue(!TextUtils.isEmpty(drawVideoBean.getGl_tixian()) ? drawVideoBean.getGl_tixian() : "");
            // A non-negative zj_time keeps the reward view in step with the data, and a negative
            // value releases it.
            if (drawVideoBean.getZj_time() >= 0) {
                updateCallShow();
            } else {
                if (callShowHelper != null) {
                    callShowHelper.release();
                }
            }
            if (drawVideoBean.getZq_tap_num() == 1 && !tapGuideShown) {
                tapGuideShown = true;
                showRedDialog();
            }
            checkVipGuide();
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The feed is placed in drawVideoLay as a child fragment. DrawWidgetHolder reports card
        // events back to this fragment through the listener.
        mDatabind.setFragment(this);
        mDatabind.setViewModel(mViewModel);
        drawVideoHelper = new DrawWidgetHolder();
        drawVideoHelper.setCallback(this);
        drawVideoHelper.showFragment(getChildFragmentManager(), R.id.drawVideoLay);
    }

    private void playScaleAnimation(View target) {
        if (isFragmentInvalid()|| target == null) {
            return;
        }
        // The animation is created once and reused. It scales from 1.0 to 1.1 around the view's
        // centre for 200 ms without repeating, and since fillAfter is left off, the view returns
        // to its normal size.
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setDuration(200L);
        target.startAnimation(scaleAnimation);
    }

    private void playAnimation() {
        LottieHelper.play(mDatabind.addImage, mDatabind.titleText, mActivity, mDatabind.addAnimContentLay,1);
    }

    /**
     * Creates the reward view on first use. At status -1 (new, or reset by the first-red observer)
     * it loads the data and starts status 1 unless paused. Otherwise, when not paused, only
     * statuses 3 or 4 are moved back to 1.
     */
    private void updateCallShow() {
        if (drawVideoBean == null) {
            return;
        }
        if (callShowHelper == null) {
            callShowHelper = new DpRewardView(mActivity, this);
        }
        if (callShowHelper.getDpStatus() == -1) {
            callShowHelper.setData(drawVideoBean);
            if (!isCallShowActive) {
                callShowHelper.setDpStatus(1);
            }
        } else {
            if (!isCallShowActive) {
                if (callShowHelper.getDpStatus() == 3 ||
                        callShowHelper.getDpStatus() == 4) {
                    callShowHelper.setDpStatus(1);
                }
            }
        }
    }

    private void disableDrawPager() {
        if (drawVideoHelper != null) {
            drawVideoHelper.setResumed(false);
        }
    }

    /**
     * Only type 16000 is handled, which is the id loadRewardAd passes to reward.load.
     * rewardPending is cleared for any code of that type, but coins are requested only for
     * REWARD_CODE, using the event's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDpRewardEvent(RewardEvent event) {
        if (isFragmentInvalid() || mViewModel == null || event == null) return;
        if (event.getType() == 16000) {
            if (event.getEventCode() == EventCodes.REWARD_CODE) {
                //加载金币
                mViewModel.requestDvCircleRed(event.getData());
            }
            rewardPending = false;
        }
    }

    public void openWithdrawDeposit() {
        BaseReplaceFragmentActivity.Companion.start(new WithdrawDepositFragment(), mActivity);
        Analytics.getInstance().track(App.PAGE_KEY, "mfld_click_zqymtxan");
    }

    public void openSettings() {
        AppKT.appViewModel.getSettingsEvent().setValue(Boolean.TRUE);
        Analytics.getInstance().track(App.PAGE_KEY, "mfld_click_jssy");
    }

    private boolean rewardPending;

    /**
     * rewardPending is set before loading so that onResume, which runs as the ad closes, skips its
     * refresh. No listener is set, so onDpRewardEvent is where this fragment handles the outcome.
     */
    private void loadRewardAd(int type) {
        if (isFragmentInvalid()) return;
        rewardPending = true;
        RewardAdRequest reward = AdInitializer.createRewardAd(mActivity);
        reward.setParams(type, "", "");
        reward.setListener(null);
        reward.load(16000, mActivity);
    }


    /**
     * Serves as the Kotlin function-typed settings callback of VipGuideDvDialog.
     */
    private Unit onSettingCallback() {
        openSettings();
        return null;
    }

    @Override
    public void onRewardClick() {
        // Shows the type-0 tip first, then starts the rewarded ad with REWARD_CODE as its type.
        showRewardTips(0);
        loadRewardAd(EventCodes.REWARD_CODE);
    }

    /**
     * Runs once: setting the DV flag stops it from running again and enables checkVipGuide on
     * later binds. It also records today's date before asking for the dialog.
     */
    private void showVipGuideDv() {
        if ((!SpHelper.INSTANCE.getBoolean("KEY_SHOW_VIP_DIALOG_GUIDE_DV", false)) &&
                !isVipMagicCallShow) {
            SpHelper.INSTANCE.putBoolean("KEY_SHOW_VIP_DIALOG_GUIDE_DV", true);
            SpHelper.INSTANCE.putString("KEY_SHOW_VIP_DIALOG_GUIDE", DailyPromptUtil.getTodayDate());
            mViewModel.requestVipDialog();
        }
    }

    private void showRewardTips(int type) {
        View toastView = View.inflate(mActivity, R.layout.dialog_reward_tips_dv, null);

        TextView tipsTextTv = toastView.findViewById(R.id.tipsTextTv);

        // Type 0 renders an HTML string resource. Type 1 sets plain text, and any other type keeps
        // the layout's text.
        if (type == 0) {
            String htmlText = getString(R.string.home_reward_tips_des);
            tipsTextTv.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT));
        } else if (type == 1) {
            String htmlText = "看视频得元宝\n立即提现";
            tipsTextTv.setText(htmlText);
        }

        ToastUtils.showViewInActivity(mActivity, toastView);
    }

    /**
     * The "get gold" action of the red-packet dialog. It requests the first red reward and logs
     * the click.
     */
    private  Unit onGetGoldClick() {
        mViewModel.requestFirstRed();
        Analytics.getInstance().track(App.PAGE_KEY, "mfld_click_GetthegoldCOINS");
        return null;
    }

    private void showRedDialog() {
        // When throttled by ClickUtil.enableClick, the dialog is skipped. Since bindDrawBean has
        // already set tapGuideShown, it is not tried again for this fragment.
        if (!ClickUtil.enableClick()) {
            return;
        }
        XPopup.Builder builder = new XPopup.Builder(mActivity);
        // Back and outside taps cannot close it, so the dialog's own two actions are the only ways
        // out: get gold, or waive with an analytics event.
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        DwVideoRedDialog redDialog = new DwVideoRedDialog(mActivity, () -> onGetGoldClick(), () -> {
            Analytics.getInstance().track(App.PAGE_KEY, "mfld_click_waive");
            return null;
        });
        builder.asCustom(redDialog);
        redDialog.show();
    }
}
