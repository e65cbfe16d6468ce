package apst.to.mig.android_orderedmore2_apst.network;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Result of one OkHttpHelper request, always called on the main thread: onRequestBefore before
 * sending, then onSuccess with the body of a 2xx reply, onError with a non-2xx reply, or
 * onFailure when the server could not be reached.
 */
public abstract class BaseCallback {

    public abstract void onRequestBefore();

    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(Response response, String data);

    public abstract void onError(Response response, String errorMsg);
}
