/*
 * Process-wide singleton that buffers tagged byte payloads in a bounded queue for a background
 * EventWorker. The worker starts at construction and shares the queue and the disabled flag. A tag
 * needs a registered EventHandler before enqueue accepts it, and each add wakes the worker.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventQueueManager {
  private static final int MAX_COUNT = 2000;
  private static EventQueueManager instance;
  private final Context context;
  private final Map<String, EventHandler> listeners;
  private final EventWorker worker;
  private final AtomicBoolean disabled = new AtomicBoolean(false);
  private final LinkedList<EventRecord> queue = new LinkedList<>();

  private EventQueueManager(Context context) {
    this.context = context.getApplicationContext();
    this.listeners = new ConcurrentHashMap<>();
    this.worker = new EventWorker(this.context, this, this.queue, this.disabled);
    this.worker.start();
  }

  /**
   * Double-checked locking means only the first caller's context creates the instance; contexts
   * passed later are ignored.
   */
  public static EventQueueManager getInstance(Context context) {
    if (instance == null) {
      synchronized (EventQueueManager.class) {
        if (instance == null) {
          instance = new EventQueueManager(context);
        }
      }
    }
    return instance;
  }

  static void logDebug(String tag, String message) {

  }

  static void logWarn(String msg) {

  }

  Map<String, EventHandler> getListeners() {
    return this.listeners;
  }

  EventHandler getListener(String Key) {
    return this.listeners.get(Key);
  }

  /**
   * Returns false when disabled, when value is null or empty, or when no handler is registered for
   * the tag.
   */
  boolean enqueue(String tag, byte[] value) {
    if (!isDisabled() && value != null && value.length > 0) {
      if (getListener(tag) != null) {
        synchronized (this.queue) {
          // Checked again under the queue lock because the flag is shared with the worker and may
          // change after the first check.
          if (this.disabled.get()) {
            return false;
          } else {
            // drop the oldest record when the queue is full
            if (this.queue.size() >= MAX_COUNT) {
              // With 2000 records queued, the head is removed before adding, so the size stays at
              // 2000.
              this.queue.poll();
            }

            boolean success = this.queue.add(new EventRecord(tag, value));
            this.worker.wakeUp();
            return success;
          }
        }
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  boolean isDisabled() {
    return this.disabled.get();
  }

  public void registerListener(String Key, EventHandler listener) {
    if (!isDisabled() && listener != null) {
      this.listeners.put(Key, listener);
    }

  }
}
