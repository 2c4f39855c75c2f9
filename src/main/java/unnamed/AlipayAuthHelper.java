/*
 * Runs an Alipay authorization in a DelayTask and hands its result map back through a MsgHandler
 * message. startAuth creates the handler on first use. The task then calls AuthTask.authV2, turns
 * the loading indicator on and posts the map as message 2. handleMsg turns the indicator off and
 * wraps the map in PayResult; on success it publishes the user id, open id and auth code through
 * AppKT.authLiveHolder's LiveData. A single lazily created instance keeps the handler for all
 * later calls.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.garrilix.common.app.App;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.model.callshow.ALiAccessTokenModel;

import java.util.Map;

public class AlipayAuthHelper implements MsgHandler.Callback2 {
    private Handler handler;
    private static AlipayAuthHelper instance;

    /**
     * Creates the single instance on first call, taking the class lock only while the field is
     * still null.
     */
    public static AlipayAuthHelper getInstance() {
        if (instance == null) {
            synchronized (AlipayAuthHelper.class) {
                if (instance == null) {
                    instance = new AlipayAuthHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 2:
                App.loader.setLoading(false);
                PayResult payResult = new PayResult((Map<String, String>) msg.obj, true);
                String resultCode = payResult.getResultStatus();
                // Success needs both status "9000" and result code "200"; any other pair,
                // including a missing status, takes the failure branch and publishes nothing.
                if (TextUtils.equals(resultCode, "9000") && TextUtils.equals(payResult.getResultCode(), "200")) {
                    ALiAccessTokenModel accessTokenModel = new ALiAccessTokenModel();
                    accessTokenModel.setUserId(payResult.getUserId());
                    accessTokenModel.setALiPayOpenId(payResult.getAliPayOpenId());
                    accessTokenModel.setAuthCode(payResult.getAuthCode());
                    AppKT.authLiveHolder.getLiveData().setValue(accessTokenModel);
                    Log.d("payV2", "authInfo = " + payResult.toString());
                } else {
                    // 其他状态值则为授权失败
                    Log.d("payV2", "authInfo = " + resultCode);
                }
                break;
        }
    }

    private AlipayAuthHelper() {
    }

    public void startAuth(final String authInfo, final Activity activity) {
        // An empty auth string or a missing activity ends the call silently, with no message and
        // no loading change.
        if (TextUtils.isEmpty(authInfo) || activity == null) {
            return;
        }

        // The handler is built once and reused by every later authorization.
        if (handler == null) {
            handler = new MsgHandler(this);
        }

        AppLogger.log("payV2", "authInfo = " + authInfo);
        DelayUtils.execute(new DelayTask() {

            @Override
            public void run() {
                AuthTask authTask = new AuthTask(activity);
                // The result map is read synchronously from authV2 inside the task and only then
                // posted, so handleMsg always sees a completed result.
                Map<String, String> resultMap = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = resultMap;
                // Loading is switched on here and cleared in handleMsg case 2, so the two must
                // stay paired whenever the message code changes.
                App.loader.setLoading(true);
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        });
    }
}
