/*
 * Declares four callbacks for subclasses to implement: start, update, cancel and end.
 */
package unnamed;

public abstract class AbstractListener {
    public abstract void onStart();

    public abstract void onUpdate();

    public abstract void onCancel();

    public abstract void onEnd();

}
