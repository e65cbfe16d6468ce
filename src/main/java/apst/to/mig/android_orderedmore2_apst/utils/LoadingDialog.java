/*
 * Keeps at most one loading dialog in a static field. show closes any existing one, builds a new
 * untitled dialog with a transparent background and an optional message, and shows it. dimiss
 * dismisses the dialog and clears the field. Until dimiss runs, the field holds the dialog and,
 * through it, its Context.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import apst.to.mig.R;

/**
 * 全局加载框：show 显示（同时只有一个），dimiss 关闭
 */
public class LoadingDialog {
    private static Dialog dialog;

    public static void show(Context context, String message) {
        if (context == null) {
            return;
        }
        // A finishing Activity gets no new dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dimiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView messageTv = (TextView) dialog.findViewById(R.id.loading_dialog_message);
        messageTv.setText(message);
        // A null or empty message hides the text view.
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // The back key closes the dialog but outside touches don't. After a back-press the field
        // stays set until the next dimiss, which then only clears it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dimiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 所属 Activity 已销毁，窗口已不在
            }
            // The field is cleared even when dismiss threw, so a dead dialog is not retried.
            dialog = null;
        }
    }
}
