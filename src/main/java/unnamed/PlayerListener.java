/*
 * Package-private abstract base that joins VideoEngineListener and SARChangeListener, so one
 * subclass can handle both kinds of engine callbacks.
 */
package unnamed;

import com.ss.ttvideoengine.SARChangeListener;
import com.ss.ttvideoengine.VideoEngineListener;

abstract class PlayerListener implements VideoEngineListener, SARChangeListener {
    PlayerListener() {
    }
}
