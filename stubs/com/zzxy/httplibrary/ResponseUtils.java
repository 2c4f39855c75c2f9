// Stand-in for the maker's HTTP module com.zzxy.httplibrary, which no registry serves: the members the app calls.
package com.zzxy.httplibrary;

import okhttp3.Response;

public class ResponseUtils {
    public static boolean isSuccessful(Response response) {
        return response != null && response.isSuccessful();
    }
}
