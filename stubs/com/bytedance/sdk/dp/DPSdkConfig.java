// Stand-in for the DP content SDK (com.bytedance.sdk.dp), which no registry serves: the public members the app calls.
package com.bytedance.sdk.dp;

/** The SDK's start configuration. */
public class DPSdkConfig {
    /** The live part's configuration. */
    public static class LiveConfig {
    }
}
