package unnamed;

import javax.annotation.Priority;
import javax.ws.rs.core.FeatureContext;

import org.glassfish.jersey.internal.spi.AutoDiscoverable;

/**
 * Reads the "fastjson.auto.discoverable" system property, defaulting to true.
 */
@Priority(1999)
public class JsonAutoDiscoverable implements AutoDiscoverable {
    public static volatile boolean autoDiscoverEnabled = true;
    
    static {
        try {
            // If the property is unset, the current default of true is used; an unreadable
            // property leaves the default unchanged.
            String val = System.getProperty("fastjson.auto.discoverable", String.valueOf(autoDiscoverEnabled));
            // Any value other than "true", ignoring case, turns discovery off.
            autoDiscoverEnabled = Boolean.parseBoolean(val);
        } catch (Throwable e) {}
    }

    @Override
    public void configure(FeatureContext context) {
        // Registers the fastjson provider once, unless discovery was turned off.
        if (autoDiscoverEnabled && !context.getConfiguration().isRegistered(FastJsonMessageProvider.class)) {
            context.register(FastJsonMessageProvider.class);
        }
    }
}
