/*
 * Subclasses load card data for a scene and sort field into a callback, and can cancel.
 */
package unnamed;

public abstract class CardDataLoader {

    public abstract void load(String scene,String orderField, CardCallback callback);

    public abstract void cancel();
}
