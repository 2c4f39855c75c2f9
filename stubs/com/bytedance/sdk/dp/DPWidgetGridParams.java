// Stand-in for the DP content SDK (com.bytedance.sdk.dp), which no registry serves: the public members the app calls.
package com.bytedance.sdk.dp;

/** Parameters of a grid feed widget. */
public class DPWidgetGridParams {
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mScene;
    public String mDrawAdCodeId;
    public String mDrawNativeAdCodeId;
    public boolean mDisableLuckView;
}
