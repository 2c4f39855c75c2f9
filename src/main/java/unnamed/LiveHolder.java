/*
 * Initializes a live-streaming plugin through an SDK helper, and guards each attempt with a
 * per-plugin counter kept in the "dp_live" preferences plus a block list from plugin settings.
 * init must run first, because it assigns the static preferences field that the other helpers
 * read. It then checks isInitAllowed, raises the counter in beforeLiveInit, builds host parameters
 * from DevInfo and starts the SDK. The success callback initializes commerce, resets the counter
 * through afterLiveInit and reports true to the listener, so an attempt that never reaches the
 * callback leaves its count raised. setPersonalRecommend forwards a flag to the live room service
 * once that service exists.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;
import com.bytedance.android.live.base.api.IOuterLiveRoomService;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.live.vod.TTLiveCardHelper;
import com.bytedance.sdk.dp.utils.LG;

/**
 * Live init & plugin
 */
public final class LiveHolder {

    public static final LiveHolder INSTANCE = new LiveHolder();
    /**
     * Static and reassigned on every init call; while it is null, counts read as 0 and nothing is
     * written.
     */
    private static SharedPreferences sharedPreferences;

    private LiveHolder() {
    }

    /**
     * 判断直播是否可以初始化，下面两种情况之一触发，则不能初始化：
     * 1，插件在屏蔽列表中
     * 2，初始化计数达到5次
     *
     * @param livePlugin 插件名
     * @return true 允许，false 不允许
     */
    private boolean isInitAllowed(String livePlugin) {
        // The key is "LIVE_INIT" plus the plugin name. For example, a stored 4 passes (4 < 5) and
        // beforeLiveInit then writes 5; if no success callback resets it, the next call reads 5
        // and is refused.
        int initTimes = sharedPreferences != null ? sharedPreferences.getInt("LIVE_INIT" + livePlugin, 0) : 0;
        boolean allow = initTimes < 5;
        if (!allow) {
            LG.w("LiveHolder", "plugin " + livePlugin + " crash count exceed 5, can not init live!");
        }

        boolean inBlockList = PluginSettings.getInstance().getBlockList().contains(livePlugin);
        if (inBlockList) LG.w("LiveHolder", "plugin " + livePlugin + " in block list, can not init live!");
        boolean result = allow && !inBlockList;

        if (!result) {
            // The reason sent to the monitor is "block_list" when the counter passed but the list
            // matched, "crash" when only the counter failed, and "both" when both checks failed.
            LiveInitMonitor.INSTANCE.onInitBlocked(livePlugin, allow ? "block_list" : (!inBlockList ? "crash" : "both"));
        }

        return result;
    }

    /**
     * 成功初始化直播，清空初始化次数
     *
     * @param livePlugin 插件名
     */
    private void afterLiveInit(String livePlugin) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LIVE_INIT" + livePlugin, 0);
            LG.i("LiveHolder", "afterLiveInit count = " + 0);
            // commit writes synchronously, so the reset is stored before the monitor is told of
            // success.
            editor.commit();
        }

        LiveInitMonitor.INSTANCE.onInitSuccess(livePlugin);
    }

    /**
     * 开始初始化直播，累计初始化次数
     *
     * @param livePlugin 插件名
     */
    private void beforeLiveInit(String livePlugin) {
        if (sharedPreferences != null) {
            int initTimes = sharedPreferences.getInt("LIVE_INIT" + livePlugin, 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The count is incremented and stored before the SDK is started, so the raised value
            // stays on disk even if initialization never completes.
            editor.putInt("LIVE_INIT" + livePlugin, ++initTimes);
            LG.i("LiveHolder", "beforeLiveInit count = " + initTimes);
            editor.commit();
        }
        LiveInitMonitor.INSTANCE.onInitStart(livePlugin);
    }

    private void initCommerce() {
        LG.d("LiveHolder", "try init commerce");
        try {
            LivePluginHelper.initLiveCommerce();
        } catch (Exception e) {
            // A commerce failure is only logged, and the caller still goes on to reset the counter
            // and report success.
            LG.e("LiveHolder", "commerce init failed, msg = " + e.getMessage(), e);
        }
    }

    public void init(@NonNull Context context, @Nullable ILiveListener listener, @NonNull ClassLoader classLoader, @NonNull String livePlugin) {
        LG.d("LiveHolder", "init douyin login sdk and live sdk");

        // Refreshed on each call so that the counter helpers below use this context's preferences.
        sharedPreferences = context.getSharedPreferences("dp_live", Context.MODE_PRIVATE);
        if (!isInitAllowed(livePlugin)) {
            LG.w("LiveHolder", "live init not allowed! protected your app from crash!");
            // A refused init is reported as false at once, and the counter is left unchanged.
            if (listener != null) listener.onLiveInitResult(false);
            return;
        }

        beforeLiveInit(livePlugin);
        DPSdkConfig.LiveConfig liveConfig = DevInfo.sLiveConfig;
        ILiveHostContextParam.Builder builder = new ILiveHostContextParam.Builder().setIsDebug(DevInfo.sIsDebug).setPartner(DevInfo.sPartner).setPartnerSecret(DevInfo.sSecureKey).setChannel("update").setECHostAppId("1371").setAppName(AppInfoUtils.getAppName(context));
        // Token injection is added only when both the auth object and a non-empty client key are
        // configured; otherwise the builder goes on without them.
        if (liveConfig.IDPLiveTokenInjectionAuth != null && !TextUtils.isEmpty(liveConfig.clientKey)) {
            LiveAuthManager.getInstance().prepare();
            builder.setInjectionAuth(new LiveTokenAuthAdapter(liveConfig.IDPLiveTokenInjectionAuth)).setClientKey(liveConfig.clientKey);
        }

        // Runs only when the SDK reports success: commerce init comes first, then the counter
        // reset, and the listener hears true last.
        ILiveInitCallback initCallback = () -> {
            LG.d("LiveHolder", "live sdk init succeed");
            initCommerce();
            afterLiveInit(livePlugin);
            if (listener != null) {
                listener.onLiveInitResult(true);
            }
        };
        TTLiveCardHelper.initLive(liveConfig.generalAppId, builder, initCallback);
    }

    public void setPersonalRecommend(boolean need) {
        IOuterLiveRoomService service = LivePluginHelper.getLiveRoomService();
        // When the service is not yet available, the flag is only logged and dropped, not kept for
        // later.
        if (service != null) {
            service.setNeedPersonalRecommend(need);
        } else {
            LG.d("LiveHolder", "Live service not ready!");
        }
    }
}
