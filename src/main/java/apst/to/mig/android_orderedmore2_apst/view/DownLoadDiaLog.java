package apst.to.mig.android_orderedmore2_apst.view;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import apst.to.mig.R;

/**
 * The one download progress dialog of the app: a title, a bar and the percent done. It is shown
 * with show, moved on with setInterpolator as progress ticks arrive and closed with dimiss; those
 * two do nothing while no dialog is shown.
 */
public class DownLoadDiaLog {

    private static Dialog sDialog;
    private static ProgressBar sProgressBar;
    private static TextView sPercentText;

    private DownLoadDiaLog() {
    }

    /**
     * Shows the dialog at 0 %, replacing one still shown. The back key does not close it.
     */
    public static void show(Context context) {
        dimiss();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(R.string.download_dialog_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(title);

        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress(0);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = pad / 2;
        root.addView(bar, barParams);

        TextView percent = new TextView(context);
        percent.setGravity(Gravity.END);
        percent.setText(percentText(0));
        root.addView(percent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        sDialog = dialog;
        sProgressBar = bar;
        sPercentText = percent;
        dialog.show();
    }

    /**
     * Moves the bar to progress percent (clamped to 0..100), gliding there over durationSeconds
     * seconds (0 or less jumps at once).
     */
    public static void setInterpolator(int durationSeconds, int progress) {
        if (sDialog == null || sProgressBar == null) {
            return;
        }
        int value = Math.max(0, Math.min(100, progress));
        sPercentText.setText(percentText(value));
        if (durationSeconds <= 0) {
            sProgressBar.setProgress(value);
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(sProgressBar, "progress", sProgressBar.getProgress(), value);
        animator.setDuration(durationSeconds * 1000L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Closes the dialog if one is shown.
     */
    public static void dimiss() {
        Dialog dialog = sDialog;
        sDialog = null;
        sProgressBar = null;
        sPercentText = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static String percentText(int value) {
        return value + "%";
    }
}
