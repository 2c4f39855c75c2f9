/*
 * Measures how long an event waits in a queue: enqueue stamps the time and posts the event to the
 * EventBus instance, and the first dequeue stamps the end time.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;

public class CardEvent {

    private boolean queued = true;
    private long enqueueTime = 0;
    private long dequeueTime = 0;

    /**
     * 停留在队列中的时间.
     */
    @NonNull
    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "(:IN-QUEUE %d)", dequeueTime - enqueueTime);
    }

    public boolean isQueued() {
        return queued;
    }

    void markDequeued() {
        // Only the first dequeue counts, so enqueue at 1000 ms and dequeue at 1250 ms gives
        // "(:IN-QUEUE 250)".
        if (dequeueTime == 0) {
            dequeueTime = System.currentTimeMillis();
        }
    }

    /**
     * Records the enqueue time and posts this event.
     */
    public void enqueue() {
        queued = true;
        enqueueTime = System.currentTimeMillis();
        EventBus.getInstance().post(this);
    }
}
