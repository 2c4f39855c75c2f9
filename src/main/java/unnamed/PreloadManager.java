package unnamed;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * Makes the next draw feed widget ahead, while the gold animation plays; release drops it. The
 * content SDK fetches the feed's videos when its widget is made.
 */
public class PreloadManager {
    private static final PreloadManager INSTANCE = new PreloadManager();
    private IDPWidget preloaded;

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public void preloadVideo() {
        if (preloaded == null) {
            preloaded = DrawWidgetProvider.getInstance().createDrawWidget(DPWidgetDrawParams.obtain());
        }
    }

    public void release() {
        preloaded = null;
    }
}
