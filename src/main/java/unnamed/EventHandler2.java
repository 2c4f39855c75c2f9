package unnamed;

/** Handles an event dispatched by name through PluginRegistry. */
public interface EventHandler2 {
    boolean handle(String eventId);
}
