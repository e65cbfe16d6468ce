/*
 * A confirm dialog whose texts and listeners may be set before or after it is shown. Setters store
 * values in fields and call refreshTexts. refreshTexts does nothing until onCreate has found the
 * views, and onCreate calls it once at the end to apply anything stored earlier. Button clicks
 * only forward to the registered listeners; nothing here dismisses the dialog, so a listener has
 * to.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import apst.to.mig.R;

/**
 * 通用确认对话框：标题、内容、取消与确定两个按钮
 */
public class CustomDialog extends Dialog {
    private TextView titleTv;
    private TextView messageTv;
    private TextView yesBtn;
    private TextView noBtn;

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is set, so this call precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touching outside does not close the dialog. Cancelability itself is left at the Dialog
        // default, so the back key still can.
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.custom_dialog_title);
        messageTv = (TextView) findViewById(R.id.custom_dialog_message);
        yesBtn = (TextView) findViewById(R.id.custom_dialog_yes);
        noBtn = (TextView) findViewById(R.id.custom_dialog_no);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        refreshTexts();
    }

    private void refreshTexts() {
        // A null titleTv means onCreate hasn't run yet. The values then wait in their fields until
        // onCreate calls this.
        if (titleTv == null) {
            return;
        }
        titleTv.setText(titleStr);
        // A null or empty title hides the title view entirely.
        titleTv.setVisibility(TextUtils.isEmpty(titleStr) ? View.GONE : View.VISIBLE);
        messageTv.setText(messageStr);
        // A null button text leaves whatever the layout or an earlier setter put there.
        if (yesStr != null) {
            yesBtn.setText(yesStr);
        }
        if (noStr != null) {
            noBtn.setText(noStr);
        }
    }

    public void setTitle(String title) {
        titleStr = title;
        refreshTexts();
    }

    public void setMessage(String message) {
        messageStr = message;
        refreshTexts();
    }

    /**
     * 确定按钮的文字与点击事件
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        // A null str keeps the previous button text and only replaces the listener, which may
        // itself be null.
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = listener;
        refreshTexts();
    }

    /**
     * 取消按钮的文字与点击事件
     */
    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        if (str != null) {
            noStr = str;
        }
        noOnclickListener = listener;
        refreshTexts();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
