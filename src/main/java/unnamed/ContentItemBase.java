/*
 * Abstract base that takes on ItemContract without adding members of its own.
 */
package unnamed;

public abstract class ContentItemBase
    implements ItemContract {}
