/*
 * Implements PrerenderManager by forwarding each call through reflection to an implementation
 * class loaded by name from the context's class loader. A static cache built at class
 * initialization holds the methods by name and is shared by all instances, while each instance
 * creates its own target. If loading or instantiation fails, the failure is logged and target
 * stays null, which makes every forwarded call a no-op. A missing cached method has the same
 * effect, and exceptions from invoke are logged and swallowed.
 */
package unnamed;

import android.content.Context;

import com.bytedance.lynx.webview.glue.PrerenderManager;

import java.lang.reflect.Method;
import java.util.Map;

public class ReflectPrerenderManager implements PrerenderManager {
    private static String IMPL_CLASS_NAME = "com.bytedance.webview.chromium.PrerenderManagerImpl";

    private Object target = null;

    /**
     * Each forwarder reads its entry here by the interface method's name.
     */
    private static Map<String, Method> sMethodCache = ReflectionUtils.getMethods(PrerenderManager.class, IMPL_CLASS_NAME);

    public ReflectPrerenderManager(Context context) {
        try {
            // Passing false delays the class's static initialization until newInstance, which
            // needs an accessible no-argument constructor.
            Class<?> implClass = Class.forName(IMPL_CLASS_NAME, false, context.getClassLoader());
            target = implClass.newInstance();
        } catch(Exception e) {
            Logger.error("TT_WEBVIEW", "get PrerenderManager failure");
        }
    }

    @Override
    public void prefetchToMemory(String url, int option) {
        Method m = sMethodCache.get("prefetchToMemory");
        if (target != null && m != null) {
            try {
                m.invoke(target, url, option);
            } catch (Exception e) {
                Logger.error("TT_WEBVIEW", "PrerenderManager.prefetchToMemory error");
            }
        }
    }

    @Override
    public void removePrefetchToMemory(String url) {
        Method m = sMethodCache.get("removePrefetchToMemory");
        if (target != null && m != null) {
            try {
                m.invoke(target, url);
            } catch (Exception e) {
                Logger.error("TT_WEBVIEW", "PrerenderManager.removePrefetchToMemory error");
            }
        }
    }

    @Override
    public void clearQueuedPrefetchToMemory() {
        Method m = sMethodCache.get("clearQueuedPrefetchToMemory");
        if (target != null && m != null) {
            try {
                m.invoke(target);
            } catch (Exception e) {
                Logger.error("TT_WEBVIEW", "PrerenderManager.clearQueuedPrefetchToMemory error");
            }
        }
    }

    @Override
    public void setClient(PrerenderManager.Client client) {
        // The Object cast picks the other overload, so both setClient variants share one
        // reflective path and its null checks.
        setClient((Object)client);
    }

    @Override
    public void setClient(Object client) {
        Method m = sMethodCache.get("setClient");
        if (target != null && m != null) {
            try {
                m.invoke(target, client);
            } catch (Exception e) {
                Logger.error("TT_WEBVIEW", "PrerenderManager.setClient error");
            }
        }
    }

    @Override
    public void destroy() {
        Method m = sMethodCache.get("destroy");
        if (target != null && m != null) {
            try {
                m.invoke(target);
            } catch (Exception e) {
                Logger.error("TT_WEBVIEW", "PrerenderManager.destroy error");
            }
        }
    }

}
