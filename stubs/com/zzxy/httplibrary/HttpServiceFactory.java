// Stand-in for the maker's HTTP module com.zzxy.httplibrary, which no registry serves: the members the app calls.
package com.zzxy.httplibrary;

import com.garrilix.common.network.ApiClient;

/** Makes Retrofit services; the app's ApiClient holds the base URL and the interceptors. */
public class HttpServiceFactory {
    private static final HttpServiceFactory INSTANCE = new HttpServiceFactory();

    public static HttpServiceFactory getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return ApiClient.create(service);
    }
}
