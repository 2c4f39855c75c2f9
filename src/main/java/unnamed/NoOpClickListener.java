/*
 * Click listener whose onClick does nothing on any click.
 */
package unnamed;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
   @Override
   public void onClick(View view) {
   }
}
