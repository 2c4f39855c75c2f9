/*
 * Declares one ad-loading call that returns an AdHolder for the request.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

public interface AdLoader {
    AdHolder loadAd(boolean isDraw, int adStyle, CardCallback2 adRequest, IDPAdListener adLoadListener);
}
