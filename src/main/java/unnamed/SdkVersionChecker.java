package unnamed;

import android.widget.Toast;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class SdkVersionChecker {

    private static void checkOpenAdSdkVersion() {
        try {
            String version;
            if (SdkSelector.useVfSdk()) {
                version = TTVfSdk.getVfManager().getSDKVersion();
                if ("4.2.0.2".compareTo(version) > 0) {
                    Toast.makeText(InnerManager.getContext(), "穿山甲版本过低，请升级至4.2.0.2或更高版本", Toast.LENGTH_LONG).show();
                }
            } else {
                version = TTAdSdk.getAdManager().getSDKVersion();
                if ("4.2.0.2".compareTo(version) > 0) {
                    Toast.makeText(InnerManager.getContext(), "穿山甲版本过低，请升级至4.2.0.2或更高版本", Toast.LENGTH_LONG).show();
                }
            }
            LG.d("VersionChecker", "openadsdk version: " + version);
        } catch (Throwable e) {
            LG.e("VersionChecker", "checkOpenAdSdkVersion: ", e);
        }
    }

    /**
     * 检查穿山甲的sdk版本，但仅当测试时
     */
    public static void checkOpenAdSdkVersionIfDebug() {
        if (!DevInfo.sIsDebug) {
            return;
        }
        checkOpenAdSdkVersion();
    }

}
