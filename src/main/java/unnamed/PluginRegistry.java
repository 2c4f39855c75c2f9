/*
 * Keeps process-wide registries that map names to service providers and event handlers, using
 * concurrent maps so that any thread can register or look up entries. Registering under an
 * existing name replaces the earlier entry.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class PluginRegistry {
    private static final ConcurrentHashMap<String, ServiceProvider> sProviders = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, EventHandler2> sHandlers = new ConcurrentHashMap<>();

    public static void registerProvider(String name, ServiceProvider provider) {
        sProviders.put(name, provider);
    }

    public static EventHandler2 getHandler(String name) {
        return sHandlers.get(name);
    }

    public static void registerHandler(String name, EventHandler2 handler) {
        sHandlers.put(name, handler);
    }

    public static ServiceProvider getProvider(String name) {
        return sProviders.get(name);
    }

    public static boolean dispatchToHandler(String name, String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return false;
        } else {
            // A handler must already be registered under the name; otherwise get returns null and
            // the call throws NullPointerException.
            return sHandlers.get(name).handle(eventId);
        }
    }
}
