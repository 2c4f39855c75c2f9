/*
 * Loads a video card list through AuthorRequestManager and hands it to the IDPWidgetFactory
 * callback as a DpVideoCardHolder, with ad placeholders inserted by insertAds. If the first ad
 * slot is not ready, the result is parked in pendingResult and delivered by message 1, which is
 * either sent after a delay or sent early when dataListener sees an ad event for adCodeId. Results
 * and failures are also reported to params.mListener. setParams must run before requestData, and
 * setAdSlots should run before any delivery.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VideoCardPresenter 用于视频Card的数据加载。
 */
public class VideoCardPresenter implements com.bytedance.sdk.dp.utils.ud8b.u1219 {

  private IDPWidgetFactory.Callback callback;
  private boolean loading = false;
  private boolean needAdInsert = true;
  private boolean needFollowAd = true;
  /**
   * itemIndex counts items and ads placed so far, while itemsSinceAd counts items since the last
   * ad; both carry over between insertAds calls and are reset only on a refresh.
   */
  private int itemIndex = -1;
  private int itemsSinceAd = 0;
  private PendingResult pendingResult;
  private DPWidgetVideoCardParams params;
  private CardAutoScroller.ExposureListener sceneCallback;

  private CardCallback2 adSlot;
  private CardCallback2 nextAdSlot;
  private String codeId;
  private String adCodeId;
  private boolean firstRequest = true;
  private int page;

  /**
   * Built on the main looper with this presenter as its callback object; a(Message) handles what
   * == 1.
   */
  private com.bytedance.sdk.dp.utils.ud8b handler
      = new com.bytedance.sdk.dp.utils.ud8b(Looper.getMainLooper(), this);
  private CardEventListener2 dataListener = new CardEventListener2() {
    @Override
    public void onEvent(CardEvent event) {
      if (event instanceof com.bytedance.sdk.dp.proguard.bo.u1219) {
        com.bytedance.sdk.dp.proguard.bo.u1219 adEvent = (com.bytedance.sdk.dp.proguard.bo.u1219) event;
        // Only ad events whose Ⴝ() value equals the configured ad code id count; the pending
        // delayed message is replaced by an immediate one so a parked result goes out without
        // waiting.
        if (adCodeId != null && adCodeId.equals(adEvent.Ⴝ())) {
          handler.removeMessages(1);
          // Inside the anonymous class, this is dataListener itself, so the listener unregisters
          // after the first match.
          EventBus.getInstance().unregister(this);
          handler.sendEmptyMessage(1);
        }
      }
    }
  };

  private void removeListenerAndMessages() {
    LG.d("VideoCardPresenter", "removeListenerAndMsg");
    EventBus.getInstance().unregister(dataListener);
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Null data or an empty item list is reported as failure -3. Otherwise each item gets its own
   * map carrying the shared req_id, and author_name is set only when the item has an author.
   */
  private void notifyResult(VideoListResult data) {
    if (params == null || params.mListener == null) {
      return;
    }
    if (data == null) {
      params.mListener.onDPRequestFail(-3,
          ErrorMessages.getErrorMessage(-3), null);
      LG.d("VideoCardPresenter",
          "onDPRequestFail: code = " + -3
              + ", msg = " + ErrorMessages.getErrorMessage(-3));
      return;
    }
    List<VideoItem> dataList = data.getItems();
    if (dataList == null || dataList.isEmpty()) {
      params.mListener.onDPRequestFail(-3,
          ErrorMessages.getErrorMessage(-3), null);
      LG.d("VideoCardPresenter",
          "onDPRequestFail: code = " + -3
              + ", msg = " + ErrorMessages.getErrorMessage(-3));
      return;
    }

    List<Map<String, Object>> resultList = new ArrayList<>();
    Map<String, Object> map = new HashMap<>();
    for (VideoItem item : dataList) {
      map.put("req_id", data.getRequestId());
      map.put("group_id", item.getGroupId());
      map.put("title", item.getTitle());
      map.put("video_duration", item.getVideoDuration());
      map.put("video_size", item.getVideoSize());
      map.put("category", item.getCategory());
      if (item.getAuthor() != null) {
        map.put("author_name", item.getAuthor().getName());
      }
      map.put("content_type", item.getContentType());
      map.put("is_stick", item.isStick());
      map.put("cover_list", item.getCoverList());
      resultList.add(map);
      map = new HashMap<>();
    }

    params.mListener.onDPRequestSuccess(resultList);
    for (int i = 0; i < resultList.size(); i++) {
      LG.d("VideoCardPresenter",
          "onDPRequestSuccess i = " + i + ", map = " + resultList.get(i).toString());
    }
  }

  /**
   * The req_id map is sent only when failure data exists; otherwise the extra argument is null.
   */
  private void notifyRequestFail(int code, String message, VideoListResult data) {
    if (params == null || params.mListener == null) {
      return;
    }
    if (data == null) {
      params.mListener.onDPRequestFail(code, message, null);
      LG.d("VideoCardPresenter",
          "onDPRequestFail: code = " + code + ", msg = " + message);
      return;
    }
    Map<String, Object> map = new HashMap<>();
    map.put("req_id", data.getRequestId());
    params.mListener.onDPRequestFail(code, message, map);
    LG.d("VideoCardPresenter",
        "onDPRequestFail: code = " + code + ", msg = "
            + message + ", map = " + map.toString());
  }

  /**
   * Puts an AdItem ahead of the item that reaches each threshold: first at firstPos, then once at
   * followPos - 1, then every followSep - 1. With 3, 4 and 5 from a fresh state, ten items come
   * out as i1 i2 AD i3 i4 i5 AD i6 i7 i8 i9 AD i10. adIndex counts only ads placed in this call
   * and is passed to shouldInsertAd.
   */
  private List<Object> insertAds(List<VideoItem> data) {
    if (data == null) {
      return null;
    }
    int firstPos = ShareConfig.getInstance().getBannerCount();
    int followSep = ShareConfig.getInstance().getVideoPageSize();
    int followPos = ShareConfig.getInstance().getLabelColumns();
    int adIndex = 0;
    List<Object> items = new ArrayList<>();
    for (VideoItem item : data) {
      itemsSinceAd += 1;
      itemIndex++;
      if (needAdInsert && itemsSinceAd >= firstPos) {
        needAdInsert = false;
        if (DpCardManager.getInstance().shouldInsertAd(adSlot, adIndex)) {
          addAdItem(items);
          adIndex += 1;
          itemIndex++;
        } else {
          // On a failed fill the flag is still cleared but itemsSinceAd is not reset, so the next
          // branch's threshold may be met sooner. In the last branch, each later item is tried
          // again and another failure is reported.
          reportAdFillFail(firstPos, followSep, followPos);
        }
      } else if (!needAdInsert && needFollowAd && itemsSinceAd >= followPos - 1) {
        needFollowAd = false;
        if (DpCardManager.getInstance().shouldInsertAd(adSlot, adIndex)) {
          addAdItem(items);
          adIndex += 1;
          itemIndex++;
        } else {
          reportAdFillFail(firstPos, followSep, followPos);
        }
      } else if (!needAdInsert && !needFollowAd && itemsSinceAd >= followSep - 1) {
        if (DpCardManager.getInstance().shouldInsertAd(adSlot, adIndex)) {
          addAdItem(items);
          adIndex += 1;
          itemIndex++;
        } else {
          reportAdFillFail(firstPos, followSep, followPos);
        }
      }
      items.add(item);
    }
    return items;
  }

  private void reportAdFillFail(int firstPos, int followSep, int followPos) {
    // The tracker is always called; the listener gets ad_id and the three spacing values only when
    // params, its ad listener and adSlot are all set.
    AdPlayTracker.getInstance().trackFillFail(adSlot, firstPos, followSep, followPos, itemIndex);
    if (params != null && params.mAdListener != null && adSlot != null) {
      Map<String, Object> info = new HashMap<>();
      info.put("ad_id", adSlot.getAdId());
      info.put("ad_first_pos", firstPos);
      info.put("ad_follow_sep", followSep);
      info.put("ad_follow_pos", followPos);
      params.mAdListener.onDPAdFillFail(info);
    }
  }

  private void addAdItem(List<Object> items) {
    itemsSinceAd = 0;
    AdItem ad = new AdItem();
    items.add(ad);
  }

  private void requestData(boolean show, final IDPWidgetFactory.Callback callback,
      final int page) {
    if (callback == null) {
      LG.d("VideoCardPresenter", "IDPWidgetFactory.Callback is null");
      return;
    }
    // Registration and the page and callback updates happen before the loading check, so a call
    // made during a running request only changes these fields. The anonymous callback below still
    // answers the callback passed to the call that started the request.
    EventBus.getInstance().register(dataListener);
    this.page = page;
    this.callback = callback;
    if (loading) {
      return;
    }
    loading = true;
    if (params != null && params.mListener != null) {
      params.mListener.onDPRequestStart(null);
      LG.d("VideoCardPresenter", "onDPRequestStart");
    }
    // "open" until the first success, then "refresh" when show is true, otherwise "loadmore".
    String action = firstRequest ? "open" : show ? "refresh" : "loadmore";
    final String slotKey = DpCardManager.getInstance().getSlotKey(nextAdSlot);
    AuthorRequestManager requestManager = AuthorRequestManager.getInstance();
    ResultCallback<VideoListResult> resultCallback = new ResultCallback<VideoListResult>() {
      @Override
      public void onError(int code, String message, @Nullable VideoListResult data) {
        LG.d("VideoCardPresenter", "video card error: " + code + ", " + message);
        loading = false;
        removeListenerAndMessages();
        callback.onError(code, message);
        notifyRequestFail(code, message, data);
      }

      @Override
      public void onSuccess(VideoListResult data) {
        firstRequest = false;
        List<VideoItem> list = data.getItems();
        LG.d("VideoCardPresenter", "video card response: " + list.size());
        if (list.size() == 0) {
          loading = false;
          removeListenerAndMessages();
          callback.onError(-3, ErrorMessages.getErrorMessage(-3));
          return;
        }
        // A refresh restarts ad spacing and drops any parked result, so the new list begins with
        // the first-ad threshold.
        if (show) {
          needAdInsert = true;
          needFollowAd = true;
          itemsSinceAd = 0;
          pendingResult = null;
        }
        // If an ad is still owed and slot 0 cannot be filled yet, the list is parked and loading
        // stays true until message 1 fires after the configured delay plus 500 ms or an early ad
        // event.
        if (needAdInsert && !DpCardManager.getInstance().shouldInsertAd(adSlot, 0)) {
          pendingResult = new PendingResult(show, data.getItems());
          handler.sendEmptyMessageDelayed(1,
              AdConfig.getInstance().getDelayMillis() + 500L);
        } else {
          removeListenerAndMessages();
          loading = false;
          callback.onSuccess(new DpVideoCardHolder(new ArrayList<>(list),
              insertAds(filterValid(list)), params, page, adSlot, codeId, sceneCallback));
        }
        // notifyResult runs on both paths, so params.mListener hears of success even while
        // delivery to the callback is still parked.
        notifyResult(data);
      }
    };
    RequestBuilder2 request = RequestBuilder2.create();
    request.setAction(action);
    request.setCodeId(codeId);
    request.setSlotKey(slotKey);
    // params.mScene is read without a null check, so setParams with non-null params must come
    // first.
    request.setScene(params.mScene);
    requestManager.fetchList(resultCallback, request, null);
  }

  private static class PendingResult {

    List<VideoItem> items;

    PendingResult(boolean refresh, List<VideoItem> items) {
      this.items = items;
    }
  }

  /**
   * Clears loading whenever message 1 arrives; a parked result is delivered with the current
   * callback field only if that field is non-null, and then discarded either way.
   */
  @Override
  public void a(Message msg) {
    if (msg.what == 1) {
      handler.removeMessages(1);
      loading = false;
      if (pendingResult != null) {
        LG.d("VideoCardPresenter", "video card msg: first ad come");
        if (callback != null) {
          removeListenerAndMessages();
          callback.onSuccess(new DpVideoCardHolder(new ArrayList<>(pendingResult.items),
              insertAds(filterValid(pendingResult.items)), params, page,
              adSlot, codeId, sceneCallback));
        }
        pendingResult = null;
      }
    }
  }

  public void setCodeId(String codeId) {
    this.codeId = codeId;
  }

  /**
   * Delivers caller-supplied items with the same first-ad gating as requestData, but sends no
   * request, leaves loading unchanged and does not reset ad spacing.
   */
  public void showData(List<VideoItem> items, IDPWidgetFactory.Callback callback, int page,
      CardAutoScroller.ExposureListener listener) {
    this.callback = callback;
    this.page = page;
    this.sceneCallback = listener;
    if (!DpCardManager.getInstance().shouldInsertAd(adSlot, 0)) {
      pendingResult = new PendingResult(true, items);
      handler.sendEmptyMessageDelayed(1,
          AdConfig.getInstance().getDelayMillis() + 500L);
    } else {
      removeListenerAndMessages();
      callback.onSuccess(new DpVideoCardHolder(new ArrayList<>(items),
          insertAds(filterValid(items)), params, page, adSlot, codeId, sceneCallback));
    }
  }

  public void setParams(DPWidgetVideoCardParams params) {
    this.params = params;
    // adCodeId becomes "" when params is null, so the ad-event check in dataListener never sees
    // null after this call.
    adCodeId = (params == null) ? "" : params.mVideoCardAdCodeId;
  }

  public void refresh(IDPWidgetFactory.Callback callback, int page) {
    requestData(true, callback, page);
  }

  public void setAdSlots(CardCallback2 adSlot, CardCallback2 nextSlot) {
    this.adSlot = adSlot;
    this.nextAdSlot = nextSlot;
  }

  /**
   * Null or empty input is returned as given; otherwise a new list without null or invalid items
   * is built, while callers pass the unfiltered copy to DpVideoCardHolder alongside it.
   */
  private List<VideoItem> filterValid(List<VideoItem> items) {
    if (items == null || items.isEmpty()) {
      return items;
    }
    List<VideoItem> list = new ArrayList<>();
    for (VideoItem item : items) {
      if (item != null && !item.isInvalid()) {
        list.add(item);
      }
    }
    return list;
  }
}
