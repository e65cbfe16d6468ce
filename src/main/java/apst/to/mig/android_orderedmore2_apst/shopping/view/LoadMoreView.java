/*
 * Builds its content in code rather than from XML: a horizontal, centred row holding a small
 * progress bar and a text tip, padded by 8 dp on every side and at least 48 dp tall.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import apst.to.mig.R;

/**
 * The last row of a list while more is loading: a small spinner (pb_load_more_progress) beside
 * the tip 正在加载… (tv_load_more_tip), centred.
 */
public class LoadMoreView extends LinearLayout {

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and turned into pixels for this screen; at a density of 2.0, for
        // example, 8 dp is 16 px and 48 dp is 96 px.
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
        setMinimumHeight(dp(48));

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // The ids let other code find the two children with findViewById.
        progressBar.setId(R.id.pb_load_more_progress);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tip = new TextView(context);
        tip.setId(R.id.tv_load_more_tip);
        tip.setText(R.string.load_more_loading);
        tip.setTextColor(getResources().getColor(R.color.swipe_edge_text));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams tipParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Spaces the text from the spinner by the same 8 dp used for the padding.
        tipParams.leftMargin = pad;
        addView(tip, tipParams);
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast truncates it, so 3 dp at density 1.5 gives 4
        // (from 4.5).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
