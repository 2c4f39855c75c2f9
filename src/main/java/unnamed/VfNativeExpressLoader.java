/*
 * Loads native express ads by a bid string, using the base loader's slot builder and native
 * instance, and rejects requests that have no bid name. Each failure goes to three places: the
 * network client, the request-fail tracker, and the ad listener registered in DpCardManager under
 * the model's listener key, which gets the code id as "ad_id". getBidToken runs SDK initialization
 * before asking the manager for a bidding token.
 */
package unnamed;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

/**
 * 穿山甲渲染类型
 */
public class VfNativeExpressLoader extends VfAdLoader {

    public VfNativeExpressLoader(DrawAdModel adModel) {
        super(adModel);
    }

    @Override
    protected void loadAd(RequestBuilder builder, final AdLoader.NetworkClient listener) {
        // A null builder or an empty name fails with code 0 before any slot is built.
        if (builder == null || TextUtils.isEmpty(builder.name)) {
            handleFailure(listener, 0, "adm is null");
            LG.d("AdLog-LoaderMix4VfNativeExpress", "load ad error rit: " + adModel.getCodeId() + ", code = 0, msg = adm is null");
            return;
        }
        VfSlot vfSlot = slotBuilder().withBid(builder.name).build();
        vfNative.loadNtExpressVn(vfSlot, new TTVfNative.NtExpressVfListener() {
        });
    }

    private void handleFailure(AdLoader.NetworkClient listener, int code, String message) {
        if (listener != null) {
            listener.onLoadFail(code, message);
        }
        AdPlayTracker.getInstance().onRequestFail(adModel, code, message);
        // The listener step is skipped when the registry is null or holds no listener for this
        // model's key.
        if (DpCardManager.getInstance().adListeners != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", adModel.getCodeId());
            IDPAdListener adListener = DpCardManager.getInstance().adListeners.get(adModel.getListenerKey());
            if (adListener != null) {
                adListener.onDPAdRequestFail(code, message, map);
            }
        }
    }

    @Override
    protected void onInit() {
    }

    @Override
    public String getBidToken() {
        // ensureSdkInit runs first, so the manager lookup below happens after initialization.
        ensureSdkInit();
        return TTVfSdk.getVfManager().getBiddingToken(slotBuilder().build(), true, 5);
    }

    @Override
    public void destroy() {

    }
}
