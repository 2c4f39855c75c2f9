/*
 * Adapts an IDPLiveTokenInjectionAuth to IHostTokenInjectionAuth by copying token fields between
 * TokenInfo and DPLiveTokenInfo. getTokenInfo and isLogin forward directly. onTokenInvalid
 * converts the stale token, forwards the call, and wraps the callback so a refreshed token comes
 * back converted to TokenInfo.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.livehostapi.platform.IHostTokenInjectionAuth;
import com.bytedance.android.livehostapi.platform.TokenInfo;
import com.bytedance.android.livehostapi.platform.TokenRefreshCallback;
import com.bytedance.sdk.dp.DPLiveTokenInfo;
import com.bytedance.sdk.dp.DPLiveTokenRefreshCallback;
import com.bytedance.sdk.dp.IDPLiveTokenInjectionAuth;

import java.util.Map;

class HostTokenAuthAdapter implements IHostTokenInjectionAuth {

    private IDPLiveTokenInjectionAuth auth;

    public HostTokenAuthAdapter(IDPLiveTokenInjectionAuth auth) {
        this.auth = auth;
    }

    @Override
    public TokenInfo getTokenInfo() {
        DPLiveTokenInfo info = auth.getTokenInfo();
        // Expects auth.getTokenInfo to return a non-null object, because its fields are read
        // directly.
        return new TokenInfo(info.name, info.openId, info.accessToken, info.expireAt);
    }

    @Override
    public boolean isLogin() {
        return auth.isLogin();
    }

    @Override
    public void onTokenInvalid(@Nullable TokenInfo tokenInfo, @NonNull final TokenRefreshCallback callback, @Nullable Activity activity, @Nullable Map<String, String> map) {
        // A null incoming token is forwarded as null rather than as an empty DPLiveTokenInfo.
        DPLiveTokenInfo info = null;
        if (tokenInfo != null) {
            // The DPLiveTokenInfo constructor takes access token, openId, expireAt and name, in an
            // order different from TokenInfo's.
            info = new DPLiveTokenInfo(tokenInfo.getAccessToken(),
                    tokenInfo.getOpenId(),
                    tokenInfo.getExpireAt(),
                    tokenInfo.getName());
        }
        auth.onTokenInvalid(info, new DPLiveTokenRefreshCallback() {
            @Override
            public void onSuccess(DPLiveTokenInfo tokenInfo) {
                // The host callback is marked NonNull, so it is called without a check, in
                // whichever thread auth calls back on.
                callback.onSuccess(new TokenInfo(tokenInfo.name, tokenInfo.openId,
                        tokenInfo.accessToken, tokenInfo.expireAt));
            }

            @Override
            public void onFailed(Throwable throwable) {
                callback.onFailed(throwable);
            }
        }, activity, map);
    }
}
