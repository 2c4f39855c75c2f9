package unnamed;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlot;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.common.event.DelayedActionEvent;
import com.garrilix.common.event.RewardEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One reward video. Its reward reaches the screen that waits for it as an event of the flow type
 * passed to load(): 16000 posts a RewardEvent, any other type a DelayedActionEvent.
 */
public class RewardAdRequest {
    protected int code;
    protected String scene = "";
    protected String extra = "";
    private BestInterFullRewardAdPresenter.RewardAdListener listener;

    /** What the reward is for (an EventCodes or ClickActionType value) and where it is asked. */
    public void setParams(int code, String scene, String extra) {
        this.code = code;
        this.scene = scene;
        this.extra = extra;
    }

    public void setListener(BestInterFullRewardAdPresenter.RewardAdListener listener) {
        this.listener = listener;
    }

    public void load(int type, Activity activity) {
        GMRewardAd ad = new GMRewardAd(activity, AdCodeIdUtils.getRewardId());
        boolean[] rewarded = {false};
        ad.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
            }

            @Override
            public void onRewardVerify(RewardItem item) {
                rewarded[0] = item.rewardVerify();
            }

            // The reward is handed on when the ad has closed, so the screen is in front again.
            @Override
            public void onRewardedAdClosed() {
                if (!rewarded[0]) {
                    if (listener != null) listener.skip(code);
                    return;
                }
                if (listener != null) listener.onAdReward(code, scene);
                EventBus.getDefault().post(rewardEvent(type, code, ad.getShowEcpm().getPreEcpm()));
            }
        });
        ad.loadAd(new GMAdSlot.Builder().build(), new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                if (!activity.isFinishing()) ad.showRewardAd(activity);
            }

            @Override
            public void onRewardVideoLoadFail(AdError error) {
                if (listener != null) listener.onAdFail(code);
            }
        });
    }

    protected Object rewardEvent(int type, int code, String ecpm) {
        return type == 16000 ? new RewardEvent(type, code, ecpm) : new DelayedActionEvent(type, code);
    }
}
