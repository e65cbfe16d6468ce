package apst.to.mig.android_orderedmore2_apst.BaseClass;

import android.content.Context;

/**
 * Holds the context the model's requests are sent with.
 */
public class BaseModel {

    private final Context mContext;

    public BaseModel(Context mContext) {
        this.mContext = mContext;
    }

    public Context getContext() {
        return mContext;
    }
}
