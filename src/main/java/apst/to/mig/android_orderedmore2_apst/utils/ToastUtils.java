/*
 * Shows short toasts from any thread, and a custom toast inside an activity. The show overloads
 * check whether the caller is on the main looper. If not, they post the toast through a Handler
 * bound to that looper, because Toast needs a looper thread. toastMessage keeps the last custom
 * toast in a static field and hides it before showing the next, so quick successive calls replace
 * each other instead of stacking.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import apst.to.mig.R;

/**
 * Toast统一管理类
 * 描述：调用toast请用此工具类，而不是原方法直接调用，方便以后统一更改提示框
 *
 */
public class ToastUtils {
    /**
     * Toast样式显示
     */
    private static MyToastUtils toastUtils;
    /**
     * Bound to the main looper when the class loads, so posted toasts run on the UI thread
     * whichever thread first used this class.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    public static void show(final Context ctx, final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(final Context ctx, final int text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, ctx.getResources().getString(text), Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, ctx.getResources().getString(text), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void toastMessage(Activity context, String content) {
        //隐藏掉上一次的Toast  用来实现多个连续Toast
        if (toastUtils != null) {
            toastUtils.hide();
        }
        // The activity's layout must contain R.id.toast_custom_parent; the new toast is shown for
        // 2000 ms.
        toastUtils = new MyToastUtils(context, (ViewGroup) context.findViewById(R.id.toast_custom_parent));
        toastUtils.show(content, 2000);
    }
}
