// Stand-in for the DP content SDK (com.bytedance.sdk.dp), which no registry serves: the public members the app calls.
package com.bytedance.sdk.dp;

public class DPSdk {
    private static final IDPWidgetFactory FACTORY = params -> new DrawWidget(params);

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
