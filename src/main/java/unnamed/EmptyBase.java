/*
 * Abstract base type with no members, state or behavior.
 */
package unnamed;

public abstract class EmptyBase {

}
