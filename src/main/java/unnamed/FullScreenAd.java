/*
 * Wraps one loaded full-screen video ad with its load time and shows it in an Activity. Every
 * failure path reports onShowFailed to the listener: a non-Activity context, a null ad, or a throw
 * while showing. A listener must therefore be set before show for failures to be seen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenAd extends AdData{
    protected TTFullScreenVideoAd ad;
    protected AdContract.AdListener listener;
    /**
     * Kept exactly as passed to the constructor and returned by getLoadTime.
     */
    private long loadTime;

    public FullScreenAd(TTFullScreenVideoAd ad, long loadTime) {
        this.ad = ad;
        this.loadTime = loadTime;
    }

    @Override
    public void show(Context ctx) {
        if (ctx instanceof Activity) {
            try {
                if (ad != null){
                    ad.showFullScreenVideoAd((Activity) ctx);
                }else {
                    if (listener != null){
                        listener.onShowFailed(this);
                    }
                }
            } catch (Throwable t) {
                LG.d("OpenExpressInteractionAdNew", "show full screen activity error", t);
                if (listener != null){
                    listener.onShowFailed(this);
                }
            }
        } else {
            if (listener != null){
                listener.onShowFailed(this);
            }
        }
    }

    @Override
    public long getLoadTime() {
        return loadTime;
    }
    public AdContract.AdListener getListener() {
        return listener;
    }
    @Override
    public void setListener(AdContract.AdListener listener) {
        this.listener = listener;
    }
}
