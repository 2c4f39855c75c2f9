package unnamed;

/** {@link BindingClickListener} under the name (and callback name) some bindings use. */
public final class ClickCallbackHandler extends BindingClickListener {

    public interface ClickCallbackOwner extends BindingClickListener.ClickCallback {
    }

    public ClickCallbackHandler(ClickCallbackOwner listener, int sourceId) {
        super(listener, sourceId);
    }
}
