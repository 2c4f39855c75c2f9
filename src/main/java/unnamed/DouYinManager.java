/*
 * Lazily creates one instance that reads the client key from DevInfo.sLiveConfig once, at
 * construction. init then configures DouYinOpenApiFactory with that key. Creation uses
 * double-checked locking on the volatile field.
 */
package unnamed;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

public class DouYinManager {
    private static volatile DouYinManager instance;
    private String clientKey;
    private DouYinManager() {
        clientKey = DevInfo.sLiveConfig.clientKey;
    }

    public static DouYinManager getInstance() {
        if (instance == null) {
            synchronized (SyncLock.class) {
                if (instance == null) {
                    instance = new DouYinManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        // Uses the key captured in the constructor, not a fresh read of sLiveConfig.
        DouYinOpenApiFactory.init(new DouYinOpenConfig(clientKey));
    }
}
