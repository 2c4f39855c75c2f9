// Stand-in for the DP content SDK (com.bytedance.sdk.dp), which no registry serves: the public members the app calls.
package com.bytedance.sdk.dp;

/** Told of the live part's state. */
public interface ILiveListener {
}
