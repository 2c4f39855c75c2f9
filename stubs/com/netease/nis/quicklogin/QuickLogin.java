// Stand-in for NetEase YiDun one-pass phone sign-in (com.netease.nis.quicklogin), which no registry serves:
// the members the app calls. The sign-in answers as one the user cancelled.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();

    public static QuickLogin getInstance(Context context, String businessId) {
        return INSTANCE;
    }

    public void onePass(QuickLoginTokenListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenError("", "用户取消"));
    }
}
