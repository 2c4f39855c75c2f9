/*
 * Keeps one process-wide login token with its expiry time, user id and user type, persisted
 * through SPUtils under the keys tk, ti, uid, ut and did. init registers a listener, loads the
 * stored values, then either reports success from the cache or calls update. update asks TokenApi
 * for a new token: on success saveToken stores it and listeners get true, on failure they get
 * false.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.SPUtils;

import java.util.ArrayList;

public class AccountManager {
    private static volatile AccountManager instance;
    private ArrayList<TokenListener> listeners = new ArrayList<>();
    private int retryCount = 0;

    private String token;
    private long expireTime;
    private String userId;
    private int userType;
    private TokenRequestCallback authCallback = null;

    private SPUtils spUtils;

    private AccountManager() {
        spUtils = com.bytedance.sdk.dp.utils.u958.Ⴝ();
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls every registered listener in the order it was added, with the same outcome; listeners
     * are only ever added, in init.
     */
    private void notifyListeners(boolean isSuccess) {
        for (TokenListener l: listeners) {
            l.onTokenChanged(isSuccess);
        }
    }

    public void update() {
        TokenApi.requestToken(new ResultCallback<TokenResponse>() {
            @Override
            public void onFailure(int code, String message, @Nullable TokenResponse response) {
                LG.d("TokenHelper", "token failure: " + code + ", " + message);
                // Failure code 1 gets one retry: retryCount goes from 0 to 1 and update runs
                // again, so a second code-1 failure, or any other code, reaches the listeners as
                // false. Only init resets retryCount.
                if (code == 1 && retryCount < 1) {
                    retryCount ++;
                    update();
                    return;
                }
                notifyListeners(false);
            }

            @Override
            public void onSuccess(TokenResponse data) {
                LG.d("TokenHelper", "token success from server");
                // Saving before notifying means a listener that calls getToken already sees the
                // new token.
                saveToken(data);
                notifyListeners(true);
            }
        });
    }

    public TokenRequestCallback getAuthCallback() {
        return authCallback;
    }

    public int getUserType() {
        return userType;
    }

    public String getToken() {
        // Falls back to the stored tk without checking ti, and returns null when nothing was ever
        // stored.
        if (TextUtils.isEmpty(token)) {
            token = spUtils.getString("tk", null);
        }
        return token;
    }

    public void init(TokenRequestCallback authCallback, TokenListener listener) {
        this.authCallback = authCallback;
        listeners.add(listener);
        retryCount = 0;

        String tk = spUtils.getString("tk", null);
        long ti = spUtils.getLong("ti", 0);
        userId = spUtils.getString("uid");
        userType = spUtils.getInt("ut");
        String did = spUtils.getString("did");
        // Only an unexpired stored token (ti at or after now) is copied into memory.
        if (!TextUtils.isEmpty(tk) && ti >= System.currentTimeMillis()) {
            this.token = tk;
            this.expireTime = ti;
        }

        // The cached token is reused only while it stays valid for more than a week
        // and the stored device id has no ouid_/uuid_ prefix.
        if (!TextUtils.isEmpty(tk) && ti - 7 * 24 * 60 * 60 * 1000 > System.currentTimeMillis()) {
            // Reached only with more than a week left: a token expiring in 10 days still leaves ti
            // minus 604,800,000 ms after now, while one with 3 days left takes the else branch. A
            // null device id also forces a refresh.
            if (did == null || did.startsWith("ouid_") || did.startsWith("uuid_")) {
                update();
            } else {
                LG.d("TokenHelper", "token success from local");
                notifyListeners(true);
            }
        } else {
            update();
        }
    }

    public String getUserId() {
        return userId;
    }

    public void saveToken(TokenResponse data) {
        if (data == null) return;
        TokenData tk = data.getData();
        token = tk.getToken();
        // expiresIn is taken as seconds and made long by 1000L, so 7200 puts the expiry 7,200,000
        // ms after now.
        expireTime = System.currentTimeMillis() + tk.getExpiresIn() * 1000L;
        userId = tk.getUserId();
        userType = tk.getUserType();
        // local
        spUtils.put("tk", token);
        spUtils.put("ti", expireTime);
        spUtils.put("uid", userId);
        spUtils.put("ut", userType);

        spUtils.put("did", data.getDid());
    }
}
