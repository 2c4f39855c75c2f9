// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the members the app calls.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.StandInAd;

import java.util.List;

/**
 * A feed ad, always an express (template) ad: render() reports its view; it reports shown once on
 * screen, and a tap is a click that also dismisses it (the dislike callback).
 */
public class GMNativeAd {
    private final String adUnitId;
    private final TextView view;
    private GMNativeAdListener listener;
    private GMDislikeCallback dislike;
    private boolean shown;

    public GMNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        view = StandInAd.view(context, "AD", Color.GRAY);
        view.setMinHeight((int) (180 * context.getResources().getDisplayMetrics().density));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || listener == null) return;
                shown = true;
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
            if (dislike != null) dislike.onSelected(0, "closed");
        });
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislike = callback;
    }

    public boolean isExpressAd() { return true; }
    public int getAdImageMode() { return 0; }
    public int getInteractionType() { return 0; }
    public int getAdNetworkPlatformId() { return 0; }
    public String getAdNetworkRitId() { return adUnitId; }
    public String getTitle() { return "AD"; }
    public String getDescription() { return ""; }
    public String getSource() { return ""; }
    public String getActionText() { return ""; }
    public String getImageUrl() { return null; }
    public String getIconUrl() { return null; }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(adUnitId, "0");
    }

    public View getExpressView() {
        return view;
    }

    public void render() {
        if (listener instanceof GMNativeExpressAdListener) {
            StandInAd.answer(() -> ((GMNativeExpressAdListener) listener).onRenderSuccess(-1, -2));
        }
    }

    /** Self-rendered binding: the stand-in only reports the ad as shown when the item is. */
    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        for (View v : clickViews) if (v != null) v.setOnClickListener(x -> { if (listener != null) listener.onAdClick(); });
        if (listener != null && !shown) {
            shown = true;
            listener.onAdShow();
        }
    }

    public void destroy() {
        listener = null;
        dislike = null;
    }
}
