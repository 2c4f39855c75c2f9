/*
 * Shows a video's comment section as a web page inside a fragment, with a native title carrying
 * the comment count and an optional native button that opens a comment input dialog. newInstance
 * packs the count, page URL and group id into the arguments bundle, awakeData reads them back,
 * initViews wires the views, close gestures and web view, and onRefreshStart loads the page, or
 * shows the error view when offline. The page talks to the fragment through a JsBridge whose keyed
 * messages open reply details, sync liked comments, report events and delete comments. Every close
 * path ends in dismissComment, which may save a page snapshot, removes the fragment tagged
 * "dp_draw_comment_tag" from its host's managers and notifies panelListener.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.DPWidgetUtils;
import com.bytedance.sdk.dp.host.core.web.WebSettingsHelper;
import com.bytedance.sdk.dp.host.core.web.WebSnapshotManager;
import com.bytedance.sdk.dp.proguard.event.CommentUpdateEvent;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AddCommentResult;
import unnamed.ApiUrl;
import unnamed.AuthorRequestManager;
import unnamed.CommentApi;
import unnamed.CommentDeleteRequest;
import unnamed.CommentInputDialog;
import unnamed.DeleteCommentResult;
import unnamed.DeleteConfirmListener;
import unnamed.DrawWebChromeClient;
import unnamed.DrawWebViewClient;
import unnamed.EventBuilder;
import unnamed.EventBus;
import unnamed.JsBridge;
import unnamed.JsResponse;
import unnamed.KeyboardHeightWatcher;
import unnamed.KeyedValue;
import unnamed.KeyedValueListener;
import unnamed.PageLoadListener;
import unnamed.ResultCallback;
import unnamed.ShareConfig;
import unnamed.ToastHelper;
import unnamed.VideoItem;
import unnamed.ViewCapture;

/**
 * 视频下方评论区页面
 */
public class DrawCommentFragment2 extends BaseFragment {

    /**
     * Passed to swipeBackLayout in initViews; nothing in this class assigns it after its
     * initializer, so the swipe-back gesture is set from this false value.
     */
    private boolean enableGesture = false;

    /**
     * Receives onPanelOpened when onRefreshStart starts loading online, and onPanelClosed at the
     * end of every dismissComment call.
     */
    private CommentPanelListener panelListener;
    /**
     * Holds the reply detail panel opened from the page while it is showing; it is set and cleared
     * by that panel's own listener, and onBackPressed sends back presses to it first.
     */
    private DrawCommentFragment replyDetailFragment;

    /**
     * Latched by the first click on the close button or the outside area so further clicks do not
     * restart the exit animation; nothing here resets it, so this path runs once per instance.
     */
    private AtomicBoolean isClosing = new AtomicBoolean(false);

    private DPDrawDragView dragView;
    private DPSwipeBackLayout swipeBackLayout;
    private DPWebView webView;
    private DPDmtLoadingLayout loadingView;
    private DPErrorView errorView;
    private TextView titleView;
    private ImageView closeView;
    private FrameLayout commentLayout;

    /**
     * Initialized in awakeData and used to report the write button, the first scroll, submitted
     * comments and deleted comments, each with dataItem, position and tabIndex.
     */
    private DetailEventReporter commentStats = new DetailEventReporter();

    /**
     * Latches after the first web view scroll so the roll-down stat is reported only once per
     * fragment.
     */
    private boolean hasScrolled = false;

    private CommentCountListener commentCountCallback;

    /**
     * Final page URL read from the arguments; onReceivedError also compares against it to tell
     * main-page failures from subresource failures.
     */
    private String url;
    /**
     * Read from the arguments; a value of 0 makes submitComment drop every comment.
     */
    private long groupId;
    /**
     * Starts at the count from the arguments, then goes up by one per successful add and down by
     * one per successful delete; the title and CommentUpdateEvent always use the current value.
     */
    private int commentCount;
    private String sourceName;
    private String sceneName;
    private JsBridge jsBridge;
    private VideoItem dataItem;
    private int tabIndex;
    private int position;
    /**
     * Created on the first tap of the comment entry and reused after that; the keyboard watcher
     * dismisses it when the keyboard hides.
     */
    private CommentInputDialog commentDialog;
    /**
     * Elapsed-realtime stamp taken in awakeData; dismissComment subtracts it to get the time the
     * panel was open.
     */
    private long startTime;

    /**
     * Passed through unchanged to commentStats, to every EventBuilder built for trackEvent, and to
     * the snapshot builder in dismissComment.
     */
    private Map<String, Object> extraParams;

    /**
     * Only extraParams comes through the constructor; the other inputs arrive through the chained
     * setters and the bundle that newInstance sets.
     */
    public DrawCommentFragment2(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Called once per successful add or delete, after commentCount has already changed.
     */
    public interface CommentCountListener {
        void onCommentDeleted();

        void onCommentAdded();
    }

    /**
     * Also reused for the reply detail panel, whose callbacks keep replyDetailFragment in step
     * with what is on screen.
     */
    public interface CommentPanelListener {
        void onPanelOpened(BaseFragment fragment);

        void onPanelClosed(BaseFragment fragment);
    }

    public DrawCommentFragment2 setDrawParams(DPWidgetDrawParams drawParams) {
        return this;
    }

    public DrawCommentFragment2 setCommentCountListener(CommentCountListener listener) {
        this.commentCountCallback = listener;
        return this;
    }

    public DrawCommentFragment2 setCommentPanelListener(CommentPanelListener listener) {
        this.panelListener = listener;
        return this;
    }

    /**
     * Must be set before a comment is added, deleted or liked, since those paths call
     * dataItem.getId() without a null check.
     */
    public DrawCommentFragment2 setDataItem(VideoItem item) {
        dataItem = item;
        return this;
    }

    /**
     * Source and scene should be set before awakeData runs, because commentStats.init receives the
     * values held at that moment; later setter calls still reach the trackEvent builders and the
     * snapshot.
     */
    public DrawCommentFragment2 setSource(String source) {
        sourceName = source;
        return this;
    }

    public DrawCommentFragment2 setPosition(int pos) {
        this.position = pos;
        return this;
    }

    public DrawCommentFragment2 setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    public DrawCommentFragment2 setSceneName(String scene) {
        this.sceneName = scene;
        return this;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_draw_comment;
    }

    @Override
    protected void awakeData(@Nullable Bundle savedInstanceState) {
        // The open duration saved in dismissComment is measured from this point.
        startTime = SystemClock.elapsedRealtime();
        // Without arguments the count stays 0, url stays null and groupId stays 0, which also
        // disables submitComment.
        if (getArguments() != null) {
            commentCount = getArguments().getInt("key_count");
            url = getArguments().getString("key_url");
            groupId = getArguments().getLong("key_group_id");
        }
        commentStats.init(sourceName, sceneName, extraParams);
    }

    @Override
    protected void initViews(View view) {
        // Plays the slide-in animation, but only if rootView is already set when this runs,
        // because showComment checks it for null.
        showComment();
        dragView = (DPDrawDragView) findViewById(R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) findViewById(R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) findViewById(R.id.ttdp_draw_comment_web);
        loadingView = (DPDmtLoadingLayout) findViewById(R.id.ttdp_loading_view);
        errorView = (DPErrorView) findViewById(R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) findViewById(R.id.ttdp_draw_comment_title);
        closeView = (ImageView) findViewById(R.id.ttdp_draw_comment_close);
        commentLayout = (FrameLayout) findViewById(R.id.fl_comment);

        // Formats the count with NumberUtils.format(commentCount, 2); the add and delete callbacks
        // rebuild the title with the same call.
        String title = getResources().getString(R.string.ttdp_str_comment_count, NumberUtils.format(commentCount, 2));
        titleView.setText(title);

        swipeBackLayout.setEnableGesture(enableGesture);
        // Swiping back and dragging the panel down both call dismissComment directly, so they skip
        // the exit animation and the isClosing latch.
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        swipeBackLayout.addSwipeListener(new DPSwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int direction, float moveRatio) {

            }

            @Override
            public void onEdgeTouch(int state) {

            }

            @Override
            public void onScrollToClose() {
                dismissComment();
            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
        dragView.setListener(new DPDrawDragView.DragListener() {
            @Override
            public void onDragClose() {
                dismissComment();
            }
        });
        // The close icon and the area outside the panel share one listener, which animates out
        // before dismissing.
        closeView.setOnClickListener(closeClickListener);
        findViewById(R.id.ttdp_draw_comment_out).setOnClickListener(closeClickListener);

        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color 
                ));
        errorView.setTipText(getResources().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color
            ));
        errorView.setBtnTvColor(getResources().getColor(R.color.ttdp_draw_comment_error_btn_color
                ));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        // Retry reloads the page only while the network is active, otherwise it shows a toast; the
        // error view stays until onPageFinished hides it after a load with no main-page error.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isActive(getContext())) {
                    webView.loadUrl(url);
                } else {
                    ToastHelper.show(getContext(), getResources().getString(R.string.ttdp_report_no_network_tip));
                }
            }
        });

        initWebView();

        // The spinner stays visible until a page starts loading, a main-page error arrives, the
        // page sends a trackEvent, or onRefreshStart finds no network.
        loadingView.setVisibility(View.VISIBLE);

        // The write entry is shown only when ShareConfig enables it; otherwise the layout is gone
        // and the dialog is never created.
        if (ShareConfig.getInstance().isCommentEntryEnabled()) {
            commentLayout.setVisibility(View.VISIBLE);
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("CommitTransaction")
                @Override
                public void onClick(View v) {
                    if (commentDialog == null) {
                        commentDialog = CommentInputDialog.create(getHostActivity(), new CommentInputDialog.SubmitListener() {
                            @Override
                            public void onSubmit(String content) {
                                submitComment(content);
                            }
                        }, getResources().getString(R.string.ttdp_comment_base_msg));
                    }
                    commentDialog.show();
                    // Reported on every tap, including taps that reopen the dialog that already
                    // exists.
                    commentStats.reportCommentWriteButton(dataItem, position, tabIndex);
                }
            });
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // Watching the keyboard from commentLayout lets the input dialog close whenever the soft
        // keyboard hides, so dismissing the keyboard also dismisses the dialog.
        new KeyboardHeightWatcher(commentLayout).setListener(new KeyboardHeightWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHidden() {
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onRefreshStart() {
        // Offline, the web view is hidden, the error view shown and the spinner hidden, and
        // panelListener is not told the panel opened; online, the page loads and the listener is
        // notified.
        if (!NetworkUtils.isActive(getContext())) {
            webView.setVisibility(View.GONE);
            errorView.show(true);
            loadingView.setVisibility(View.INVISIBLE);
        } else {
            webView.loadUrl(url);
            if (panelListener != null) {
                panelListener.onPanelOpened(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The bridge is released before the web view is removed and destroyed; the views are then
        // nulled, which the titleView checks in the add and delete callbacks and the closeView
        // check in onBackPressed depend on.
        if (jsBridge != null) {
            jsBridge.release();
        }
        DPWidgetUtils.removeWebView(getContext(), webView);
        DPWidgetUtils.destroy(webView);
        webView = null;
        titleView = null;
        closeView = null;
        rootView = null;
        super.onDestroyView();
    }

    /**
     * With a reply detail open, only that panel is closed and false is returned; otherwise the
     * close button is clicked, which starts the animated exit, and true is returned.
     */
    public boolean onBackPressed() {
        if (replyDetailFragment != null) {
            replyDetailFragment.performCloseClick();
            return false;
        }
        if (closeView != null) {
            closeView.performClick();
        }
        return true;
    }

    private void initWebView() {
        // Only the first scroll change produces a roll-down report; later scrolls are ignored
        // because hasScrolled stays true.
        webView.setOnScrollListener(new DPWebView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // only the first scroll is reported
                if (!hasScrolled) {
                    hasScrolled = true;
                    commentStats.reportCommentRollDown(dataItem, position, tabIndex);
                }
            }
        });

        WebSettingsHelper settings = WebSettingsHelper.create(getHostActivity());
        // Cache and zoom are turned off and the settings applied before the bridge and the clients
        // are attached.
        settings.setCacheEnabled(false);
        settings.setZoomEnabled(false);
        settings.apply(webView);

        JsBridge jsBridge = JsBridge.create(webView);
        jsBridge.setListener(jsListener);
        // Kept in a field so the add, delete and reply callbacks can send responses and
        // onDestroyView can release it.
        this.jsBridge = jsBridge;

        // Both clients wrap the same webClient, so start, finish and error callbacks from either
        // update one shared mainLoadFailed flag.
        webView.setWebViewClient(new DrawWebViewClient(webClient));
        webView.setWebChromeClient(new DrawWebChromeClient(webClient));
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first click sets the flag and starts the exit animation; any later click returns
            // here without doing anything.
            if (isClosing.get()) {
                return;
            }
            isClosing.set(true);
            hideComment();
        }
    };

    private void hideComment() {
        // Clearing first cancels a slide-in that is still running; fillAfter keeps the panel in
        // its final animated position until dismissComment removes the fragment when the animation
        // ends.
        rootView.clearAnimation();
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_out);
        outAnim.setFillAfter(true);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissComment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(outAnim);
    }

    private void showComment() {
        // When rootView is not set yet, no slide-in animation is played.
        if (rootView != null) {
            rootView.clearAnimation();
            Animation inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_in);
            inAnim.setFillAfter(true);
            rootView.startAnimation(inAnim);
        }
    }

    private void submitComment(String content) {
        // A group id of 0, or null or empty text, is dropped without any message to the user.
        if (groupId == 0 || content == null || TextUtils.isEmpty(content)) {
            return;
        }
        CommentApi.addComment(groupId, content, new ResultCallback<AddCommentResult>() {
            @Override
            public void onSuccess(AddCommentResult result) {
                // The creation time is passed to UserProfileManager when fetching the avatar and
                // user name for the new comment.
                Long time = result.getCreateTime();
                // Sent to the page as an "addComment" event so it can show the new comment; the id
                // is placed under both "comment_id" and "comment_id_str".
                JsResponse response = JsResponse.create();
                response.put("comment_id", result.getCommentId());
                response.put("comment_id_str", result.getCommentId());
                response.put("create_time", result.getCreateTime());
                response.put("comment_text", result.getText());
                response.put("user_avatar", UserProfileManager.getInstance().getAvatarUrl(time));
                response.put("user_name", UserProfileManager.getInstance().getUserName(time));
                response.sendEvent("addComment", jsBridge);

                // Count, listener, title, stats and the event bus post all follow the server's
                // success, so a failed add changes none of them.
                commentCount ++;
                if (commentCountCallback != null) {
                    commentCountCallback.onCommentAdded();
                }

                if (titleView != null) {
                    String title = getResources().getString(R.string.ttdp_str_comment_count,
                            NumberUtils.format(commentCount, 2));
                    titleView.setText(title);
                }
                commentStats.reportCommentSubmitted(dataItem, position, tabIndex);

                EventBus.getDefault().post(new CommentUpdateEvent(dataItem.getId(), commentCount));
            }

            @Override
            public void onFailure(int code, String message, @Nullable AddCommentResult info) {
                // On failure only a toast is shown; commentCount and the title stay as they were.
                ToastHelper.show(getContext(), getResources().getString(R.string.ttdp_comment_add_fail));
            }
        });
    }

    private KeyedValueListener jsListener = new KeyedValueListener() {
        @Override
        public void onEntryChanged(String key, KeyedValue entry) {
            // Only the "replyDetail" page name is handled; the reply fragment gets the page's url
            // and the replyCount from pageMeta, and its listener keeps replyDetailFragment
            // pointing at it while it is open.
            if ("jumpToPage".equals(key)) {
                String name = JSON.getString(entry.data, "pageName");
                if ("replyDetail".equals(name)) {
                    String url = JSON.getString(entry.data, "url");
                    JSONObject meta = JSON.getJsonObject(entry.data, "pageMeta");
                    int replyCount = JSON.getInt(meta, "replyCount");

                    DrawCommentFragment replyFragment = DrawCommentFragment.newInstance(
                            isSupportFragment(), dataItem, sceneName, url, replyCount);
                    replyFragment.setTitle(sourceName);
                    replyFragment.setCompactMode();
                    replyFragment.setCommentListener(new CommentPanelListener() {
                        @Override
                        public void onPanelOpened(BaseFragment fragment) {
                            if (fragment instanceof DrawCommentFragment) {
                                replyDetailFragment = (DrawCommentFragment) fragment;
                            }
                        }

                        @Override
                        public void onPanelClosed(BaseFragment fragment) {
                            if (fragment instanceof DrawCommentFragment) {
                                if (replyDetailFragment != null) {
                                    replyDetailFragment = null;
                                }
                            }
                        }
                    });

                    replyFragment.showIn(getSupportFragmentManager(), getAppFragmentManager(),
                            R.id.ttdp_draw_comment_container_layout);
                }
            } else if ("commentUpdateStatus".equals(key)) {
                // Data maps comment ids to liked flags, and each non-empty id is passed to
                // KeyedStringRegistry.updateList under this video's id; for example {"123": true,
                // "": false} makes a single call, for "123" with true.
                if (entry.data != null) {
                    Iterator<String> iterator = entry.data.keys();

                    while (iterator.hasNext()) {
                        String id = iterator.next();
                        if (!TextUtils.isEmpty(id)) {
                            boolean isDigged = JSON.getBoolean(entry.data, id, false);
                            KeyedStringRegistry.getInstance().updateList(String.valueOf(dataItem.getId()), id, isDigged);
                        }
                    }
                }
            } else if ("getDiggedCommentListFor".equals(key)) {
                // The gid comes from the page and shadows the groupId field; the reply always
                // carries an array, empty when the registry has no list for that gid, and is
                // matched by callbackId.
                String groupId = JSON.getString(entry.data, "gid", null);
                List<String> digged = KeyedStringRegistry.getInstance().getList(groupId);

                JSONArray array = new JSONArray();
                if (digged != null) {
                    for (String s : digged) {
                        array.put(s);
                    }
                }

                JsResponse response = JsResponse.create();
                response.put("diggedCommentList", array);
                response.setCallbackId(entry.callbackId);
                response.sendTo(jsBridge);
            } else if ("trackEvent".equals(key)) {
                // Any trackEvent message hides the spinner, even one that is dropped below for
                // missing data or a missing event name.
                loadingView.setVisibility(View.INVISIBLE);

                if (entry.data == null) {
                    return;
                }
                String event = JSON.getString(entry.data, "event");
                if (TextUtils.isEmpty(event)) {
                    return;
                }

                JSONObject data = JSON.getJsonObject(entry.data, "params");
                // Each key from "params" is copied into a builder already seeded with the scene,
                // event name, source and extraParams; when params is absent or empty, the event is
                // sent with only those.
                EventBuilder builder = EventBuilder.create(sceneName, event,
                        sourceName, extraParams);
                if (data != null && data.length() > 0) {
                    Iterator<String> dataKeys = data.keys();
                    while (dataKeys.hasNext()) {
                        String dataKey = dataKeys.next();
                        Object value = JSON.getObject(data, dataKey);
                        builder.put(dataKey, value);
                    }
                }
                builder.send();
            } else if ("deleteComment".equals(key)) {
                String commentId = JSON.getString(entry.data, "commentId");
                // The callback id is captured as a final local so the asynchronous delete response
                // can be routed back to the same page request.
                final String callbackId = entry.callbackId;
                if (commentId == null || TextUtils.isEmpty(commentId)) {
                    return;
                }

                // The request takes the comment id through start; only onConfirm calls the delete
                // API, and cancelling sends nothing back to the page.
                CommentDeleteRequest request = CommentDeleteRequest.create(getContext());
                request.setListener(new DeleteConfirmListener() {
                    @Override
                    public void onConfirm(String commentId) {
                        CommentApi.deleteComment(commentId, new ResultCallback<DeleteCommentResult>() {
                            @Override
                            public void onSuccess(DeleteCommentResult result) {
                                // The page gets the deleted id under both keys with the original
                                // callback id, then the count drops by one and the title,
                                // listener, stats and event bus are updated the same way as after
                                // an add.
                                JsResponse response = JsResponse.create();
                                response.put("comment_id", result.getCommentId());
                                response.put("comment_id_str", result.getCommentId());
                                response.setCallbackId(callbackId);
                                response.sendTo(jsBridge);

                                ToastHelper.show(getContext(), getContext().getString(R.string.ttdp_comment_delete_success));
                                commentCount --;

                                if (commentCountCallback != null) {
                                    commentCountCallback.onCommentDeleted();
                                }
                                if (titleView != null) {
                                    String title = getResources().getString(R.string.ttdp_str_comment_count,
                                            NumberUtils.format(commentCount, 2));
                                    titleView.setText(title);
                                }

                                commentStats.reportCommentDeleted(dataItem, position, tabIndex);
                                EventBus.getDefault().post(new CommentUpdateEvent(dataItem.getId(), commentCount));
                            }

                            @Override
                            public void onFailure(int code, String message, @Nullable DeleteCommentResult info) {
                                // On failure only a toast is shown; the page gets no response and
                                // the count stays as it was.
                                ToastHelper.show(getContext(), getContext().getString(R.string.ttdp_comment_delete_fail));
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                request.start(commentId);
            }
        }

        @Override
        public void onEntryRemoved(String key, KeyedValue entry) {

        }
    };

    private PageLoadListener webClient = new PageLoadListener() {
        // Set only by an error on the main page URL and cleared when a page starts loading; it
        // stops onPageFinished from hiding the error view. For example, a start followed by a
        // main-page error and then a finish leaves the error view showing.
        private boolean mainLoadFailed = false;

        @Override
        protected void onReceivedError(String url, int errorCode, String description) {
            super.onReceivedError(url, errorCode, description);
            LG.d("DrawCommentFragment", "comment load error: " + errorCode + ", " + description);
            // Errors on other URLs, such as subresources, are only logged; the errorView check
            // guards against callbacks that arrive after onDestroyView.
            if (url != null && url.equals(DrawCommentFragment2.this.url) && errorView != null) {
                mainLoadFailed = true;
                loadingView.setVisibility(View.INVISIBLE);
                errorView.show(true);
            }
        }

        @Override
        protected void onPageFinished(String url) {
            super.onPageFinished(url);
            // Finishing a page without a main url error hides the error view and reveals the web
            // view, which may have been hidden by onRefreshStart.
            if (mainLoadFailed) {
                return;
            }
            errorView.show(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPageStarted(String url) {
            super.onPageStarted(url);
            // Clearing the flag on each start lets a retry that succeeds reveal the page again.
            mainLoadFailed = false;
            loadingView.setVisibility(View.INVISIBLE);
        }
    };

    public static DrawCommentFragment2 newInstance(
            boolean anim, int commentCount, String url, long groupId, String source, Map<String, Object> extraParams) {

        // An empty url is replaced by one built from source and groupId, and ApiUrl.build is then
        // applied to whichever URL is kept.
        url = TextUtils.isEmpty(url) ? AuthorRequestManager.buildUrl(source, groupId) : url;
        url = ApiUrl.build(url);

        DrawCommentFragment2 fragment = new DrawCommentFragment2(extraParams);
        if (anim) {
            fragment.getFragment();
        } else {
            fragment.getFragment2();
        }
        // The keys must match the ones awakeData reads, or the fragment starts with a count of 0,
        // a null url and a group id of 0.
        Bundle args = new Bundle();
        args.putInt("key_count", commentCount);
        args.putString("key_url", url);
        args.putLong("key_group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    private void dismissComment() {
        // When reporting is enabled, the snapshot records a capture of the web view, the scene, a
        // white background, the item and the time since startTime.
        if (ShareConfig.getInstance().isReportEnabled()) {
            WebSnapshotManager stats = WebSnapshotManager.getInstance();
            WebSnapshotManager.Builder statsBuilder =
                    WebSnapshotManager.newBuilder(sourceName, extraParams);
            statsBuilder.setSnapshot(ViewCapture.capture(webView));
            statsBuilder.setScene(sceneName);
            statsBuilder.setBackgroundColor(InnerManager.getContext().getResources().getColor(R.color.ttdp_white_color));
            statsBuilder.setItem(dataItem);
            statsBuilder.setDuration(SystemClock.elapsedRealtime() - startTime);
            stats.save(statsBuilder);
        }

        // remove the comment panel from whichever fragment hosts it
        if (supportFragment != null) {
            if (supportFragment.getFragmentManager() != null) {
                Fragment fragment = supportFragment.getFragmentManager()
                        .findFragmentByTag("dp_draw_comment_tag");
                if (fragment != null) {
                    supportFragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
            if (supportFragment.getChildFragmentManager() != null) {
                Fragment fragment = supportFragment.getChildFragmentManager()
                        .findFragmentByTag("dp_draw_comment_tag");
                if (fragment != null) {
                    supportFragment.getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        } else if (appFragment != null) {
            if (appFragment.getFragmentManager() != null) {
                android.app.Fragment fragment = appFragment.getFragmentManager()
                        .findFragmentByTag("dp_draw_comment_tag");
                if (fragment != null) {
                    appFragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
            // For platform fragments, the child manager is checked only from API 17 on, the level
            // where android.app.Fragment gained getChildFragmentManager.
            if (Build.VERSION.SDK_INT >= 17) {
                if (appFragment.getChildFragmentManager() != null) {
                    android.app.Fragment fragment = appFragment.getChildFragmentManager()
                            .findFragmentByTag("dp_draw_comment_tag");
                    if (fragment != null) {
                        appFragment.getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                    }
                }
            }
        }

        // Runs at the end of every close path, whether animated, swiped or dragged, after the
        // removal transactions have been committed.
        if (panelListener != null) {
            panelListener.onPanelClosed(this);
        }
    }
}
