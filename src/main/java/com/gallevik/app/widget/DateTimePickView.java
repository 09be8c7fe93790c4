/*
 * A text view that shows a date and hour and opens a wheel picker when tapped. init must be called
 * after construction: it may write the current hour as default text, and it attaches the click
 * listener. The picker is built on the first tap and reused after that. Picked values are written
 * back into this view in the same format, with minutes and seconds always 00.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickView extends AppCompatTextView {
    private TimePickerView mDatePicker;
    /**
     * When true, init keeps the existing text instead of writing the current hour. setHasDefault
     * must be called before init for this to take effect.
     */
    private boolean hasDefault = false;

    public DateTimePickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DateTimePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTimePickView(Context context) {
        super(context);
    }

    public void init() {
        if (!hasDefault) {
            SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
            // Minutes and seconds are literal zeros in the pattern, so 14:37 is shown as 14:00:00.
            formatter.applyPattern("yyyy-MM-dd HH:00:00");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            setText(formatter.format(curDate));
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePicker((TextView) v);
            }
        });
    }

    /**
     * The range and the starting selection come from the moment of the first tap, because the
     * picker is cached afterwards.
     */
    private void initDatePicker(final TextView anchor) {
        if (mDatePicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();

            // The end limit is the same day one year ahead, and the start limit is now, so earlier
            // times cannot be picked.
            endDate.set(endDate.get(Calendar.YEAR) + 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

            // Only the year, month, day and hour columns are shown, with empty unit labels.
            mDatePicker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picker passes back the view given to show, which is this view, so the
                    // cast holds.
                    TextView btn = (TextView) v;
                    btn.setText(getTime(date));
                }
            })
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(21)
                    .setType(new boolean[]{true, true, true, true, false, false})
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setDecorView(null).build();
        }
        mDatePicker.show(anchor);
    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
        return format.format(date);
    }

    public void setHasDefault(boolean hasDefault) {
        this.hasDefault = hasDefault;
    }
}
