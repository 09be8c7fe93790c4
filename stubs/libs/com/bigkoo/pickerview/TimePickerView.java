// Stand-in for Android-PickerView's TimePickerView (not served here): a bottom dialog with wheels
// for the date/time fields chosen by setType; confirm hands the chosen date and the view given to
// show() to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels in order: year, month, day, hour, minute, second. Fields whose wheel is not shown keep
 * the value of the start date (setDate, else the time of build()). The chosen date is kept inside
 * setRangDate's bounds (a null bound is open; the year wheel runs 1900-2100 by default).
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = new boolean[]{true, true, true, false, false, false};
        private String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
        private int dividerColor = 0xFFD5D5D5;
        private int contentSize;
        private String title;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * The labels stand beside the wheels' middle row in this stand-in, so both settings look
         * the same.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * The picker is a dialog window of its own, so it needs no decor view to attach to.
         */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final PickerDialog dialog;
    private View clickView;

    private TimePickerView(final Builder builder) {
        this.builder = builder;
        if (builder.date != null) {
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
        clamp();

        LinearLayout row = new LinearLayout(builder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                updateDayRange();
            }
        };
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = PickerDialog.newWheel(builder.context, builder.contentSize);
            wheels[i].setOnValueChangedListener(onChange);
            if (!builder.type[i]) {
                continue;
            }
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            String label = builder.labels[i];
            if (label != null && label.length() > 0) {
                TextView labelView = new TextView(builder.context);
                labelView.setText(label);
                labelView.setTextColor(Color.DKGRAY);
                if (builder.contentSize > 0) {
                    labelView.setTextSize(builder.contentSize);
                }
                row.addView(labelView);
            }
        }
        PickerDialog.setRange(wheels[0], builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900,
                builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100, null);
        PickerDialog.setRange(wheels[1], 1, 12, null);
        PickerDialog.setRange(wheels[3], 0, 23, null);
        PickerDialog.setRange(wheels[4], 0, 59, null);
        PickerDialog.setRange(wheels[5], 0, 59, null);
        setWheels();

        dialog = new PickerDialog(builder.context, builder.title, builder.dividerColor, row, new Runnable() {
            @Override
            public void run() {
                readWheels();
                clamp();
                setWheels();
                builder.listener.onTimeSelect(selected.getTime(), clickView);
            }
        });
    }

    public void show() {
        show(null);
    }

    /**
     * v comes back to the listener as its second argument.
     */
    public void show(View v) {
        this.clickView = v;
        dialog.show();
    }

    /**
     * Copies the shown wheels into the selected date; the day is cut to the chosen month's length.
     */
    private void readWheels() {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < wheels.length; i++) {
            if (i == 2 || !builder.type[i]) {
                continue;
            }
            selected.set(FIELDS[i], i == 1 ? wheels[i].getValue() - 1 : wheels[i].getValue());
        }
        if (builder.type[2]) {
            day = wheels[2].getValue();
        }
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void setWheels() {
        for (int i = 0; i < wheels.length; i++) {
            if (i != 2) {
                wheels[i].setValue(i == 1 ? selected.get(FIELDS[i]) + 1 : selected.get(FIELDS[i]));
            }
        }
        updateDayRange();
    }

    private void updateDayRange() {
        PickerDialog.setRange(wheels[2], 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), null);
        wheels[2].setValue(selected.get(Calendar.DAY_OF_MONTH));
    }

    private void clamp() {
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }
}
