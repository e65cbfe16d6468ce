// Replaces com.ba.se.mvp.base.dialog.YearMonthDayDialog (com.ba.se.mvp.base library): a small
// replacement written from this app's callers, which create it and never call show(): it shows
// itself when created. Year, month and day wheels (the day wheel hidden in year-month mode) and a
// confirm button that reports the picked date as zero-padded text ("2024", "03", "05") with the
// current hour and minute.
package com.ba.se.mvp.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class YearMonthDayDialog extends Dialog {

    public interface onTimePickerListener {
        void onClickSave(String year, String month, String day, String hour, String minute);
    }

    /** Years offered before the current one. */
    private static final int YEARS_BACK = 10;

    private final TextView mTitle;
    private final NumberPicker mYearPicker;
    private final NumberPicker mMonthPicker;
    private final NumberPicker mDayPicker;
    private onTimePickerListener mListener;

    public YearMonthDayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        Calendar now = Calendar.getInstance();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);

        mTitle = new TextView(context);
        mTitle.setTextSize(16);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setGravity(Gravity.CENTER);
        root.addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        mYearPicker = wheel(context, now.get(Calendar.YEAR) - YEARS_BACK, now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        mMonthPicker = wheel(context, 1, 12, now.get(Calendar.MONTH) + 1);
        mDayPicker = wheel(context, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        mYearPicker.setOnValueChangedListener(dayRange);
        mMonthPicker.setOnValueChangedListener(dayRange);
        wheels.addView(mYearPicker);
        wheels.addView(mMonthPicker);
        wheels.addView(mDayPicker);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, "取消", 12 * dp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = button(context, "确定", 12 * dp);
        confirm.setTextColor(Color.RED);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setTitleNumber(0);
        show();
    }

    /** 1: pick a year and a month; any other number: pick a year, a month and a day. */
    public void setTitleNumber(int titleNumber) {
        boolean yearMonth = titleNumber == 1;
        mDayPicker.setVisibility(yearMonth ? View.GONE : View.VISIBLE);
        mTitle.setText(yearMonth ? "选择年月" : "选择日期");
    }

    public void setOnTimePickerListener(onTimePickerListener listener) {
        mListener = listener;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (mDayPicker.getValue() > max) {
            mDayPicker.setValue(max);
        }
        mDayPicker.setMaxValue(max);
    }

    private void save() {
        Calendar now = Calendar.getInstance();
        dismiss();
        if (mListener != null) {
            mListener.onClickSave(String.valueOf(mYearPicker.getValue()), twoDigits(mMonthPicker.getValue()),
                    twoDigits(mDayPicker.getValue()), twoDigits(now.get(Calendar.HOUR_OF_DAY)),
                    twoDigits(now.get(Calendar.MINUTE)));
        }
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private static NumberPicker wheel(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static TextView button(Context context, String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
