/*
 * Passes an express ad and its expiry time straight to ExpressAdHolder, and supplies a render
 * listener whose success and failure callbacks do nothing.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class NativeExpressAdWrapper extends ExpressAdHolder {

    public NativeExpressAdWrapper(TTNativeExpressAd ad, long expired) {
        super(ad, expired);
    }

    public static class EmptyRenderListener implements AdContract.RenderListener {

        @Override
        public void onRenderSuccess() {
            // Noop
        }

        @Override
        public void onRenderFail() {
            // Noop
        }
    }
}
