/*
 * Sends an add-gold-double request through ApiClient, registering itself as the callback, and
 * relays the outcome to the listener given at construction. Successes reach the listener only when
 * both the bean and the listener are non-null. Failures are logged and passed on with the message
 * first and the code second.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.ApiClient;

public class AddGoldDoubleModel implements ApiClient.Callback<GoldBean> {

    private ApiClient client;
    private AddGoldDoubleListener callback;

    public AddGoldDoubleModel(AddGoldDoubleListener callback) {
        this.callback = callback;
        client = new ApiClient();
    }

    public void addGoldDouble(String tag, String from, String gold) {
        if (client != null) {
            client.addGoldDouble(tag, from, gold, this);
        }
    }

    @Override
    public void onSuccess(GoldBean bean, int code, String userInfo) {
        AppLogger.log("AddGoldDoubleModel"," status = " + code);
        // A null bean ends here after the status is logged, so the listener gets neither success
        // nor failure.
        if (bean == null || callback == null) {
            return;
        }
        AppLogger.log("AddGoldDoubleModel", " gold  = " + bean.getGold());
        callback.onSuccess(bean,code);
    }

    @Override
    public void onFailed(boolean netError, int code, String userInfo) {
        AppLogger.log("AddGoldDoubleModel", "onFailed serverError = " + netError +
                " errCode = " + code + " errMsg = " + userInfo);
        if (callback != null) {
            callback.onFailed(userInfo, code);
        }
    }
}
