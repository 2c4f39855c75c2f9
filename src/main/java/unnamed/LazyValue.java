/*
 * Creates its value on the first get using double-checked locking; if create returns null, it runs
 * again on the next get.
 */
package unnamed;

public abstract class LazyValue<T> {
  public volatile T value;
  
  public abstract T create(Object... args);
  
  public final T get(Object... args)
  {
    if (this.value == null) {
      synchronized (this)
      {
        if (this.value == null) {
          this.value = create(args);
        }
      }
    }
    return (T)this.value;
  }
}
