/*
 * A tappable form field holding a date and hour for a dynamically built form through the IFormView
 * contract. It starts out already filled with the current time, with minutes shown as 00. Tapping
 * it opens a TimePickerView, built once, with columns for year, month, day and hour. That picker
 * cannot go earlier than the moment it was built. The displayed text is the value, and check
 * always passes.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.gallevik.app.R;
import com.gallevik.app.bean.DynaactionformWidgetBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormDateTimePicker extends AppCompatTextView implements IFormView {

    /**
     * Not read from the widget in the constructor, so it stays false unless setRequire is called.
     */
    private boolean isRequire = false;
    private DynaactionformWidgetBean mWidget;
    private TimePickerView mDatePicker;


    public FormDateTimePicker(Context context, DynaactionformWidgetBean widget){
        super(context);
        mWidget = widget;
        init();
    }

    private void init(){
        // Width 0 with weight 1 lets the field take the remaining width of a horizontal
        // LinearLayout parent.
        LinearLayout.LayoutParams timeTxtLayout = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1);

        setTextColor(getResources().getColor(R.color.color_title_bg));
        setBackgroundResource(R.drawable.border_white_bottom);
        setGravity(Gravity.LEFT|Gravity.CENTER);
        setLayoutParams(timeTxtLayout);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                initDatePicker((TextView)v);
            }
        });

        //默认显示当前日期
        SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        // The minute part is the literal text 00, so the shown time keeps the current hour and
        // drops the minutes. For example 14:37 shows as 14:00.
        formatter.applyPattern("yyyy-MM-dd HH:00");
        Date curDate = new Date(System.currentTimeMillis());
        setText(formatter.format(curDate));
    }


    @Override
    public String getValue() {
        // Since init always sets text, this is never empty unless setValue or a caller clears it.
        return getText().toString();
    }

    @Override
    public void setValue(String value) {
        setText(value);
    }

    @Override
    public boolean check() {
        // Always true, because the field is pre-filled and only ever holds a formatted time.
        return true;
    }

    @Override
    public boolean isRequire() {
        return isRequire;
    }

    @Override
    public void setRequire(boolean require) {
        this.isRequire = require;
    }

    @Override
    public String errorMsg() {
        return getContext().getString(R.string.txt_tips_please_input) + mWidget.getLabel();
    }


    /**
     * The view passed to show comes back as v in onTimeSelect. The listener writes the chosen time
     * onto that view.
     */
    private void initDatePicker(final TextView txt){

        if(mDatePicker == null){
            //时间选择器
            final Calendar selectedDate = Calendar.getInstance();//系统当前时间
            //设置最小时间为当天
            final Calendar startDate = Calendar.getInstance();
            mDatePicker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    TextView btn = (TextView) v;
                    btn.setText(getTime(date));
                }
            })
                    .setLabel(getContext().getString(R.string.txt_year),getContext().getString(R.string.txt_month),getContext().getString(R.string.txt_day),getContext().getString(R.string.txt_hour),"","")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(21)
                    .setType(new boolean[]{true, true, true, true, false, false})
                    .setDate(selectedDate)
                    .setRangDate(startDate,null)
                    .setDecorView(null)
                    .build();
        }

        mDatePicker.show(txt);

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Matches the pattern used in init, so a picked time has the same shape as the starting
        // text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:00");
        return format.format(date);
    }
}
