/*
 * Contract for returning a Provider for a given class.
 */
package unnamed;

public interface ProviderFactory2 {
    Provider getProvider(Class<?> cls);
}
