/*
 * Sets up the mediation ad SDK once per process. init(Context) calls initSdk, which builds a
 * GMAdConfig through buildAdConfig, hands it to GMMediationAdSdk and then starts the SDK.
 * buildAdConfig gathers a user segment (user id, channel and an optional traffic-group pair from
 * AppConfigLoader), takes app id, app name, OAID and debug flags from AdSdkConfig and
 * AdCodeIdUtils, and adds Pangle options and a privacy policy. The privacy policy reports only
 * OAID as usable and returns null or false for every other device identifier, location, phone,
 * Wi-Fi, storage and app-list query. The static initialized flag is the only state kept between
 * calls.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMLocation;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.garrilix.ad.msdk.AdSdkConfig;
import com.garrilix.ad.msdk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSdkInitializer {
    /**
     * Set only after both init and startUp return, so later init calls skip the SDK setup. It is a
     * plain static and is not guarded by any lock.
     */
    private static boolean initialized;

    /**
     * If init or startUp throws, the flag stays false and the next call runs the whole setup
     * again.
     */
    private static void initSdk(@NonNull Context context) {
        if (!initialized) {
            // init receives the complete config first, and startUp runs only after it.
            GMMediationAdSdk.init(context, buildAdConfig(context));
            GMMediationAdSdk.startUp();
            initialized = true;
        }
    }

    /**
     * Builds a fresh config on every call. The Context argument is not read here; app name and ids
     * come from AdSdkConfig and AdCodeIdUtils instead.
     */
    public static GMAdConfig buildAdConfig(Context context) {
        GMConfigUserInfoForSegment gMConfigUserInfoForSegment = new GMConfigUserInfoForSegment();
        // Gender, age, sub-channel and user value group are fixed values; only the user id and the
        // channel can vary.
        gMConfigUserInfoForSegment.setUserId(UserManager.getInstance().getUserId());
        gMConfigUserInfoForSegment.setGender("male");
        gMConfigUserInfoForSegment.setChannel(AdSdkConfig.getInstance().getChannel());
        gMConfigUserInfoForSegment.setSubChannel("");
        gMConfigUserInfoForSegment.setAge(35);
        gMConfigUserInfoForSegment.setUserValueGroup("msdk-demo-user-value-group");
        //流量分组
        if (AppConfigLoader.config != null) {
            // The traffic-group pair is added only when AppConfigLoader.config exists and both key
            // and value are non-empty. For example, key "g" and value "b" give custom infos {g=b};
            // otherwise custom infos stay unset on the segment.
            Map<String, String> customInfosMap = new HashMap<>();
            String group_key = AppConfigLoader.config.getLiuliang_group_key();
            String liuliang_group_value = AppConfigLoader.config.getLiuliang_group_value();
            AppLogger.d("GMAdManagerHolder", "流量分组 key = " + group_key + " vaule = " + liuliang_group_value);
            if (!TextUtils.isEmpty(group_key) && !TextUtils.isEmpty(liuliang_group_value)) {
                customInfosMap.put(group_key, liuliang_group_value);
                gMConfigUserInfoForSegment.setCustomInfos(customInfosMap);
                AppLogger.d("GMAdManagerHolder", "设置流量分组成功");
            }
        }
        // Debug logging and ADN test mode both follow AdSdkConfig.isDebug(), so a debug build
        // turns on both together. The segment built above is attached here, along with Pangle
        // options: unpaid user, notifications allowed, no landing-page video on the lock screen,
        // TextureView playback and empty keywords.
        return new GMAdConfig.Builder()
                .setAppId(AdCodeIdUtils.getAppId()) //穿山甲应用id
                .setAppName(AdSdkConfig.getInstance().getString(R.string.app_name))//穿山甲应用名称
                .setDebug(AdSdkConfig.isDebug()) //是否需要在GMSDK和Android中输出Debug日志
                .setPublisherDid(AdSdkConfig.getInstance().getOaid())
                .setOpenAdnTest(AdSdkConfig.isDebug()) //打开测试模式
                .setConfigUserInfoForSegment(gMConfigUserInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false) //是否是付费用户，true：付费用户; false：非付费用户.
                        .setTitleBarTheme(1)
                        //是否允许下载弹窗/通知栏弹窗
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(false) //落地页视频广告，锁屏时是否允许继续播放
                        .setDirectDownloadNetworkType(4, 3, 5) //允许直接下载的网络情况
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() { //自定义隐私配置
                    // Returns the OAID from AdSdkConfig when it is non-empty, so "abc" is returned
                    // as is. A null or "" value falls back to the superclass value.
                    @Override
                    public String getDevOaid() {
                        String oaid = AdSdkConfig.getInstance().getOaid();
                        AppLogger.d("GMAdManagerHolder", "getDevOaid = " + oaid);
                        return TextUtils.isEmpty(oaid) ? super.getDevOaid() : oaid;
                    }

                    // Location use is refused, and getTTLocation and getLocation below return null
                    // to match.
                    @Override
                    public boolean isCanUseLocation() {
                        return false;//禁止用户位置信息
                    }

                    @Override
                    public GMLocation getTTLocation() {
                        return null;
                    }

                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public String getMacAddress() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public List<String> getDevImeis() {
                        return null;
                    }

                    @Override
                    public boolean appList() {
                        return false;
                    }

                    @Override
                    public List<String> getAppList() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        return null;
                    }

                    // The only permission this policy grants, which is why getDevOaid above
                    // supplies a value.
                    @Override
                    public boolean isCanUseOaid() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseMacAddress() {
                        return false;
                    }

                    @Override
                    public Location getLocation() {
                        return null;
                    }
                })
                .build();
    }

    public static void init(Context context) {
        initSdk(context);
    }
}
