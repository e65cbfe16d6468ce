/*
 * Shows a dialog at the bottom of the screen that lists names as tappable rows under an optional
 * title, with a cancel control. The constructor only stores data, and onCreate builds the window
 * and views. A row tap closes the dialog first and then passes the tap on to the listener.
 */
package apst.to.mig.android_orderedmore2_apst.imagepicker.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apst.to.mig.R;

import java.util.List;

/**
 * 底部选择对话框：可选的标题、选项列表（每项 TextView 的 id 为 dialog_item_bt）与取消按钮。
 * 点击选项后关闭对话框并回调 listener。
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final SelectDialogListener listener;
    private final List<String> names;
    private final String title;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        this(activity, theme, listener, names, null);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names, String title) {
        super(activity, theme);
        this.listener = listener;
        this.names = names;
        this.title = title;
        // Tapping outside the dialog closes it too.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width with bottom gravity pins the dialog along the bottom edge, with its
            // height following the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        TextView titleView = (TextView) findViewById(R.id.select_dialog_title);
        // The title view is made visible only for a non-empty title; otherwise it keeps the
        // layout's visibility.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        ListView listView = (ListView) findViewById(R.id.select_dialog_list);
        // Each name fills the dialog_item_bt TextView of one row, so the row layout must contain
        // that id.
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.select_dialog_item, R.id.dialog_item_bt, names));
        listView.setOnItemClickListener(this);

        findViewById(R.id.select_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a null listener, a tap just closes the dialog.
        dismiss();
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
