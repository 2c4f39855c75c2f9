package com.garrilix.common.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.CacheResponseInterceptor;
import unnamed.CipherKey;
import unnamed.ResponseDecryptInterceptor;
import unnamed.SpHelper;

/**
 * The app's HTTP client. Its server is a setting: the system property "callshow.server", else the
 * SP key KEY_SERVER_URL, else this machine (127.0.0.1:8686).
 */
public class ApiClient {
    public static final String PROPERTY_SERVER = "callshow.server";
    public static final String KEY_SERVER_URL = "KEY_SERVER_URL";
    /** The three response keys, picked by the server with "poiuhjkl" = 1, 2 or 3. */
    static final CipherKey[] KEYS = {
            new CipherKey("k7Qw2pLm9ZxR4tVb"), new CipherKey("Hs3nT8yUe1GdJ6cA"), new CipherKey("p0OiWq5XrL2vMb8N")};

    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static String baseUrl() {
        String url = System.getProperty(PROPERTY_SERVER);
        if (TextUtils.isEmpty(url)) url = SpHelper.INSTANCE.getString(KEY_SERVER_URL, "");
        if (TextUtils.isEmpty(url)) url = "http://127.0.0.1:8686/";
        return url.endsWith("/") ? url : url + "/";
    }

    /** A service on the current server; the client is made again when the setting changes. */
    public static synchronized <T> T create(Class<T> service) {
        String url = baseUrl();
        if (retrofit == null || !url.equals(retrofitUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CacheResponseInterceptor())
                    .addInterceptor(new ResponseDecryptInterceptor(KEYS))
                    .build();
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(url).client(client)
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = url;
        }
        return retrofit.create(service);
    }
}
