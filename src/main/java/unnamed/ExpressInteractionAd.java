/*
 * Wraps a TTNativeExpressAd as an interaction ad. show displays it only when given an Activity.
 * dismissDialog closes the ad's dialog by finding, through reflection, a declared field whose type
 * names android.app.Dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bytedance.sdk.dp.utils.Reflector;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.reflect.Field;

public class ExpressInteractionAd extends BaseAd {
    public ExpressInteractionAd(TTNativeExpressAd ad, long expTime) {
        super(ad, expTime);
    }

    @Override
    public void show(Context context) {
        // Any other Context is ignored, since showInteractionExpressAd takes an Activity.
        if (context instanceof Activity) {
            if (nativeAd != null) {
                nativeAd.showInteractionExpressAd((Activity) context);
            }
        }
    }

    /**
     * 反射获取内部Dialog并关闭
     */
    public void dismissDialog() {
        if (nativeAd == null) return;
        try {
            Class<?> cls = nativeAd.getClass();
            // getDeclaredFields covers only the runtime class itself, not its superclasses.
            Field[] fields = cls.getDeclaredFields();
            if (fields == null) return;
            for (Field f : fields) {
                String fType = f.getGenericType().toString();
                // Only the first matching field is used; the method returns after it even when
                // that field holds null. Any reflection error is swallowed, leaving the dialog
                // open.
                if (fType.contains("android.app.Dialog")) {
                    Dialog dialog = (Dialog) Reflector.with(nativeAd).field(f.getName()).get(nativeAd);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            }
        } catch (Throwable ex) {
            // ignore
        }
    }
}
