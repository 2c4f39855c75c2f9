package unnamed;

import android.app.Activity;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;

/**
 * The reward video under the names the screens call it by.
 */
public class RewardAdLoader extends RewardAdRequest {
    public void setCallback(BestInterFullRewardAdPresenter.RewardAdListener callback) {
        setListener(callback);
    }

    public void loadAd(int code, String scene, String extra) {
        setParams(code, scene, extra);
    }

    public void load(int code, String scene, String extra) {
        setParams(code, scene, extra);
    }

    public void loadAd(int type, Activity activity) {
        load(type, activity);
    }

    public void show(int type, Activity activity) {
        load(type, activity);
    }

    public void showAd(int type, Activity activity) {
        load(type, activity);
    }
}
