/*
 * Callback that receives a non-null ProviderConfig through onEvent.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface RefreshListener {
  void onEvent(@NonNull ProviderConfig config);
}
