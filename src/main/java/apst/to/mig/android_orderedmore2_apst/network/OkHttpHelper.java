package apst.to.mig.android_orderedmore2_apst.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts form requests to the app's backend. A request given as a path ("/user/login"), or as a
 * full URL on one of the app's placeholder hosts (*.example), goes to the server named by the
 * setting "server.url" (a system property, default http://127.0.0.1:8090). The login token is
 * sent in the "token" header. Results reach the BaseCallback on the main thread.
 */
public class OkHttpHelper {

    public static final String SERVER_URL = "server.url";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8090";

    private static OkHttpHelper mInstance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    /**
     * The address a request for url is sent to.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_URL, DEFAULT_SERVER);
        if (url.startsWith("/")) {
            return server + url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed != null && parsed.host().endsWith(".example")) {
            String path = parsed.encodedPath() + (parsed.encodedQuery() == null ? "" : "?" + parsed.encodedQuery());
            return server + path;
        }
        return url;
    }

    /**
     * A reply whose code is one of the backend's notices (1000 and up, e.g. 1001: too few gold
     * coins) is also told to the screens as MessageEvents("success_code_is", code, msg). Returns
     * the reply's msg (the text itself when it is not JSON), which an HTTP error hands to onError.
     */
    private static String announce(String data) {
        try {
            JSONObject reply = new JSONObject(data);
            int code = reply.optInt("code");
            if (code >= 1000) {
                EventBus.getDefault().post(new MessageEvents("success_code_is", code, reply.optString("msg")));
            }
            return reply.optString("msg", data);
        } catch (JSONException e) {
            // Not a JSON reply: nothing to tell.
            return data;
        }
    }

    public void post(Context context, String url, RequestParam param, BaseCallback callback) {
        post_(context, url, param.getMap(), callback);
    }

    public void post_(Context context, String url, Map<String, Object> params, final BaseCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        final Request request = new Request.Builder()
                .url(serverUrl(url))
                .header("token", SPUtils.getInstance().getLoginToken())
                .post(body.build())
                .build();
        LogUtils.e("post " + request.url() + " " + params);
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String data = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response, data);
                            announce(data);
                        } else {
                            callback.onError(response, announce(data));
                        }
                    }
                });
            }
        });
    }
}
