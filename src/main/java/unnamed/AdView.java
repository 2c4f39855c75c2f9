/*
 * Contract for an ad view exposing its View, listener, text and visibility.
 */
package unnamed;

import android.view.View;

public interface AdView {

  View getView();

  void setListener(AdView.Listener listener);

  void setMessage(String message);

  void setTitle(String title);

  boolean isVisible();

  interface Listener {

  }
}
