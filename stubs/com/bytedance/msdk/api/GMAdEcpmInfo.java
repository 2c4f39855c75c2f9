// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the members the app calls.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String requestId;
    private final String preEcpm;

    public GMAdEcpmInfo(String requestId, String preEcpm) {
        this.requestId = requestId;
        this.preEcpm = preEcpm;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
