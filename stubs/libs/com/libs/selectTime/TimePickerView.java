// Stand-in for the app maker's private module com.libs.selectTime (not served anywhere): a date
// picker dialog with a wheel (NumberPicker) per field of its Type. Confirming hands the chosen date
// to the listener, as a Date and as text in the Type's format.
package com.libs.selectTime;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The wheels start at the date given to setTime (now when none or null is given).
 */
public class TimePickerView {

    /**
     * ALL: year, month, day, hour and minute, text "yyyy-MM-dd HH:mm"; YEAR_MONTH_DAY: text
     * "yyyy-MM-dd"; YEAR_MONTH: text "yyyy-MM".
     */
    public enum Type {
        ALL(5, "yyyy-MM-dd HH:mm"),
        YEAR_MONTH_DAY(3, "yyyy-MM-dd"),
        YEAR_MONTH(2, "yyyy-MM");

        final int wheels;
        final String format;

        Type(int wheels, String format) {
            this.wheels = wheels;
            this.format = format;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);

        void onTimeSelect(String time);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};

    private final Context context;
    private final Type type;
    private final Calendar calendar = Calendar.getInstance();
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle(type == Type.YEAR_MONTH ? "选择月份" : "选择日期");
        final NumberPicker[] wheels = new NumberPicker[type.wheels];
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i]);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            row.addView(label);
        }
        setRange(wheels[0], 1900, 2100, calendar.get(Calendar.YEAR));
        setRange(wheels[1], 1, 12, calendar.get(Calendar.MONTH) + 1);
        if (wheels.length > 2) {
            setRange(wheels[2], 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The day wheel follows the length of the chosen month.
            NumberPicker.OnValueChangeListener onMonth = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                    setRange(wheels[2], 1, month.getActualMaximum(Calendar.DAY_OF_MONTH), wheels[2].getValue());
                }
            };
            wheels[0].setOnValueChangedListener(onMonth);
            wheels[1].setOnValueChangedListener(onMonth);
        }
        if (wheels.length > 3) {
            setRange(wheels[3], 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
            setRange(wheels[4], 0, 59, calendar.get(Calendar.MINUTE));
        }

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields without a wheel start the period: the first day, midnight.
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                for (int i = 0; i < wheels.length; i++) {
                    chosen.set(FIELDS[i], i == 1 ? wheels[i].getValue() - 1 : wheels[i].getValue());
                }
                calendar.setTime(chosen.getTime());
                dialog.dismiss();
                listener.onTimeSelect(chosen.getTime());
                listener.onTimeSelect(new SimpleDateFormat(type.format).format(chosen.getTime()));
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        dialog.show();
    }

    private static void setRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.min(value, max));
    }
}
