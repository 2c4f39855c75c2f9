/*
 * Callback that receives a single time value as a long.
 */
package unnamed;

public interface TimeListener {
     void onTimeEvent(long time);
}
