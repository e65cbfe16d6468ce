/*
 * Passes everything to SelectDialog with no title; its nested listener interface only extends the
 * parent's and adds no methods.
 */
package apst.to.mig.android_orderedmore2_apst.imagepicker.views.dialog;

import android.app.Activity;

import java.util.List;

/**
 * 选择图片来源（拍照 / 相册）的底部对话框，没有标题，行为同 SelectDialog
 */
public class PictureChooseDialog extends SelectDialog {

    public PictureChooseDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme, listener, names);
    }

    public interface SelectDialogListener extends SelectDialog.SelectDialogListener {
    }
}
