/*
 * Replacement for okhttputils' RequestCall (com.zhy.http.okhttp), written from this app's
 * callers: sends the request and hands the reply's text to a StringCallback on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request through one shared OkHttp client and rewrites path-only and .example URLs to
 * the server.url host, which the published okhttputils never does; replies reach the callback on
 * the main thread.
 */
public class RequestCall {

    private final Request request;

    public RequestCall(String method, String url) {
        Request.Builder builder = new Request.Builder().url(OkHttpUtils.serverUrlOf(url));
        if ("POST".equals(method)) {
            builder.post(new FormBody.Builder().build());
        }
        request = builder.build();
    }

    public void execute(final StringCallback callback) {
        final int id = 0;
        OkHttpUtils.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                OkHttpUtils.main(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                final String body = response.body().string();
                OkHttpUtils.main(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onResponse(body, id);
                        } else {
                            callback.onError(call, new IOException("request failed, response's code is : " + code), id);
                        }
                    }
                });
            }
        });
    }
}
