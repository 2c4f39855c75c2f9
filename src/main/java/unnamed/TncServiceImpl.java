/*
 * Wires a config manager and a replace manager, then routes replaceUrl through filterUrl with the
 * current config. A single listener shared by a TimerStrategy and a TncCacheUpdater makes each of
 * their notifications refresh the config.
 */
package unnamed;

import com.bytedance.sdk.adtnc.sdk.bean.TNCRequest;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public class TncServiceImpl implements TncService {

    private TncCacheUpdater cacheUpdater;
    private TimerStrategy hostDetector;
    private TncReplaceManager replaceManager;
    private TncConfigManager configManager;

    @Override
    public String replaceUrl(String url) {
        // init must run first, because configManager and replaceManager are assigned only there.
        return replaceManager.filterUrl(url, configManager.getConfig());
    }

    @Override
    public void onSuccess(TNCRequest request, TNCResponse response) {

    }

    @Override
    public void onFailure(TNCRequest request, Throwable throwable) {

    }

    @Override
    public TncService init(ITNCDepend depend) {
        configManager =new TncConfigManager(depend);
        replaceManager=new TncReplaceManager();
        ConfigChangeListener listener = new ConfigChangeListener() {
            @Override
            public void onConfigChanged(boolean formDb) {
                // The formDb flag is ignored; every notification triggers the same refresh.
                if (configManager != null) {
                    configManager.refresh();
                }
            }
        };
        hostDetector = new TimerStrategy(depend);
        hostDetector.addListener(listener);
        cacheUpdater = new TncCacheUpdater(depend);
        cacheUpdater.addListener(listener);
        return this;
    }
}
