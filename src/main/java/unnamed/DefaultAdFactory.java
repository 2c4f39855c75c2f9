/*
 * AdLoader that ignores every argument except cardCallback2 and always returns a new DrawAdHolder
 * wrapping it.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

public class DefaultAdFactory implements AdLoader {

    @Override
    public AdHolder loadAd(boolean onlyCache, int sdkAdId, CardCallback2 cardCallback2, IDPAdListener adListener) {
        return new DrawAdHolder(cardCallback2);
    }
}
