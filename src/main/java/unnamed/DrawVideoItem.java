/*
 * Repeating sender task. Each doWork first reports a "play_session" event built from the current
 * drawItem. Then, if the like state has entries, it builds a header from its params, collects
 * received events parsed from that header plus pending events from the queue, and posts each
 * payload. Two throttles gate the sending: a DowngradeLimiter, whose level is persisted in
 * preferences and selects a window length, a request cap and a success threshold; and a per-config
 * window count followed by random sampling. Outcomes return to the queue through handleResult as
 * succeeded, failed and received lists.
 */
package unnamed;

import android.os.Bundle;

import applog.sdk.core.HeaderCustomCallback;
import applog.sdk.core.downgrade.DowngradeLimiter;

import com.apm.applog.AppLog;
import com.bytedance.common.utility.NetworkUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class DrawVideoItem extends BaseTask {
   /**
    * The only retry delay this task reports, 10000 ms.
    */
   public static final long[] RETRY_INTERVALS = new long[]{10000L};
   /**
    * Its level and change time are written to preferences under keys starting with "sender_".
    */
   public DowngradeLimiter limiter;

   public DrawVideoItem(TaskContext context) {
      super(context);
      limiter = new DowngradeLimiter("sender_", context.config);
   }

   @Override
   public long[] getRetryIntervals() {
      return RETRY_INTERVALS;
   }

   @Override
   public long getInterval() {
      return this.taskContext.config.getTimeout();
   }

   /**
    * Returns false only when the like state has no entries or the header cannot be parsed; every
    * other path returns true, including runs where sending is refused.
    */
   @Override
   public boolean doWork() {
      long now = System.currentTimeMillis();
      DrawItem drawItem = this.taskContext.drawItem;
      if (drawItem != null) {
         // buildBundle is given the current time and 50000; a null bundle means no play_session
         // event is sent this run.
         Bundle bundle = drawItem.buildBundle(now, 50000L);
         if (bundle != null) {
            AppLog.getInstance(this.taskContext.likeState.getContext()).onEventV3("play_session", bundle);
            AppLog.getInstance(this.taskContext.likeState.getContext()).flush();
         }
      }

      SendQueue parseQueue = this.taskContext.getQueue();
      LikeStateHelper likeState = this.taskContext.likeState;
      // With no entries, nothing is sent and the run reports false.
      if (likeState.count() != 0) {
         likeState.addParam("access", NetworkUtils.ᙌ(likeState.appContext));
         JSONObject header = ResponseParser.parse(likeState.buildParams());
         if (header != null) {
            HeaderCustomCallback headerCustomCallback = AppLog.getHeaderCustomCallback();
            if (headerCustomCallback != null) {
               headerCustomCallback.updateHeader(header);
            }

            // parseQueue and queue are both taken from getQueue; received holds the events parsed
            // from this header.
            ArrayList<EventItem> received = parseQueue.parse(header);
            SendQueue queue = this.taskContext.getQueue();
            ArrayList<EventItem> succeeded = new ArrayList<>();
            ArrayList<EventItem> failed = new ArrayList<>();
            boolean allowed;
            // Limiter gate: when disabled, every run is allowed. Once levels[level][0] ms have
            // passed since windowStart, the window restarts with this call counted as 1. Inside a
            // window, calls are allowed until requestCount reaches levels[level][2]. Example with
            // a cap of 3: the reset call sets 1, the next two raise it to 3, and the fourth call
            // in the same window is refused.
            if (!this.limiter.isEnabled()) {
               allowed = true;
            } else {
               long current = System.currentTimeMillis();
               long elapsed = current - this.limiter.windowStart;
               long[][] levels = DowngradeLimiter.LEVELS;
               int level = this.limiter.level;
               if (elapsed >= levels[level][0]) {
                  this.limiter.requestCount = 1;
                  this.limiter.windowStart = current;
                  allowed = true;
               } else {
                  int requestCount = this.limiter.requestCount;
                  if (requestCount >= levels[level][2]) {
                     allowed = false;
                  } else {
                     this.limiter.requestCount = requestCount + 1;
                     allowed = true;
                  }
               }
            }

            // A refused run marks every received event failed, sends nothing and leaves pending
            // events out of both lists.
            if (!allowed) {
               failed.addAll(received);
               queue.handleResult(succeeded, failed, received);
            } else {
               TaskContext context = this.taskContext;
               SendConfig config = context.config;
               LikeStateHelper state = context.likeState;
               // toSend is received followed by pending, with no removal of duplicates.
               ArrayList<EventItem> toSend = new ArrayList<>();
               if (!received.isEmpty()) {
                  toSend.addAll(received);
               }

               ArrayList<EventItem> pending = queue.getPending();
               if (!pending.isEmpty()) {
                  toSend.addAll(pending);
               }

               if (toSend.size() > 0) {
                  // Headers are built once and reused for every item in this run.
                  String[] headers = HeaderBuilder.buildHeaders(this.taskContext, state.buildParams(), false);
                  for (EventItem item : toSend) {
                     byte[] payload = item.payload;
                     if (payload != null && payload.length > 0) {
                        boolean blocked;
                        // rate limiting by time window, then random sampling by rate (out of 10000)
                        limit:
                        {
                           // With rate of zero or less, both the window count and the sampling are
                           // skipped, so nothing is blocked here.
                           if (config.rate > 0) {
                              long period = config.getTimeout();
                              long current = System.currentTimeMillis();
                              long windowStart = config.windowStart;
                              // Inside the window, at most maxPerWindow items pass. Once the
                              // window has passed, windowStart advances by whole periods: with
                              // windowStart 0, period 1000 and current 3500, it becomes 3000 and
                              // the count restarts at 1.
                              if (current < windowStart + period) {
                                 int windowCount = config.windowCount;
                                 if (windowCount >= config.maxPerWindow) {
                                    blocked = true;
                                    break limit;
                                 }
                                 config.windowCount = windowCount + 1;
                              } else {
                                 config.windowStart = windowStart + (current - windowStart) / period * period;
                                 config.windowCount = 1;
                              }
                           }
                           int rate = config.rate;
                           // For 0 < rate < 10000 an item is blocked when the random draw in [0,
                           // 10000) is below rate, so a rate of 2500 blocks about one item in
                           // four. A rate of 10000 or more blocks every item.
                           if (rate < 10000 && (rate <= 0 || rate >= 10000 || new Random().nextInt(10000) >= config.rate)) {
                              blocked = false;
                           } else {
                              blocked = true;
                           }
                        }

                        // Blocked received items are reported failed; blocked pending items go
                        // into neither list and stay for later handling by the queue.
                        if (blocked) {
                           if (received.contains(item)) {
                              failed.add(item);
                           }
                           continue;
                        }

                        int status;
                        // Items without a launchPack are logged and counted as status 200 without
                        // being sent.
                        if (item.launchPack != null) {
                           status = SendHelper.send(headers, item.payload, config);
                        } else {
                           LogUtils.log(Strings.builder("no launch pack:").append(new String(item.payload)).toString(), null);
                           status = 200;
                        }

                        // A downgrade status raises the limiter one level, up to the last level,
                        // resets its counters and persists the new level and time; at the top
                        // level only successCount is reset. The break stops all remaining items in
                        // this run, and those items appear in neither list.
                        if (SendHelper.shouldDowngrade(status)) {
                           if (this.limiter.isEnabled()) {
                              if (this.limiter.level < DowngradeLimiter.LEVELS.length - 1) {
                                 long changeTime = System.currentTimeMillis();
                                 this.limiter.level++;
                                 this.limiter.requestCount = 1;
                                 this.limiter.successCount = 0;
                                 this.limiter.windowStart = changeTime;
                                 this.limiter.levelChangeTime = changeTime;
                                 this.limiter.config.preferences.edit()
                                    .putLong(Strings.concat(new StringBuilder(), this.limiter.prefix, "downgrade_time"), changeTime)
                                    .putInt(Strings.concat(new StringBuilder(), this.limiter.prefix, "downgrade_index"), this.limiter.level)
                                    .apply();
                              } else {
                                 this.limiter.successCount = 0;
                              }
                           }
                           if (received.contains(item)) {
                              item.statusCode = status;
                              failed.add(item);
                           }
                           break;
                        }

                        // Any other non-200 status marks the item failed, whether it came from
                        // received or pending.
                        if (status != 200) {
                           item.statusCode = status;
                           failed.add(item);
                           continue;
                        }

                        // Each success counts toward levels[level][1]. When that count is already
                        // reached, or more than 1800000 ms (30 minutes) have passed since the last
                        // level change, the limiter drops one level if above 0, restarts its
                        // counters and persists the change.
                        if (this.limiter.isEnabled()) {
                           long current = System.currentTimeMillis();
                           int successCount = this.limiter.successCount;
                           long[][] levels = DowngradeLimiter.LEVELS;
                           int level = this.limiter.level;
                           if (successCount < levels[level][1] && current - this.limiter.levelChangeTime <= 1800000L) {
                              this.limiter.successCount = successCount + 1;
                           } else if (level > 0) {
                              long changeTime = System.currentTimeMillis();
                              this.limiter.level--;
                              this.limiter.requestCount = 1;
                              this.limiter.successCount = 1;
                              this.limiter.windowStart = changeTime;
                              this.limiter.levelChangeTime = changeTime;
                              this.limiter.config.preferences.edit()
                                 .putLong(Strings.concat(new StringBuilder(), this.limiter.prefix, "downgrade_time"), changeTime)
                                 .putInt(Strings.concat(new StringBuilder(), this.limiter.prefix, "downgrade_index"), this.limiter.level)
                                 .apply();
                           }
                        }
                        succeeded.add(item);
                     } else {
                        // Items with a null or empty payload are counted as succeeded without
                        // being sent.
                        succeeded.add(item);
                     }
                  }

                  // handleResult is skipped only when no item was decided, for example when the
                  // loop breaks on its first item without adding it to failed.
                  if (succeeded.size() > 0 || failed.size() > 0) {
                     queue.handleResult(succeeded, failed, received);
                  }

                  LogUtils.log("sender " + succeeded.size() + " " + toSend.size(), null);
                  return true;
               }
            }

            // Reached after a refused run or when there was nothing to send.
            return true;
         }
         // The header could not be parsed; the run falls through to false.
         LogUtils.logException(null);
      }
      return false;
   }

   @Override
   public String getName() {
      return "sender";
   }

   @Override
   public boolean isEnabled() {
      return true;
   }
}
