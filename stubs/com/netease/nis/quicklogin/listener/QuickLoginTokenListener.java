// Stand-in for NetEase YiDun one-pass phone sign-in (com.netease.nis.quicklogin), which no registry serves: the members the app calls.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String token, String accessCode);

    void onGetTokenError(String token, String msg);
}
