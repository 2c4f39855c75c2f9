/*
 * Factory contract that always returns a non-null Provider built from a context and a
 * RefreshLayout passed as providerConfig.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ProviderFactory {

    @NonNull
    Provider createProvider(@NonNull Context context, @NonNull RefreshLayout providerConfig);

}
