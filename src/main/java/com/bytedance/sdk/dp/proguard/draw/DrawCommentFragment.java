/*
 * Shows a video's comments in a slide-in panel that hosts a web view, inside either an androidx or
 * a framework android.app fragment host. A caller builds it through newInstance and the chained
 * setters, then attaches it with showFragment under the tag "dp_draw_comment2_tag". initView wires
 * the views, loadData loads commentUrl, and webViewCallback switches between the web view and the
 * error view. The close button, the outside area, a swipe-back gesture and a drag-down gesture all
 * end in removeCommentFragments. That method removes the tagged fragment and reports onPanelClosed
 * to the listener.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.WebSettingsHelper;
import com.bytedance.sdk.dp.host.core.web.WebViewUtils;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CallbackWebChromeClient;
import unnamed.CallbackWebViewClient;
import unnamed.ToastUtils;
import unnamed.VideoItem;
import unnamed.WebCallback;

public class DrawCommentFragment extends BaseFragment {

    /**
     * Read only in initView, so setCompactMode has to be called before the view is created to have
     * any effect.
     */
    private boolean compactMode = false;
    /**
     * Kept so a value set before the view exists is applied in initView; after that,
     * setGestureEnabled pushes changes straight to swipeBackLayout.
     */
    private boolean gestureEnabled = false;
    /**
     * Only formatted into the title once, in initView; later changes do not update the title.
     */
    private int commentCount;

    private String commentUrl;

    private DPWebView webView;
    private DPErrorView errorView;
    private TextView titleView;
    private ImageView closeButton;
    private DPDrawDragView dragView;
    private DPSwipeBackLayout swipeBackLayout;
    private View commentLine;

    private DrawCommentFragment2.CommentPanelListener commentListener;

    /**
     * True once the main comment URL reported an error; it keeps onPageFinished from hiding the
     * error view. loadData and the retry button clear it before reloading.
     */
    private boolean commentLoadFailed = false;

    /**
     * Set on the first close click and never cleared, so the exit animation can start only once
     * per fragment instance.
     */
    private AtomicBoolean isDismissing = new AtomicBoolean(false);

    /**
     * Shared by the close button and the outside area; a second tap while the exit animation runs
     * is ignored.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isDismissing.get()) {
                return;
            }
            isDismissing.set(true);
            playExitAnimation();
        }
    };

    /**
     * Only the comment URL and count are stored by the setter chain. useSupportFragment picks
     * getFragment, the androidx host that showFragment hands to an androidx FragmentManager, or
     * getFragment2, the android.app host.
     */
    public static DrawCommentFragment newInstance(boolean useSupportFragment,
                                                  VideoItem drawItem,
                                                  String mixId,
                                                  String commentUrl,
                                                  int commentCnt) {
        DrawCommentFragment fragment = new DrawCommentFragment();
        fragment.setDrawItem(drawItem)
                .setItemId(mixId)
                .setCommentUrl(commentUrl)
                .setCommentCount(commentCnt);
        if (useSupportFragment) {
            fragment.getFragment();
        } else {
            fragment.getFragment2();
        }
        return fragment;
    }

    /**
     * setFillAfter keeps the panel at the animation's end position instead of snapping back when
     * it finishes.
     */
    private void showEnterAnimation() {
        if (mRootView != null) {
            mRootView.clearAnimation();
            Animation enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_in);
            enterAnim.setFillAfter(true);
            mRootView.startAnimation(enterAnim);
        }
    }

    /**
     * The fragment is removed only in onAnimationEnd, so the panel finishes sliding out before it
     * leaves the screen. Fill-after keeps it hidden in the meantime.
     */
    private void playExitAnimation() {
        mRootView.clearAnimation();
        Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_out);
        exitAnim.setFillAfter(true);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeCommentFragments();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mRootView.startAnimation(exitAnim);
    }

    /**
     * Serves as both the web view client and the chrome client callback. A page finishing after a
     * main-URL error leaves the error view up.
     */
    private WebCallback webViewCallback = new WebCallback() {
        @Override
        protected void onPageFinished(String url) {
            super.onPageFinished(url);
            // A finished page clears the error view unless the main comment URL failed to load.
            if (commentLoadFailed) {
                return;
            }
            errorView.show(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onReceivedError(String url, int errorCode, String description) {
            super.onReceivedError(url, errorCode, description);
            LG.d("DrawComment2Fragment", "comment2 load error: " + errorCode + ", " + description);
            // Only a failure of commentUrl itself counts; errors whose URL is null or differs from
            // commentUrl are logged but change nothing.
            if (url != null && url.equals(commentUrl)) {
                commentLoadFailed = true;
                if (errorView != null) {
                    errorView.show(true);
                }
            }
        }
    };

    /**
     * Turns off caching and zooming, then routes both client types into webViewCallback. It must
     * run after webView is found in initView.
     */
    private void initWebView() {
        WebSettingsHelper settings = WebSettingsHelper.with(getHostContext());
        settings.enableCache(false);
        settings.enableZoom(false);
        settings.apply(webView);
        webView.setWebViewClient(new CallbackWebViewClient(webViewCallback));
        webView.setWebChromeClient(new CallbackWebChromeClient(webViewCallback));
    }

    /**
     * Removes the tagged fragment from both the host's own fragment manager and its child manager,
     * because the panel may have been added to either. It ends by notifying the listener. Exit
     * animation end, swipe-back finish and drag close all call it.
     */
    private void removeCommentFragments() {
        // 移除v4-fragment
        if (mFragment != null) {
            {
                // The parent manager covers the case where showFragment was given the activity's
                // or an outer fragment's manager.
                if (mFragment.getFragmentManager() != null) {
                    Fragment f = mFragment.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                    if (f != null) {
                        mFragment.getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                    }
                }
            }

            {
                // The child manager covers the case where the panel was added inside the host
                // fragment itself.
                if (mFragment.getChildFragmentManager() != null) {
                    Fragment f = mFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                    if (f != null) {
                        mFragment.getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                    }
                }
            }
        } else if (mFragment2 != null) {
            // 移除fragment
            {
                if (mFragment2.getFragmentManager() != null) {
                    android.app.Fragment f = mFragment2.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                    if (f != null) {
                        mFragment2.getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                    }
                }
            }

            // Framework fragments only have getChildFragmentManager from API 17 (JELLY_BEAN_MR1),
            // so older devices skip the child lookup.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mFragment2.getChildFragmentManager() != null) {
                    android.app.Fragment f = mFragment2.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                    if (f != null) {
                        mFragment2.getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                    }
                }
            }
        }

        // Called even when no tagged fragment was found, so the listener hears of every close
        // path.
        if (commentListener != null) {
            commentListener.onPanelClosed(this);
        }
    }

    /**
     * Clears and destroys the web view before the views are dropped. Nulling closeButton makes
     * performCloseClick do nothing from here on.
     */
    @Override
    public void onDestroyView() {
        WebViewUtils.clearWebView(getContext(), webView);
        WebViewUtils.destroyWebView(webView);
        webView = null;
        titleView = null;
        closeButton = null;
        mRootView = null;
        super.onDestroyView();
    }

    /**
     * Goes through the real close listener, so programmatic closes get the same single-shot guard
     * and exit animation as a tap.
     */
    public void performCloseClick() {
        if (closeButton != null) {
            closeButton.performClick();
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Offline, it shows the error view at once and skips onPanelOpened. Online, it resets the
     * failure flag before loading, so a stale error from an earlier load cannot block the new
     * page.
     */
    @Override
    protected void loadData() {
        if (!NetworkUtils.isActive(getContext())) {
            webView.setVisibility(View.GONE);
            errorView.show(true);
            return;
        }
        commentLoadFailed = false;
        this.webView.loadUrl(commentUrl);
        if (commentListener != null) {
            commentListener.onPanelOpened(this);
        }
    }

    public DrawCommentFragment setDrawItem(VideoItem videoItem) {
        return this;
    }

    public DrawCommentFragment setItemId(String itemId) {
        return this;
    }

    /**
     * Applies immediately once the view exists; before that it is stored for initView.
     */
    public DrawCommentFragment setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(gestureEnabled);
        }
        return this;
    }

    public DrawCommentFragment setCommentCount(int count) {
        this.commentCount = count;
        return this;
    }

    /**
     * There is no way to turn compact mode off again; a new instance is needed.
     */
    public DrawCommentFragment setCompactMode() {
        compactMode = true;
        return this;
    }

    @Override
    protected Object getLayout() {
        return R.layout.ttdp_frag_draw_comment2;
    }

    public DrawCommentFragment setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
        return this;

    }

    /**
     * If both managers are given, the androidx one wins. The tag must match the one
     * removeCommentFragments looks for, or closing would leave the panel attached.
     */
    public void showFragment(FragmentManager fragmentManager, android.app.FragmentManager fragmentManager2,
                             @IdRes int containerId) {
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().replace(containerId, getFragment(), "dp_draw_comment2_tag")
                    .commitAllowingStateLoss();
        } else if (fragmentManager2 != null) {
            fragmentManager2.beginTransaction().replace(containerId, getFragment2(), "dp_draw_comment2_tag")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initView(View view) {
        // Started before the views are looked up, on the root view, so the whole panel slides in.
        showEnterAnimation();
        dragView = (DPDrawDragView) findById(R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) findById(R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) findById(R.id.ttdp_draw_comment_web);
        errorView = (DPErrorView) findById(R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) findById(R.id.ttdp_draw_comment_title);
        closeButton = (ImageView) findById(R.id.ttdp_draw_comment_close);
        commentLine = findById(R.id.ttdp_draw_comment_line);

        // The count is passed as a string; a count of 12 fills the format argument with "12".
        String titleText = getResources().getString(R.string.ttdp_str_comment_count2, String.valueOf(commentCount));
        titleView.setText(titleText);

        swipeBackLayout.setEnableGesture(gestureEnabled);
        // The drag view becomes the content the swipe-back layout moves, so a side swipe drags the
        // whole panel.
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        swipeBackLayout.addSwipeListener(new DPSwipeBackLayout.SwipeListener() {
            @Override
            public void onFinish() {
                // A completed swipe already moved the panel away, so removal happens directly
                // without the exit animation.
                removeCommentFragments();
            }

            @Override
            public void onEdgeTouch(int state) {

            }

            @Override
            public void onScrollStateChange(int edgeFlag, float progress) {

            }

            @Override
            public void onScrollOverThreshold() {

            }
        });

        dragView.setListener(new DPDrawDragView.DragListener() {
            @Override
            public void onDragClose() {
                // A drag-down close also skips the exit animation, for the same reason as the
                // swipe finish.
                removeCommentFragments();
            }
        });

        closeButton.setOnClickListener(closeClickListener);
        // Compact mode hides the divider and uses a 13sp title in a 43dp header; the normal mode
        // uses 17sp in 54dp.
        if (compactMode) {
            commentLine.setVisibility(View.GONE);
            titleView.setTextSize(13);
            FrameLayout parent = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            // dp2px turns 43dp into pixels for the current screen density, since LayoutParams
            // height is in pixels.
            lp.height = DensityUtils.dp2px(43);
            parent.setLayoutParams(lp);
        } else {
            commentLine.setVisibility(View.VISIBLE);
            titleView.setTextSize(17);
            FrameLayout parent = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            lp.height = DensityUtils.dp2px(54);
            parent.setLayoutParams(lp);
        }

        View outView = findById(R.id.ttdp_draw_comment_out);
        // Tapping the area outside the panel closes it just like the close button.
        outView.setOnClickListener(closeClickListener);

        // The cast assumes the outside view sits in a LinearLayout; any exception is swallowed and
        // the layout weight stays as inflated.
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) outView.getLayoutParams();
            if (compactMode) {
                // A weight of 230 gives the outside area a share of the height, making the panel
                // shorter in compact mode. A weight of 0 gives it none.
                layoutParams.weight = 230f;
            } else {
                layoutParams.weight = 0f;
            }
            outView.setLayoutParams(layoutParams);
        } catch (Throwable e) {
        }

        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getResources().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getResources().getColor(R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecks the network on each tap; offline it only shows a toast and leaves the
                // error view in place.
                if (NetworkUtils.isActive(getContext())) {
                    commentLoadFailed = false;
                    webView.loadUrl(commentUrl);
                } else {
                    ToastUtils.show(getContext(), getResources().getString(R.string.ttdp_report_no_network_tip));
                }
            }
        });

        initWebView();

    }


    /**
     * The listener receives onPanelOpened from loadData and onPanelClosed from every close path.
     */
    public DrawCommentFragment setCommentListener(DrawCommentFragment2.CommentPanelListener commentListener) {
        this.commentListener = commentListener;
        return this;
    }

    public DrawCommentFragment setTitle(String title) {
        return this;
    }
}
