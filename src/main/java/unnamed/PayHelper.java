package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.garrilix.common.model.callshow.WeChatPayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Hands an order to the WeChat Pay or Alipay SDK and tells the listener how it ended. Alipay answers
 * through {@link #onAliPayResult}; WeChat through {@link #onWeChatResult}, which WeChat's pay entry
 * screen calls with its response code.
 */
public class PayHelper {
    public static final int ORDER_WECHAT = 1;
    public static final int ORDER_ALIPAY = 2;

    /** The payment waiting for WeChat's answer. */
    private static PayHelper pendingWeChat;

    private final Activity activity;
    private final PayResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PayHelper(Activity activity, PayResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void payAliPay(String payInfo) {
        if (TextUtils.isEmpty(payInfo)) {
            listener.onPayFailure("订单信息有误", ORDER_ALIPAY);
            return;
        }
        // payV2 blocks while the cashier is open: it runs off the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
            main.post(() -> onAliPayResult(result));
        }).start();
    }

    public void payWeChat(WeChatPayModel.Result result) {
        if (result == null || TextUtils.isEmpty(result.getPrepayId())) {
            listener.onPayFailure("订单信息有误", ORDER_WECHAT);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, result.getAppid(), false);
        api.registerApp(result.getAppid());
        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayId();
        req.packageValue = result.getPackageX();
        req.nonceStr = String.valueOf(result.getNoncestr());
        req.timeStamp = String.valueOf(result.getTimestamp());
        req.sign = result.getSign();
        pendingWeChat = this;
        // WeChat answers the pay entry screen; the helper takes that screen's part for its own order.
        api.handleIntent(activity.getIntent(), resp -> onWeChatResult(resp.errCode));
        if (!api.sendReq(req)) {
            pendingWeChat = null;
            listener.onPayFailure("支付失败", ORDER_WECHAT);
        }
    }

    /** Alipay's answer: 9000 paid, 6001 left by the user, anything else failed. */
    public void onAliPayResult(Map<String, String> result) {
        String status = result == null ? "" : String.valueOf(result.get("resultStatus"));
        if ("9000".equals(status)) {
            listener.onPaySuccess("支付成功", ORDER_ALIPAY);
        } else if ("6001".equals(status)) {
            listener.onPayCancel("支付已取消", ORDER_ALIPAY);
        } else {
            listener.onPayFailure("支付失败", ORDER_ALIPAY);
        }
    }

    /** WeChat's answer (BaseResp.errCode): 0 paid, -2 cancelled by the user, anything else failed. */
    public static void onWeChatResult(int errCode) {
        PayHelper helper = pendingWeChat;
        pendingWeChat = null;
        if (helper == null) return;
        if (errCode == 0) {
            helper.listener.onPaySuccess("支付成功", ORDER_WECHAT);
        } else if (errCode == -2) {
            helper.listener.onPayCancel("支付已取消", ORDER_WECHAT);
        } else {
            helper.listener.onPayFailure("支付失败", ORDER_WECHAT);
        }
    }
}
