/*
 * Single-method callback that hands an UpdateAppBean to onUpdateParsed.
 */
package unnamed;

import com.vector.update_app.UpdateAppBean;

public interface UpdateCallback {
    void onUpdateParsed(UpdateAppBean updateApp);
}
