/*
 * A bottom-sheet Dialog built from NumberPicker wheels. Its state lives in the wheels plus the
 * last confirmed Date. The constructor sets the ranges, formats and listeners. Changing the year
 * or month calls updateDays, so the day wheel never offers a day the month lacks. show first loads
 * a date into the wheels through showDate, then opens the dialog. Confirming reads the wheels back
 * through getPicked and stores the result in selected. Every way of closing, including back and
 * outside touches when cancelable, reaches the OnDismissListener.
 */
package com.xy.ytt.utils.time;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.xy.ytt.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date (and time) picker sheet at the bottom of the screen: year, month, day and, for
 * YEAR_MONTH_DAY_HOUR_MIN, hour and minute wheels. Years run from startYear to endYear. It opens
 * on the last picked value, or on now (kept inside the years); 确定 hands the Date to the
 * OnTimeSelectListener and closes, 取消 only closes.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private final NumberPicker npYear, npMonth, npDay, npHour, npMinute;
    private final int startYear, endYear;
    /**
     * Set only by the confirm button, so cancelling leaves the previous choice in place for the
     * next show.
     */
    private Date selected;
    private OnTimeSelectListener onTimeSelectListener;
    private OnDismissListener onDismissListener;

    public TimePickerView(Context context, Type type, int startYear, int endYear) {
        // The bounds are swapped if passed in reverse, so the year wheel always gets a valid min
        // and max.
        this.startYear = Math.min(startYear, endYear);
        this.endYear = Math.max(startYear, endYear);
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_timepicker, null);
        npYear = view.findViewById(R.id.base_np_year);
        npMonth = view.findViewById(R.id.base_np_month);
        npDay = view.findViewById(R.id.base_np_day);
        npHour = view.findViewById(R.id.base_np_hour);
        npMinute = view.findViewById(R.id.base_np_minute);
        boolean withTime = type == Type.YEAR_MONTH_DAY_HOUR_MIN;
        npHour.setVisibility(withTime ? View.VISIBLE : View.GONE);
        npMinute.setVisibility(withTime ? View.VISIBLE : View.GONE);
        setRange(npYear, this.startYear, this.endYear, "%d年");
        setRange(npMonth, 1, 12, "%02d月");
        setRange(npDay, 1, 31, "%02d日");
        setRange(npHour, 0, 23, "%02d时");
        setRange(npMinute, 0, 59, "%02d分");
        // Only year and month affect the length of a month, so the listener is attached just to
        // those two wheels.
        NumberPicker.OnValueChangeListener dayFix = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        npYear.setOnValueChangedListener(dayFix);
        npMonth.setOnValueChangedListener(dayFix);
        // Hidden wheels are forced to zero, so a date-only pick comes back at midnight.
        if (!withTime) {
            npHour.setValue(0);
            npMinute.setValue(0);
        }
        TextView tvCancel = view.findViewById(R.id.base_tv_cancel);
        TextView tvSure = view.findViewById(R.id.base_tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listeners read the dialog field when clicked, after the constructor
                // has assigned it.
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = getPicked();
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelect(selected);
                }
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.FromBottomDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(TimePickerView.this);
                }
            }
        });
    }

    /**
     * The formatter adds the unit suffix and zero padding, for example 5 becomes 05月.
     */
    private static void setRange(NumberPicker picker, int min, int max, final String format) {
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, format, value);
            }
        });
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Wrapping is off, so scrolling past 12 does not jump back to 1.
        picker.setWrapSelectorWheel(false);
        // Blocking descendant focus stops the wheel's text from being edited with the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // c.clear plus day 1 gives a valid date for any month before the length is read. Example:
        // February of a non-leap year gives 28.
        c.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A chosen 31 becomes the last day when switching to a shorter month, such as 28 for that
        // February.
        int day = Math.min(npDay.getValue(), max);
        npDay.setMinValue(1);
        npDay.setMaxValue(max);
        // Wrapping is set again after the range change, since changing the range can reset
        // wrapping.
        npDay.setWrapSelectorWheel(false);
        npDay.setValue(Math.max(day, 1));
    }

    private Date getPicked() {
        Calendar c = Calendar.getInstance();
        // Clearing first leaves seconds and milliseconds at zero, so the same wheels always give
        // the same Date.
        c.clear();
        c.set(npYear.getValue(), npMonth.getValue() - 1, npDay.getValue(), npHour.getValue(), npMinute.getValue(), 0);
        return c.getTime();
    }

    private void showDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // A year outside startYear to endYear is clamped to the nearer bound, since the wheel
        // cannot show it.
        int year = Math.max(startYear, Math.min(endYear, c.get(Calendar.YEAR)));
        npYear.setValue(year);
        npMonth.setValue(c.get(Calendar.MONTH) + 1);
        npDay.setMinValue(1);
        // The maximum is opened to 31 before setting the day, so the value is not clipped by a
        // shorter month left from earlier. updateDays then trims it to the real month length.
        npDay.setMaxValue(31);
        npDay.setValue(c.get(Calendar.DAY_OF_MONTH));
        // Setting values in code does not fire the change listeners, so the day range must be
        // fixed here explicitly.
        updateDays();
        if (npHour.getVisibility() == View.VISIBLE) {
            npHour.setValue(c.get(Calendar.HOUR_OF_DAY));
            npMinute.setValue(c.get(Calendar.MINUTE));
        }
    }

    public void setCancelable(boolean cancelable) {
        // Back-button cancelling and touch-outside cancelling are switched together.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show() {
        // Opens on the last confirmed value, or on the current time before any confirmation.
        showDate(selected != null ? selected : new Date());
        dialog.show();
    }
}
