/*
 * Sends the app's API calls through a Retrofit service and reports each outcome to a
 * ResultCallback. Every public request method builds a parameter map with RequestParams, pairs it
 * with the header from RequestParams.buildHeader(true, false), gets the call from ApiService and
 * hands it to enqueue. enqueue records the callback against its call in a shared map and starts
 * the call. On completion it removes that entry before reporting, so each callback fires at most
 * once per call. Outcomes are sorted into success, server-reported failure, HTTP failure and
 * transport failure, and the last two are flagged as not coming from the server's own status.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrilix.common.R;
import com.garrilix.common.app.App;
import com.garrilix.common.event.ErrorStatusEvent;
import com.garrilix.common.network.RequestParams;
import com.zzxy.httplibrary.HttpClient;
import com.zzxy.httplibrary.QdResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkRequester
{

    /**
     * Maps each in-flight call to the callback waiting for it. The map is guarded by its own
     * monitor, since enqueue and the Retrofit callbacks may run on different threads. An entry
     * lives from enqueue until the call's response or failure removes it.
     */
    private Map<Call<QdResponse>, ResultCallback> pendingCallbacks = new HashMap<>();
    /**
     * Takes the callback out of the map and returns it, or null if none is registered for that
     * call. Because it removes rather than reads, a second completion for the same call finds
     * nothing and reports nothing.
     */
    private ResultCallback removeCallback(Call<QdResponse> call)
    {
        synchronized (pendingCallbacks)
        {
            return pendingCallbacks.remove(call);
        }
    }

    /**
     * Sends only the common parameters. The other methods built on commonParams differ from this
     * one only in the ApiService endpoint they call.
     */
    public void requestDefault(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestDefault(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestWithPair(String firstParam, String secondParam, @NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.pairParams(firstParam, secondParam);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestWithPair(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestSimple(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestSimple(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestSummary(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestSummary(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestListing(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestListing(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestOverview(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestOverview(RequestParams.buildHeader(true, false), requestParams), callback);
    }

    public void requestByKey(String keyValue, String separator, @NonNull ResultCallback callback)
    {
        // The key builder takes three slots: here the middle one is the empty string.
        // requestPairFour instead fills the middle slot and leaves the first one empty.
        Map<String, String> requestParams = RequestParams.keyParams(keyValue, "", separator);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestByKey(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestTriple(String first, String second, String third, @NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.tripleParams(first, second, third);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestTriple(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestByName(String name, @NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.nameParams(name);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestByName(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestByCode(String code, @NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.codeParams(code);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestByCode(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestFeed(@NonNull ResultCallback callback)
    {
        // Unlike the plain requests, the feed and hot requests use their own builders, feedParams
        // and hotParams, rather than commonParams.
        Map<String, String> requestParams = RequestParams.feedParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestFeed(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestBanner(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestBanner(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestNotice(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestNotice(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestRank(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestRank(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestTasks(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestTasks(RequestParams.buildHeader(true, false), requestParams), callback);
    }

    /**
     * Registers the callback before starting the call, so a completion that arrives at once still
     * finds its entry. The outcome is reported as onSuccess, or as onFailure2. serverError is true
     * when the server's status marks the call unsuccessful. It is false, with the HTTP code, for a
     * non-2xx or bodiless response, and false, with -1, for a transport failure.
     */
    protected void enqueue(Call<QdResponse> call, ResultCallback callback)
    {
        synchronized (pendingCallbacks)
        {
            pendingCallbacks.put(call, callback);
        }

        // Retrofit runs the call asynchronously and invokes exactly one of the two methods below
        // for it.
        call.enqueue(new Callback<QdResponse>()
        {
            @Override
            public void onResponse(Call<QdResponse> call, Response<QdResponse> response)
            {
                ResultCallback resultCallback = removeCallback(call);
                // With no entry for this call there is no one to report to, so the response is
                // dropped.
                if (resultCallback == null)
                {
                    return;
                }

                // An HTTP error or an empty body never reaches the QdResponse checks. The caller
                // gets serverError false with the HTTP status code and message, such as 500 and
                // its reason phrase.
                if (!response.isSuccessful() || response.body() == null)
                {
                    resultCallback.onFailure2(false, response.code(), response.message());
                    return;
                }

                QdResponse qdResponse = response.body();
                // Past the HTTP check, the body's own success flag decides, so a 200 response can
                // still be reported as a failure here.
                if (qdResponse.isSuccess())
                {
                    // The payload is result when present and data otherwise. A body with result
                    // null and data set delivers data, along with the body's status and msg.
                    resultCallback.onSuccess(qdResponse.getResult() == null ? qdResponse.getData() : qdResponse.getResult(), qdResponse.getStatus(), qdResponse.getMsg());
                }
                else
                {
                    if (qdResponse.getStatus() == 80001)
                    {
                        // status 80001 is announced on the event bus
                        EventBus.getDefault().क़(new ErrorStatusEvent());
                    }
                    // An empty msg falls back to result.toString(); when result is also null, msg
                    // is passed as it is.
                    resultCallback.onFailure2(true, qdResponse.getStatus(), !TextUtils.isEmpty(qdResponse.getMsg()) || qdResponse.getResult() == null ? qdResponse.getMsg() : qdResponse.getResult().toString());
                }
            }

            @Override
            public void onFailure(Call<QdResponse> call, Throwable t)
            {
                ResultCallback resultCallback = removeCallback(call);
                // The failure is logged before the null check, so it is recorded even when no
                // callback is waiting.
                AppLogger.log("QdRequest", "onFailure: " + t.getLocalizedMessage());
                if (resultCallback == null)
                {
                    return;
                }
                // Transport failures report code -1 and the app's network_error string. The
                // throwable's own message only reaches the log.
                resultCallback.onFailure2(false, -1, App.instance.getString(R.string.network_error));
            }
        });
    }
    public void requestPairFour(String allLoading, String showAtTime, @NonNull ResultCallback callback)
    {
        // Uses the same builder as requestByKey, with the first slot empty and the two arguments
        // in the second and third slots.
        Map<String, String> requestParams = RequestParams.keyParams("", allLoading, showAtTime);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestPairFour(RequestParams.buildHeader(true, false), requestParams), callback);
    }

    /**
     * Receives the outcome of one request. enqueue takes the raw type, so T is not checked at
     * compile time, and onSuccess gets whatever getResult or getData returns. serverError in
     * onFailure2 is true only when the HTTP exchange succeeded but the body reported failure.
     */
    public interface ResultCallback<T>
    {
        void onSuccess(T result, int code, String message);
        void onFailure2(boolean serverError, int code, String message);
    }

    public void requestHistory(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestHistory(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestPage(String encodedContent, @NonNull ResultCallback callback)
    {
        // Only the content comes from the caller. The builder always gets the fixed strings "0"
        // and "30" after it.
        Map<String, String> requestParams = RequestParams.pageParams(encodedContent, "0", "30");
        enqueue(HttpClient.getInstance().create(ApiService.class).requestPage(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestDetail(String objectsValue, String accessKey, @NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.detailParams(objectsValue, accessKey);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestDetail(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    /**
     * The access token travels in the parameter map built by configParams. The header is the same
     * buildHeader(true, false) as in every other request.
     */
    public void requestConfig(String accessToken, @NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.configParams(accessToken);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestConfig(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestUser(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestUser(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestSingle(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestSingle(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestSevenFields(String field1, String field2, String field3, String field4, String field5, String field6, String field7, @NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.sevenFieldParams(field1, field2, field3, field4, field5, field6, field7);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestSevenFields(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestTripleTwo(String developValue, String filePath, String gainMethod, @NonNull ResultCallback callback)
    {
        // requestTripleThree uses this same tripleValueParams builder and differs only in the
        // endpoint.
        Map<String, String> requestParams = RequestParams.tripleValueParams(developValue, filePath, gainMethod);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestTripleTwo(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestHot(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.hotParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestHot(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestPairTwo(String value, String dynamicValue, @NonNull ResultCallback callback)
    {
        // Shares pairValueParams with requestPairThree; the two differ only in endpoint.
        Map<String, String> requestParams = RequestParams.pairValueParams(value, dynamicValue);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestPairTwo(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestWithIndex(String initialValue, String keyValue, String separator, int index, @NonNull ResultCallback callback)
    {
        // The index goes to the builder as an int, and indexedParams decides how it is written
        // into the map.
        Map<String, String> requestParams = RequestParams.indexedParams(initialValue, keyValue, separator, index);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestWithIndex(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestWithValue(String str, @NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.valueParams(str);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestWithValue(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestTripleThree(String installFlag, String type, String filtersArray, @NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.tripleValueParams(installFlag, type, filtersArray);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestTripleThree(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestCategories(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestCategories(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestGoods(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestGoods(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    /**
     * As in the other methods that take arguments, the arguments go only into the parameter map;
     * the header never depends on them.
     */
    public void requestSearch(String sortBy, String userId, @NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.searchParams(sortBy, userId);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestSearch(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestRecommend(@NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.commonParams();
        enqueue(HttpClient.getInstance().create(ApiService.class).requestRecommend(RequestParams.buildHeader(true, false), requestParams), callback);
    }
    public void requestPairThree(String operationValue, String finishTime, @NonNull ResultCallback callback)
    {
        Map<String, String> requestParams = RequestParams.pairValueParams(operationValue, finishTime);
        enqueue(HttpClient.getInstance().create(ApiService.class).requestPairThree(RequestParams.buildHeader(true, false), requestParams), callback);
    }

}
