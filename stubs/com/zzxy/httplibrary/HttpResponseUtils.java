// Stand-in for the maker's HTTP module com.zzxy.httplibrary, which no registry serves: the members the app calls.
package com.zzxy.httplibrary;

import okhttp3.MediaType;
import okhttp3.Response;

public class HttpResponseUtils {
    /** Only JSON bodies carry the envelope that the decrypting interceptor reads. */
    public static boolean isSupportedFormat(Response response) {
        if (response == null || response.body() == null) return false;
        MediaType type = response.body().contentType();
        return type != null && "json".equals(type.subtype());
    }
}
