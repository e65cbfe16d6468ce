/*
 * Shows a custom-layout toast centred on screen and cancels it after a number of milliseconds the
 * caller gives. show sets the text and a system length, then restarts a main-thread timer that
 * runs hide, and hide also removes that timer when called early.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import apst.to.mig.R;

/**
 * 自定义样式的 Toast，可指定显示时长（毫秒）
 */
public class MyToastUtils {
    private final Toast toast;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * @param root 布局根 id 为 toast_custom_parent，一般传 null
     */
    public MyToastUtils(Context context, ViewGroup root) {
        View layout = LayoutInflater.from(context).inflate(R.layout.my_toast_utils, root, false);
        textView = (TextView) layout.findViewById(R.id.my_toast_utils_text);
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
    }

    public void show(String content, int duration) {
        textView.setText(content);
        // Durations above 2000 ms choose LENGTH_LONG and others LENGTH_SHORT; the delayed hide
        // then ends the toast at duration.
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        // Removing the pending hide first lets a second show restart the countdown instead of
        // being cut short by the earlier timer.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, duration);
    }

    public void hide() {
        handler.removeCallbacks(hideRunnable);
        toast.cancel();
    }
}
