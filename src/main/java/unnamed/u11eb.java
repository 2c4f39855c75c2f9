/*
 * Extends u1543 with u101e keyframes and Path output. ሙ() returns a new u15ef built from the
 * inherited field ሙ.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class u11eb extends u1543<com.airbnb.lottie.model.content.u101e, Path> {
  public u11eb(List<u1285<com.airbnb.lottie.model.content.u101e>> keyframes) {
    super(keyframes);
  }

  @Override
  public u15ef ሙ() {
    return new u15ef(ሙ);
  }
}
