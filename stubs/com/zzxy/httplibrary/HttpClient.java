// Stand-in for the maker's HTTP module com.zzxy.httplibrary, which no registry serves: the members the app calls.
package com.zzxy.httplibrary;

public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return HttpServiceFactory.getInstance().create(service);
    }
}
