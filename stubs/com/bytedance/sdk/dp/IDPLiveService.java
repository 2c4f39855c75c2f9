// Stand-in for the DP content SDK (com.bytedance.sdk.dp), which no registry serves: the public members the app calls.
package com.bytedance.sdk.dp;

/** The live part of the SDK. */
public interface IDPLiveService {
    boolean isLiveInited();

    void setPersonalRec(boolean isPersonalRec);

    void registerLiveListener(ILiveListener listener);
}
