package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

public interface AdLoader {
    /**
     * Loads an ad for a draw or a non-draw placement and reports progress to the listener.
     */
    AdResult loadAd(boolean isDraw, int codeId, DrawAdModel adModel, IDPAdListener adLoadListener);
}
