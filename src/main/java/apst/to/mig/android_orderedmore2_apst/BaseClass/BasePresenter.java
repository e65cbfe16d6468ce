package apst.to.mig.android_orderedmore2_apst.BaseClass;

import android.content.Context;

/**
 * Holds the screen's context and the model the presenter sends its requests through.
 */
public abstract class BasePresenter<M extends BaseModel> {

    private final Context context;
    private final M model;

    public BasePresenter(Context context) {
        this.context = context;
        this.model = bindModel();
    }

    public abstract M bindModel();

    public M getModel() {
        return model;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Hands a parsed reply back to the screen.
     */
    public interface OnUIThreadListener {
        void onResult(Object result, Object object);
    }
}
