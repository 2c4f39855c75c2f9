/*
 * Fetches the app's remote configuration and applies it. requestConfig sends the request with this
 * object as the callback, and the reply arrives in onSuccess or onFailure. On success the response
 * replaces the shared static config, sets app-wide flags on App.instance and is written to
 * SpHelper preferences. Its three encrypted strings are decrypted by update into ad position
 * settings for slots "2" and "3". On failure those settings are rebuilt from strings saved by an
 * earlier success, and the listener receives a reason string.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.AppTencentBaiduBean;
import com.garrilix.common.bean.AppTencentBaiduListBean;
import com.garrilix.common.network.ApiRequest;
import com.zzxy.httplibrary.AdPositionConfig;

/**
 * 描述:App配置 信息加载
 */
public class AppConfigLoader implements ApiRequest.RequestCallback<AppConfigBean> {
    private ApiRequest network;
    /**
     * Starts as an empty bean so readers see a value before the first reply; onSuccess replaces
     * the whole object rather than filling it in.
     */
    public static AppConfigBean config = new AppConfigBean();
    /** The same config under the name its Kotlin readers use; set together with config. */
    public static AppConfigBean appConfig = config;
    private AgreementCallback listener;

    public AppConfigLoader(AgreementCallback listener) {
        this.listener = listener;
        this.network = new ApiRequest();
    }

    /**
     * Does nothing when network is null. Otherwise it counts an attempt before sending, to pair
     * with the success and failure events.
     */
    public void requestConfig() {
        if (network != null) {
            Analytics.getInstance().onEvent(App.instance.getApplicationContext(), "count_app_config");
            network.requestAppConfig(this);
        }
    }

    @Override
    public void onSuccess(AppConfigBean config, int code, String message) {
        // A null response leaves the previous config in place, and the listener is not called.
        if (config == null || AppConfigLoader.config == null) {
            return;
        }
        // Ad settings are applied from the fresh strings whether or not they are saved. Any error
        // from decryption or parsing is swallowed so the rest of the response is still applied.
        try {
            if (config.isNhtyujm()) {
                saveConfig(config);
            }
            update(config.getPoiuythm(), config.getZxcvbgrew(), config.getMnbvhuiop());
        } catch (Throwable e) {
        }
        AppConfigBean.UserDataBean userInfoBean = config.getUserData();
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getUid())) {
            UserInfoManager.getInstance().saveUid(userInfoBean.getUid());
        }

        (new ConfigFollowUpTask(null)).start();

        // Stored before the flag checks below, which read the new bean through the static field.
        AppConfigLoader.config = appConfig = config;
        // Only 1 and 0 are acted on. Any other value leaves the current ad state, and likewise the
        // tool mode and stored flags below.
        if (AppConfigLoader.config.getAdSwitch() == 1) {
            App.instance.setAdDisabled(false);
        } else if (AppConfigLoader.config.getAdSwitch() == 0) {
            App.instance.setAdDisabled(true);
        }
        if (AppConfigLoader.config.getToolSwitch() == 1) {
            App.instance.setToolMode(true);
            SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        } else if (AppConfigLoader.config.getToolSwitch() == 0) {
            App.instance.setToolMode(false);
            SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 0);
        }

        if (AppConfigLoader.config.getAdHeGui() == 1) {
            SpHelper.INSTANCE.putInt("KEY_AD_HE_GUI", 1);
        } else if (AppConfigLoader.config.getAdHeGui() == 0) {
            SpHelper.INSTANCE.putInt("KEY_AD_HE_GUI", 0);
        }

        // An empty or missing URL clears the stored value, so an earlier splash image is not
        // reused.
        if (!TextUtils.isEmpty(AppConfigLoader.config.getSplashScreenPicUrl())) {
            SpHelper.INSTANCE.putString("KEY_SPLASH_URL", AppConfigLoader.config.getSplashScreenPicUrl());
        } else {
            SpHelper.INSTANCE.putString("KEY_SPLASH_URL", "");
        }

        // Without user data, the old-user and VIP flags keep their stored values. Gold is
        // overwritten only by a non-empty value.
        if (userInfoBean != null) {
            boolean isOldUser = userInfoBean.isOld();
            SpHelper.INSTANCE.putBoolean("KEY_IS_OLD_USER", isOldUser);
            if (!TextUtils.isEmpty(userInfoBean.getGold())) {
                SpHelper.INSTANCE.putString("KEY_USER_GOLD", userInfoBean.getGold());
            }
            AppLogger.info("AppConfigModel", "isOldUser = " + isOldUser);

            //是否是会员
            SpHelper.INSTANCE.putBoolean("IS_VIP_MAGIC_CALL_SHOW", userInfoBean.isIs_vip());
            SpHelper.INSTANCE.putBoolean("IS_VIP_SHOW_FULL_AD",userInfoBean.isVip_qp_switch());
        }

        AppConfigLoader.config.setNewConfig(true);
        Analytics.getInstance().onEvent(App.instance.getApplicationContext(), "count_app_config_success");

        if (listener == null) {
            return;
        }
        listener.onConfigLoaded(code, message);
    }

    /**
     * Persists the three strings for onFailure to reuse. All three must be non-empty or nothing is
     * written, so a partial set never replaces a full one.
     */
    private void saveConfig(AppConfigBean config) {
        String poiuythm = config.getPoiuythm();
        String zxcvbgrew = config.getZxcvbgrew();
        String mnbvhuiop = config.getMnbvhuiop();
        if (TextUtils.isEmpty(poiuythm) || TextUtils.isEmpty(zxcvbgrew)
                || TextUtils.isEmpty(mnbvhuiop)) {
            return;
        }
        SpHelper.INSTANCE.putString("poiuythm", poiuythm);
        SpHelper.INSTANCE.putString("zxcvbgrew", zxcvbgrew);
        SpHelper.INSTANCE.putString("mnbvhuiop", mnbvhuiop);
    }

    @Override
    public void onFailure(boolean isTokenValid, int httpCode, String message) {
        // With no listener the method returns at once, so neither the failure event nor the
        // restore of saved ad settings happens.
        if (listener == null) {
            return;
        }
        if (httpCode != -1) {
            Analytics.getInstance().onEventValue(App.instance.getApplicationContext(), "count_app_config_fail", httpCode + " " + message);
        }
        // When nothing was saved, each string reads as empty and update returns without changes.
        try {
            String poiuythm = SpHelper.INSTANCE.getString("poiuythm", "");
            String zxcvbgrew = SpHelper.INSTANCE.getString("zxcvbgrew", "");
            String mnbvhuiop = SpHelper.INSTANCE.getString("mnbvhuiop", "");
            update(poiuythm, zxcvbgrew, mnbvhuiop);
        } catch (Throwable e) {
        }
        // Two codes become fixed keywords for the listener; every other code passes the server
        // message through.
        if (httpCode == 11005) {
            listener.onConfigFailed("exit");
        } else if (httpCode == 11003) {
            listener.onConfigFailed("reLoad");
        } else {
            listener.onConfigFailed(message);
        }
    }

    /**
     * Needs all three strings; if any is empty, the ad position config is left unchanged. decrypt
     * takes them in the reverse order of the parameters. The result is parsed as JSON holding two
     * optional entries.
     */
    private void update(String poiuythm, String zxcvbgrew, String mnbvhuiop) throws Exception {
        if (TextUtils.isEmpty(poiuythm) || TextUtils.isEmpty(zxcvbgrew) || TextUtils.isEmpty(mnbvhuiop)) {
            return;
        }
        String json = CipherHelper.decrypt(mnbvhuiop, zxcvbgrew, poiuythm);
        if (TextUtils.isEmpty(json)) return;
        AppTencentBaiduListBean listBean = new Gson().fromJson(json, AppTencentBaiduListBean.class);

        // The first entry feeds slot "2" and the second slot "3". A missing entry clears its slot
        // with setConfig(null, ...) instead of keeping old values.
        AppTencentBaiduBean baiduTencentBean1 = listBean.getQwertypoiu();
        if (baiduTencentBean1 != null) {
            AdPositionConfig adpPositionConfig = AdPositionConfig.getInstance();
            adpPositionConfig.updateConfig(baiduTencentBean1.getBaidu_qweasdzxcrfv(), baiduTencentBean1.getTencent_poiulkjhmnb()
                    , baiduTencentBean1.getTyuighjkbnm(), baiduTencentBean1.getPoiuytrewqasdf()
                    , baiduTencentBean1.getLkjhgfdsasdf(), baiduTencentBean1.getMnbvzxcasd(), "2");
        } else {
            AdPositionConfig adpPositionConfig = AdPositionConfig.getInstance();
            adpPositionConfig.setConfig(null, "2");
        }

        AppTencentBaiduBean baiduTencentBean2 = listBean.getAsdfglkjh();
        if (baiduTencentBean2 != null) {
            AdPositionConfig adpPositionConfig = AdPositionConfig.getInstance();
            adpPositionConfig.updateConfig(baiduTencentBean2.getBaidu_qweasdzxcrfv(), baiduTencentBean2.getTencent_poiulkjhmnb()
                    , baiduTencentBean2.getTyuighjkbnm(), baiduTencentBean2.getPoiuytrewqasdf()
                    , baiduTencentBean2.getLkjhgfdsasdf(), baiduTencentBean2.getMnbvzxcasd(), "3");
        } else {
            AdPositionConfig adpPositionConfig = AdPositionConfig.getInstance();
            adpPositionConfig.setConfig(null, "3");
        }
    }
}
