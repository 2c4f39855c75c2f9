/*
 * Wraps a short-video draw widget and forwards its playback, paging and comment events to one
 * CardEventListener. The constructor builds the widget at once with a content listener and an ad
 * listener. Those listeners read callback each time an event fires, so setCallback may come before
 * or after construction, and a null callback simply drops events. The host places the widget's
 * fragment with showFragment and mirrors its own resume and pause through setResumed.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

public class DrawWidgetHolder {
    private final String tag = DrawWidgetHolder.class.getSimpleName();
    /**
     * Every public method checks this for null before reaching the fragment.
     */
    private IDPWidget widget;
    private CardEventListener callback;

    public DrawWidgetHolder() {
        initWidget();
    }

    /**
     * Ads start at offset 0 and the close button is hidden. Play and continue map to onPlaying,
     * pause to onPaused, page changes to onPageChanged and comment clicks to onCommentClick. The
     * other events are only logged.
     */
    private void initWidget() {
        DPWidgetDrawParams drawParams = DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(true, null)
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPVideoPlay(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPVideoPlay");
                        if (callback != null) {
                            callback.onPlaying();
                        }
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPVideoPause");
                        if (callback != null) {
                            callback.onPaused();
                        }
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPVideoContinue");
                        if (callback != null) {
                            callback.onPlaying();
                        }
                    }

                    // Completion and over are only logged; the listener gets no end-of-video call.
                    @Override
                    public void onDPVideoCompletion(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPVideoCompletion: ");
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPVideoOver");
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        AppLogger.debug(tag, "onDPPageChange: " + position);
                        if (callback != null) {
                            callback.onPageChanged(position);
                        }
                    }

                    // Request and refresh events are logged only, so a failed load is never passed
                    // to the listener.
                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPRequestStart");
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> data) {
                        AppLogger.debug(tag, "onDPRequestSuccess");
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPRequestFail");
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        AppLogger.debug(tag, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPClickAvatar");
                    }

                    @Override
                    public void onDPClickLike(boolean isLike, Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPClickLike");
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPClickComment");
                        if (callback != null) {
                            callback.onCommentClick();
                        }
                    }

                    @Override
                    public void onDPClose() {
                        AppLogger.debug(tag, "onDPClose");
                    }

                    @Override
                    public void onDPReportResult(boolean isSuccess) {
                        AppLogger.debug(tag, "onDPReportResult");
                    }

                    @Override
                    public void onDPReportResult(boolean isSuccess, Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPReportResult");
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPClickAuthorName");
                    }
                })
                .adListener(new IDPAdListener() {
                    // Ad requests, fills, shows and clicks are logged only.
                    @Override
                    public void onDPAdRequest(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPAdRequest");
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPAdRequestSuccess");
                    }

                    @Override
                    public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                        AppLogger.debug(tag, "onDPAdRequestFail");
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPAdShow");
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        AppLogger.debug(tag, "onDPAdFillFail");
                    }

                    // Ad playback reports through the same onPlaying and onPaused calls as
                    // content, so the listener cannot tell an ad from a video.
                    @Override
                    public void onDPAdPlayStart(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPAdPlayStart");
                        if (callback != null) {
                            callback.onPlaying();
                        }
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPAdPlayPause");
                        if (callback != null) {
                            callback.onPaused();
                        }
                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPAdPlayContinue");
                        if (callback != null) {
                            callback.onPlaying();
                        }
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPAdPlayComplete");
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> data) {
                        AppLogger.debug(tag, "onDPAdClicked");
                    }
                });
        // Created once per holder; no method here recreates it.
        widget = DrawWidgetProvider.getInstance().createDrawWidget(drawParams);
    }

    /**
     * 切换可见状态
     *
     * @param resumed true:onResume; false:onPause
     */
    public void setResumed(boolean resumed) {
        // The calls go straight to the fragment's onResume or onPause, outside any FragmentManager
        // state change. With no widget, nothing happens.
        if (null != widget) {
            if (resumed) {
                widget.getFragment().onResume();
            } else {
                widget.getFragment().onPause();
            }
        }
    }

    public void setCallback(CardEventListener callback) {
        this.callback = callback;
    }

    /**
     * Returns null when no widget exists.
     */
    public Fragment getFragment() {
        return null != widget ? widget.getFragment() : null;
    }

    /* =====show widget=========================================================================================== */

    public void showFragment(FragmentManager fragmentManager, int resId) {
        try {
            // resId is the container view id; replace removes whatever fragment was in it.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (null != widget) {
                ft.replace(resId, widget.getFragment());
            }
            // Still committed when there is no widget, as an empty transaction.
            // commitAllowingStateLoss does not throw after the host's state is saved, but the
            // change may then be lost on restore.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any exception is printed and otherwise ignored, so the caller gets no signal that
            // nothing was shown.
            e.printStackTrace();
        }
    }
}
