/*
 * Extends ContentView with a single handle method that takes a boolean and returns one.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public interface Provider
    extends ContentView {

  @RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
  boolean handle(boolean b);
}
