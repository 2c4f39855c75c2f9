package unnamed;

/** {@link BindingClickListener} under the name (and callback names) some bindings use. */
public final class ClickHandler extends BindingClickListener {

    public interface Callback extends BindingClickListener.ClickCallback {
    }

    /** The same contract under the name other bindings use. */
    public interface Listener extends Callback {
    }

    public ClickHandler(Callback listener, int sourceId) {
        super(listener, sourceId);
    }
}
