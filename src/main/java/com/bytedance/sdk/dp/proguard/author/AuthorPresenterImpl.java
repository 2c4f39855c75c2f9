/*
 * Loads an author's videos and mixes page by page and reports them to the attached AuthorView. The
 * setters must supply the author id, channel, source and extras before the first refreshVideos or
 * loadMoreMix call, because each request reads them at that moment. Each loader has an in-flight
 * flag that drops overlapping calls and a has-more flag that blocks further calls once the server
 * reports the end. The callbacks update the paging state and then notify the view only if it is
 * still attached.
 */
package com.bytedance.sdk.dp.proguard.author;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.host.core.base.BasePresenter;

import java.util.List;
import java.util.Map;

import unnamed.AuthorRequestManager;
import unnamed.DrawItemData;
import unnamed.PagedListData;
import unnamed.RequestBuilder2;
import unnamed.ResultCallback;
import unnamed.VideoItem;
import unnamed.VideoListResult;

class AuthorPresenterImpl extends BasePresenter<AuthorView> implements AuthorPresenter {
    private VideoItem author;

    private DrawItemData data;
    private String authorId;
    private String channel;
    private String source;
    private Map<String, Object> extraParams;

    /**
     * Picks the request action: "open" until the first successful video page, "loadmore" after it.
     * An error leaves it true, so the retry opens again.
     */
    private boolean firstPage = true;
    /**
     * The paging cursor, taken from the last video of the latest page and sent with the next
     * request.
     */
    private long cursor = 1L;
    private boolean hasMore = true;
    private boolean loadingVideos;
    private boolean stopped;
    private boolean loadingMix;

    /**
     * The mix paging position, replaced after each successful page by the page index the server
     * returns.
     */
    private int mixOffset = 0;
    private boolean mixHasMore = true;
    private int pageSize;

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void refreshVideos() {
        // Once a page reports no more videos, every later call returns here without sending a
        // request.
        if (!hasMore) {
            return;
        }

        if (loadingVideos) {
            return;
        }

        loadingVideos = true;
        String action = firstPage ? "open" : "loadmore";
        AuthorRequestManager manager = AuthorRequestManager.getInstance();
        ResultCallback<VideoListResult> callback = new ResultCallback<VideoListResult>() {
            @Override
            public void onError(int code, String message, @Nullable VideoListResult data) {
                loadingVideos = false;
                if (view != null) {
                    view.onVideosLoaded(code, null);
                }
            }

            @Override
            public void onSuccess(VideoListResult data) {
                firstPage = false;
                loadingVideos = false;
                if (data == null) {
                    if (view != null) {
                        // -3 is reported when the request succeeds but returns no result.
                        view.onVideosLoaded(-3, null);
                    }
                    return;
                }

                // The view may have been detached meanwhile, so each use of it is guarded.
                if (view != null) {
                    view.setTotal(data.getTotal());
                }
                if (!data.getVideos().isEmpty()) {
                    // The cursor only advances when the page has videos and its last entry is not
                    // null; otherwise the previous cursor is reused.
                    VideoItem last = (VideoItem) data.getVideos().get(data.getVideos().size() - 1);
                    if (last != null) {
                        cursor = last.getCursor();
                    }
                }

                hasMore = data.isHasMore();
                if (view != null) {
                    view.setHasMore(hasMore);
                    view.onVideosLoaded(0, data.getVideos());
                }
            }
        };
        RequestBuilder2 builder = RequestBuilder2.create();
        builder.setAction(action);
        builder.setSource(source);
        builder.setChannel(channel);
        builder.setAuthorId(authorId);
        builder.setFirstPage(true);
        // The type comes from the author item if set, else from the draw item data, else 0.
        builder.setType(author != null ? author.getType() : (data != null ? data.getType() : 0));
        // Negative cursors are clamped to 0 before sending.
        builder.setCursor(Math.max(cursor, 0L));
        manager.request(callback, builder, extraParams);
    }

    @Override
    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
    }

    @Override
    public void loadMoreMix() {
        // Mix loading needs an attached view; without one the call does nothing and sets no flag.
        if (view == null) {
            return;
        }

        if (!mixHasMore) {
            return;
        }
        if (loadingMix) {
            return;
        }
        loadingMix = true;
        // Requests 20 mixes per page, starting at the current offset.
        AuthorRequestManager.getInstance().requestMix(authorId, mixOffset, 20, new ResultCallback<PagedListData>() {
            @Override
            public void onError(int code, String message, @Nullable PagedListData data) {
                loadingMix = false;
                if (view != null) {
                    view.onMixLoaded(code, null);
                }
                // An error keeps mixHasMore true so a later call can retry from the same offset.
                mixHasMore = true;
            }

            @Override
            public void onSuccess(PagedListData data) {
                loadingMix = false;
                mixOffset = data.getPageIndex();
                pageSize = data.getPageSize();
                mixHasMore = data.isHasMore();

                if (view != null) {
                    view.onMixLoaded(0, (List) data.getList());
                }
            }
        });
    }

    public void setAuthor(VideoItem author) {
        this.author = author;
    }

    @Override
    public void attachView(AuthorView authorView) {
        super.attachView(authorView);
    }

    public void setData(DrawItemData data) {
        this.data = data;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
