// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the members the app calls.
package com.bytedance.msdk.api.v2.slot;

/** The slot of one ad request (splash, reward, interstitial-full or native). */
public class GMAdSlot {
    public int width;
    public int height;
    public int adCount = 1;

    public static class Builder {
        private final GMAdSlot s = new GMAdSlot();

        public Builder setImageAdSize(int width, int height) { s.width = width; s.height = height; return this; }
        public Builder setAdCount(int count) { s.adCount = count; return this; }
        public GMAdSlot build() { return s; }
    }
}
