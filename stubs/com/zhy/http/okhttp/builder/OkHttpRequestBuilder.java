/*
 * Replacement for okhttputils' request builder (com.zhy.http.okhttp), written from this app's
 * callers: url(...) then build().
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public class OkHttpRequestBuilder {

    private final String method;
    private String url;

    public OkHttpRequestBuilder(String method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(method, url);
    }
}
