/*
 * Maps a numeric ad style to a new ad holder built around the card callback: styles 1, 2, 3 and 5
 * give feed, draw, express and interaction holders.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

public class AdHolderFactory implements AdLoader {
    public AdHolderFactory() {
    }

    @Override
    public AdHolder loadAd(boolean didUseSdkVideoView, int adStyle, CardCallback2 cardCallback2, IDPAdListener adCallback) {
        if (adStyle == 1) {
            return new FeedAdHolder(cardCallback2);
        } else if (adStyle == 2) {
            return new DrawAdHolder(cardCallback2);
        } else if (adStyle == 3) {
            return new ExpressAdHolder(cardCallback2);
        } else if (adStyle == 5) {
            return new InteractionAdHolder(cardCallback2);
        }
        // Any other style, 4 included, yields null, which callers must handle.
        return null;
    }
}
