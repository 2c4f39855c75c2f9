/*
 * Rejects null params or an empty mPushGroupId with a logged error and returns. Otherwise it fills
 * a u851 load object, obtained from u851.ሙ(), with values from the params and passes it to
 * DPNewsDetailActivity.ᔿ.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.utils.LG;

public class PushHelper {

    public static void openNewsFromPush(DPWidgetNewsParams params) {
        if (params == null) {
            LG.e("PushHelper", "push error1: DPWidgetNewsParams=null");
            return;
        }
        if (TextUtils.isEmpty(params.mPushGroupId)) {
            LG.e("PushHelper", "push error2: group_id=null");
            return;
        }
        // Logged through LG.e like the failures, so success and error lines share one log level.
        LG.e("PushHelper", "push news jump successful: " + params.mPushGroupId);
        com.bytedance.sdk.dp.host.core.bunewsdetail.u851 loadParams = com.bytedance.sdk.dp.host.core.bunewsdetail.u851.ሙ();
        loadParams.Ⴝ(false, 0L);
        loadParams.ಱ(params.mChannelCategory);
        loadParams.ᑍ(null);
        loadParams.ࡑ(params.mPushGroupId);
        loadParams.ᙌ(params);
        DPNewsDetailActivity.ᔿ(loadParams);
    }
}
