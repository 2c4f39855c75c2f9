/*
 * Facade that forwards feed, item, detail, author-work, follow, order and event requests to the
 * matching API helpers. Each one returns its outcome through a ResultCallback rather than a return
 * value. Some entry points are static and others need the singleton from getInstance; none of them
 * keeps state of its own.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.Map;

public final class AuthorRequestManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AuthorRequestManager instance = null;

    private AuthorRequestManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static AuthorRequestManager getInstance() {
        if (instance == null) {
            synchronized (AuthorRequestManager.class) {
                if (instance == null) {
                    instance = new AuthorRequestManager();
                }
            }
        }
        return instance;
    }

    public static void toggleFollow(String str, boolean z, ResultCallback<FollowResult> resultCallback) {
        FollowService.follow(str, z, resultCallback);
    }

    /**
     * Fills the format string from ApiUrl with j2 as the first argument and the partner for str as
     * the second, using the device's default locale.
     */
    public static String formatText(String str, long j2) {
        return String.format(Locale.getDefault(), ApiUrl.getFormatUrl(), Long.valueOf(j2), PartnerProvider.getPartner(str));
    }

    public static void fetchSettings(ResultCallback<SettingsResponse> resultCallback) {
        ApiRequest.request(resultCallback);
    }

    public void fetchFeed(ResultCallback<VideoListResult> resultCallback, RequestBuilder2 requestBuilder2, Map<String, Object> map) {
        // fetchFeed and fetchList both pass the builder through RequestBuilder2.withDefaults
        // before loading. fetchFeed then calls load and fetchList calls loadMore, each with the
        // same kind of map.
        FeedItemParser.load(resultCallback, RequestBuilder2.withDefaults(requestBuilder2), map);
    }

    public void fetchItem(String str, long j2, ResultCallback<ItemResult> resultCallback) {
        ItemApi.getItem(str, j2, resultCallback);
    }

    public void fetchList(ResultCallback<VideoListResult> resultCallback, RequestBuilder2 requestBuilder2, Map<String, Object> map) {
        FeedItemParser.loadMore(resultCallback, RequestBuilder2.withDefaults(requestBuilder2), map);
    }

    public void fetchRange(String str, long j2, long j3, long j4, ResultCallback<VideoListResult> resultCallback) {
        RangeApi.fetch(str, j2, j3, j4, resultCallback);
    }

    public void loadList(String str, int i2, int i3, ResultCallback<PagedListData> resultCallback) {
        MixApi.fetchAuthorWorks(str, i2, i3, resultCallback);
    }

    public void loadPageItems(String str, long j2, ResultCallback<DetailResult> resultCallback) {
        DetailApi.fetchPage(str, j2, resultCallback);
    }

    public void queryOrder(String str, String str2, ResultCallback<CommentResponse> resultCallback) {
        OrderApi.query(str, str2, resultCallback);
    }

    public void queryStatus(long j2, int i2, int i3, long j3, ResultCallback<MixWorksResult> resultCallback) {
        MixApi.fetchMixWorks(j2, i2, i3, j3, resultCallback);
    }

    public void requestDetail(String str, long j2, ResultCallback<DetailResult> resultCallback) {
        DetailApi.fetchDetail(str, j2, resultCallback);
    }

    public Map<String, String> buildParams(RequestBuilder2 requestBuilder2) {
        // A null builder is replaced by a new one tagged "open_sv_daoliu_card", so the params are
        // always built from a non-null builder.
        if (requestBuilder2 == null) {
            RequestBuilder2 newBuilder = RequestBuilder2.newBuilder();
            newBuilder.addTag("open_sv_daoliu_card");
            requestBuilder2 = newBuilder;
        }
        return FeedItemParser.buildParams(requestBuilder2);
    }

    public static void submitReport(boolean z, @NonNull FollowParams followParams, ResultCallback<FollowResponse> resultCallback) {
        FollowApi.followUser(z, followParams, resultCallback);
    }

    public void submitEvent(String str, int i2, long j2, String str2, String str3, String str4, String str5, String str6, ResultCallback<ContentListHolder> resultCallback) {
        EventApi.submit(str, i2, j2, str2, str3, str4, str5, str6, resultCallback);
    }
}
