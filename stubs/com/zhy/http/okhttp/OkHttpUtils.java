/*
 * Replacement for okhttputils (com.zhy.http.okhttp), which no registry serves: a small builder
 * over OkHttp written from this app's callers (get()/post(), url, build, execute). URLs given as
 * a path or on a placeholder host (*.example) go to the server named by the system property
 * "server.url", like the app's own OkHttpHelper. Results reach the callback on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    static final OkHttpClient CLIENT = new OkHttpClient();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder("GET");
    }

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder("POST");
    }

    public static String serverUrlOf(String url) {
        String server = System.getProperty("server.url", "http://127.0.0.1:8090");
        if (url.startsWith("/")) {
            return server + url;
        }
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        if (parsed != null && parsed.host().endsWith(".example")) {
            return server + parsed.encodedPath() + (parsed.encodedQuery() == null ? "" : "?" + parsed.encodedQuery());
        }
        return url;
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    public static void main(Runnable runnable) {
        MAIN.post(runnable);
    }
}
