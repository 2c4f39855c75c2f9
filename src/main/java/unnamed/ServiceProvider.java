package unnamed;

/** A provider registered by name in PluginRegistry. */
public interface ServiceProvider {
}
