/*
 * Requests an ad id configuration over the network, saves a non-null result with
 * AdCodeIdUtils.saveConfig and reports the outcome to an optional AgreementCallback. The loader is
 * its own request callback, so nothing happens until requestConfig is called.
 */
package unnamed;

import com.garrilix.common.bean.AdIdConfigBean;

public class AdIdConfigLoader implements com.garrilix.common.network.NetworkClient.RequestCallback<AdIdConfigBean> {

    private com.garrilix.common.network.NetworkClient client;

    private AgreementCallback callback;

    public AdIdConfigLoader(AgreementCallback callback) {
        this.callback = callback;
        client = new com.garrilix.common.network.NetworkClient();
    }

    @Override
    public void onFailure(boolean isNonsupport, int code, String message) {
        if (callback == null) {
            return;
        }
        callback.onConfigFailed(message);
    }

    @Override
    public void onSuccess(AdIdConfigBean data, int recall, String message) {
        if (data == null) {
            return;
        }
        // The config is saved before the callback check, so it is stored even when no callback was
        // given.
        AdCodeIdUtils.saveConfig(data);

        if (callback == null) {
            return;
        }
        callback.onConfigLoaded(recall, message);
    }

    /**
     * 请求id列表配置
     */
    public void requestConfig() {
        if (client == null) {
            return;
        }

        client.fetch(this);
    }

}
