package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Implementations must return a non-null Provider for the given config.
 */
public interface ProviderFactory {

    @NonNull
    Provider createProvider(@NonNull Context context, @NonNull ProviderConfig providerConfig);

}
