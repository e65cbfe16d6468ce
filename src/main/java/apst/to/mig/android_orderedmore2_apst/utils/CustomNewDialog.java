/*
 * Subclass of CustomDialog that adds nothing and behaves exactly like its parent.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;

/**
 * 与 CustomDialog 相同的确认对话框（RedPcktFragment 只声明了该类型的字段）
 */
public class CustomNewDialog extends CustomDialog {

    public CustomNewDialog(Context context) {
        super(context);
    }
}
