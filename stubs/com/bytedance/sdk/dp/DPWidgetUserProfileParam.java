// Stand-in for the DP content SDK (com.bytedance.sdk.dp), which no registry serves: the public members the app calls.
package com.bytedance.sdk.dp;

/** Parameters of a user-profile widget. */
public class DPWidgetUserProfileParam {
    public IDPDrawListener mIDPDrawListener;
    public String mScene;
    public boolean mDisableLuckView;
}
