// Stand-in for the DP content SDK (com.bytedance.sdk.dp), which no registry serves: the public members the app calls.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPDrawListener {
    public void onDPVideoPlay(Map<String, Object> data) {}
    public void onDPVideoPause(Map<String, Object> data) {}
    public void onDPVideoContinue(Map<String, Object> data) {}
    public void onDPVideoCompletion(Map<String, Object> data) {}
    public void onDPVideoOver(Map<String, Object> data) {}
    public void onDPPageChange(int position) {}
    public void onDPRequestStart(Map<String, Object> data) {}
    public void onDPRequestSuccess(List<Map<String, Object>> data) {}
    public void onDPRequestFail(int code, String msg, Map<String, Object> data) {}
    public void onDPRefreshFinish() {}
    public void onDPClickAvatar(Map<String, Object> data) {}
    public void onDPClickLike(boolean isLike, Map<String, Object> data) {}
    public void onDPClickComment(Map<String, Object> data) {}
    public void onDPClose() {}
    public void onDPReportResult(boolean isSuccess) {}
    public void onDPReportResult(boolean isSuccess, Map<String, Object> data) {}
    public void onDPClickAuthorName(Map<String, Object> data) {}
}
