/*
 * Routes each listed load, report and bid callback either onto a thread pool or straight to the
 * inherited implementation. Each override reads the thread-pool flag from the MediationConfig
 * singleton at call time. When the flag is on, the parent call is wrapped in a Runnable, handed to
 * ThreadHelper.runOnThreadPool, and the override returns without waiting. Otherwise the parent
 * runs on the caller's thread before the override returns. The class keeps no fields, so the only
 * shared state is the config flag and whatever the parent holds, and callers cannot count on the
 * parent's side effects being done on return while the flag is on.
 */
package ad.mediation.threaded;

import androidx.annotation.Nullable;

import mediation.sdk.internal.core.MediationConfig;
import mediation.sdk.internal.core.model.LoadFailure;
import mediation.sdk.internal.core.model.MediationRitConfig;
import mediation.sdk.internal.core.request.RequestInfo;
import mediation.sdk.internal.event.AdLoadRequest;

import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// 按配置决定：在线程池中调用父类实现，或直接在当前线程调用
public class ThreadedAdAdapter extends AdAdapterBase {

    /**
     * Starts loading for one position of a config; with the flag on, the caller gets control back
     * before the parent has begun, so code after this call must not expect the parent's load work
     * to have run.
     */
    @Override
    public void loadSlot(final AdLoadRequest request, final MediationRitConfig config, final AdSlot slot, final int positionInConfig, final int country) {
        // The flag is read on each call rather than cached, so flipping it in MediationConfig
        // changes routing for the next call, and a run of calls made across a flip can mix inline
        // and pooled execution.
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            // The Runnable captures references to the arguments, not copies, so if the caller
            // alters a mutable object such as the slot or config after this returns, the parent
            // may see the altered object when the task runs.
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    // The qualified ThreadedAdAdapter.super is required: inside the anonymous
                    // Runnable a bare super names Runnable's superclass Object, and calling this
                    // class's own loadSlot would re-enter this override and, with the flag still
                    // on, post yet another task instead of reaching the parent.
                    ThreadedAdAdapter.super.loadSlot(request, config, slot, positionInConfig, country);
                }
            });
        } else {
            // With the flag off, the parent runs inline on the caller's thread, so its effects are
            // complete and any exception it throws reaches the caller directly.
            super.loadSlot(request, config, slot, positionInConfig, country);
        }
    }

    /**
     * Same routing for a load addressed by a slot id string instead of a position and country;
     * slotId is passed through unchanged and is not checked for null or empty here.
     */
    @Override
    public void loadSlotById(final AdLoadRequest request, final MediationRitConfig config, final AdSlot slot, final String slotId) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.loadSlotById(request, config, slot, slotId);
                }
            });
        } else {
            super.loadSlotById(request, config, slot, slotId);
        }
    }

    /**
     * Reports the outcome of one load; all thirteen values are handed on as given, so on the
     * pooled path requestDuration keeps the value the caller measured and does not include any
     * wait in the pool.
     */
    @Override
    public void reportLoadResult(final AdLoadRequest request,
                                    final MediationRitConfig config,
                                    final AdSlot slot,
                                    final String logKey,
                                    final boolean isSuccess,
                                    final int errCode,
                                    final int positionInConfig,
                                    final int adnId,
                                    final int adType,
                                    final AdError error,
                                    final long requestDuration,
                                    final boolean isS2S,
                                    final boolean isReqToCache) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.reportLoadResult(request, config, slot, logKey, isSuccess, errCode, positionInConfig, adnId, adType, error, requestDuration, isS2S, isReqToCache);
                }
            });
        } else {
            super.reportLoadResult(request, config, slot, logKey, isSuccess, errCode, positionInConfig, adnId, adType, error, requestDuration, isS2S, isReqToCache);
        }
    }

    /**
     * Failure-report counterpart; its thirteen arguments follow a different order from
     * reportLoadResult (error second, config fourth), so each forwarding call must be kept in step
     * with its own signature when editing.
     */
    @Override
    public void reportLoadFailure(final AdLoadRequest request,
                                     final AdError error,
                                     final AdSlot slot,
                                     final MediationRitConfig config,
                                     final int positionInConfig,
                                     final int loadPriority,
                                     final int adNetworkId,
                                     final String adNetworkSlotId,
                                     final long requestDuration,
                                     final String requestToken,
                                     final String failureInfo,
                                     final String placementId,
                                     final long revenue) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.reportLoadFailure(request, error, slot, config, positionInConfig, loadPriority, adNetworkId, adNetworkSlotId, requestDuration, requestToken, failureInfo, placementId, revenue);

                }
            });
        } else {
            super.reportLoadFailure(request, error, slot, config, positionInConfig, loadPriority, adNetworkId, adNetworkSlotId, requestDuration, requestToken, failureInfo, placementId, revenue);

        }
    }

    /**
     * Begins a load for an ad type; with the flag on, two startLoad calls made back to back become
     * two independent pool tasks, and this class adds nothing that orders them.
     */
    @Override
    public void startLoad(final AdLoadRequest request, final AdSlot slot, final int adType) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.startLoad(request, slot, adType);
                }
            });
        } else {
            super.startLoad(request, slot, adType);
        }
    }

    /**
     * Variant that also carries a RequestInfo and a code id; routing is identical, and neither
     * value is inspected here, only passed on.
     */
    @Override
    public void startLoadWithCode(final AdLoadRequest request, final AdSlot slot, final RequestInfo requestInfo, final String codeId, final int adType) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.startLoadWithCode(request, slot, requestInfo, codeId, adType);
                }
            });
        } else {
            super.startLoadWithCode(request, slot, requestInfo, codeId, adType);
        }
    }

    @Override
    public void handleError(final AdLoadRequest request, @Nullable final AdSlot slot, final AdError error, final String errorMsg, final String errorTag) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.handleError(request, slot, error, errorMsg, errorTag);
                }
            });
        } else {
            super.handleError(request, slot, error, errorMsg, errorTag);
        }
    }

    /**
     * Unlike most overrides, only request is declared final here; the other captured parameters
     * are never reassigned, so they are effectively final and can still be used inside the
     * Runnable.
     */
    @Override
    public void onAdResult(final AdLoadRequest request, AdSlot slot, TTBaseAd ad, long requestId, int loadOrder, int adType, int actionType, String tag, int code, int netCode, LoadFailure exceptions, JSONObject req) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    // The JSONObject req and the LoadFailure are shared with the caller by
                    // reference, so changes the caller makes to them before this task runs are
                    // visible to the parent.
                    ThreadedAdAdapter.super.onAdResult(request, slot, ad, requestId, loadOrder, adType, actionType, tag, code, netCode, exceptions, req);
                }
            });
        } else {
            super.onAdResult(request, slot, ad, requestId, loadOrder, adType, actionType, tag, code, netCode, exceptions, req);
        }
    }

    /**
     * Passes the cached bid along with its start value and log key; start is the number supplied
     * by the caller and is not refreshed when a pooled task runs later.
     */
    @Override
    public void onAdCached(final AdLoadRequest request,
                              final AdSlot slot,
                              final TTBaseAd bid,
                              final long start,
                              final String logKey) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.onAdCached(request, slot, bid, start, logKey);
                }
            });
        } else {
            super.onAdCached(request, slot, bid, start, logKey);
        }
    }

    /**
     * As in onAdResult, the parameters after request are not declared final but are effectively
     * final; the shown ad and its config are forwarded together.
     */
    @Override
    public void onAdShown(final AdLoadRequest request, AdSlot adSlot, TTBaseAd ad, MediationRitConfig mediationRitConfig) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.onAdShown(request, adSlot, ad, mediationRitConfig);
                }
            });
        } else {
            super.onAdShown(request, adSlot, ad, mediationRitConfig);
        }
    }

    /**
     * Forwards an extra-data event; data is a mutable JSONObject held by reference, so if a caller
     * reuses one object across events, later contents can reach an earlier pooled call.
     */
    @Override
    public void onExtraData(final AdLoadRequest request,
                               final AdSlot slot,
                               final String tag,
                               final JSONObject data) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.onExtraData(request, slot, tag, data);
                }
            });
        } else {
            super.onExtraData(request, slot, tag, data);
        }
    }

    /**
     * geoIdThresholdMap is also forwarded by reference; if the caller changes the map before a
     * pooled task runs, the parent sees the changed contents.
     */
    @Override
    public void onParamsReady(final AdLoadRequest request,
                                 final AdSlot slot,
                                 final String errorCode,
                                 final boolean status,
                                 final String countryCode,
                                 final int countryId,
                                 final Map<String, Object> geoIdThresholdMap) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.onParamsReady(request, slot, errorCode, status, countryCode, countryId, geoIdThresholdMap);
                }
            });
        } else {
            super.onParamsReady(request, slot, errorCode, status, countryCode, countryId, geoIdThresholdMap);
        }
    }

    /**
     * The twelve bid values, from priceCent through reduceCpm, are passed straight on; no
     * rounding, unit conversion or validation happens here, whichever thread runs the parent.
     */
    @Override
    public void onBidResult(final AdLoadRequest request,
                               final TTBaseAd bid,
                               final int priceCent,
                               final String failReason,
                               final long costMs,
                               final AdSlot slot,
                               final int mediationType,
                               final int rewardedVideo,
                               final int type,
                               final String slotId,
                               final long reduceBid,
                               final long reduceCpm) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.onBidResult(request, bid, priceCent, failReason, costMs, slot, mediationType, rewardedVideo, type, slotId, reduceBid, reduceCpm);
                }
            });
        } else {
            super.onBidResult(request, bid, priceCent, failReason, costMs, slot, mediationType, rewardedVideo, type, slotId, reduceBid, reduceCpm);
        }
    }

    /**
     * Winner notice; the ten arguments keep the caller's order, including the three booleans
     * decoupleList, isMaBidAdapter and appList, which sit apart from one another and are easy to
     * shift when the signature is edited.
     */
    @Override
    public void onBidWinner(final AdLoadRequest request,
                               final TTBaseAd bid,
                               final AdSlot adSlot,
                               final LoadFailure failException,
                               final long sendRawRequest,
                               final String bidFailInfo,
                               final boolean decoupleList,
                               final int end,
                               final boolean isMaBidAdapter,
                               final boolean appList) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.onBidWinner(request, bid, adSlot, failException, sendRawRequest, bidFailInfo, decoupleList, end, isMaBidAdapter, appList);
                }
            });
        } else {
            super.onBidWinner(request, bid, adSlot, failException, sendRawRequest, bidFailInfo, decoupleList, end, isMaBidAdapter, appList);
        }
    }

    /**
     * Loss notice for one bid; with the flag on, this class does not ensure it runs after an
     * onBidWinner posted earlier for the same request, because each call posts its own task.
     */
    @Override
    public void onBidLoss(final AdLoadRequest request,
                             final TTBaseAd bid,
                             final AdSlot slot,
                             final MediationRitConfig mediationRit) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.onBidLoss(request, bid, slot, mediationRit);
                }
            });
        } else {
            super.onBidLoss(request, bid, slot, mediationRit);
        }
    }

    /**
     * Timeout notice carrying duration; as with the other timing values, it is what the caller
     * measured and is not extended by any time spent waiting in the pool.
     */
    @Override
    public void onBidTimeout(final AdLoadRequest request,
                                final TTBaseAd bid,
                                final AdSlot slot,
                                final MediationRitConfig mediationRit,
                                final long duration) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ThreadedAdAdapter.super.onBidTimeout(request, bid, slot, mediationRit, duration);
                }
            });
        } else {
            super.onBidTimeout(request, bid, slot, mediationRit, duration);
        }
    }

    /**
     * Hands over the winner and loser lists by reference; if the caller clears or refills them
     * after this returns, a pooled parent call reads the lists as they are at that point.
     */
    @Override
    public void onBidsCollected(final AdLoadRequest request,
                                   final TTBaseAd ttBaseAd,
                                   final AdSlot slot,
                                   final List<TTBaseAd> winners,
                                   final List<TTBaseAd> losers) {
        boolean useThreadPool = MediationConfig.getInstance().isThreadPoolEnabled();
        if (useThreadPool) {
            ThreadHelper.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    // This uses the same qualified super as the other Runnables; an unqualified
                    // onBidsCollected call here would resolve to this override rather than the
                    // parent.
                    ThreadedAdAdapter.super.onBidsCollected(request, ttBaseAd, slot, winners, losers);
                }
            });
        } else {
            super.onBidsCollected(request, ttBaseAd, slot, winners, losers);
        }
    }


}
