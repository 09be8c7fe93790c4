/*
 * A tappable form field that collects a year-month-day date for a dynamically built form through
 * the IFormView contract. It starts by showing the widget's description as a prompt. The first tap
 * builds a TimePickerView, which is reused afterwards. Picking a date writes the formatted date
 * into both the text and the tag. check then looks at the tag, so a value counts only once one has
 * been picked or passed to setValue.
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

public class FormDatePicker extends AppCompatTextView implements IFormView {

    /**
     * Taken from the widget when the view is built, and can be changed later through setRequire.
     */
    private boolean isRequire = false;
    private DynaactionformWidgetBean mWidget;
    /**
     * Created on the first tap and kept, so later taps show the same picker without building a new
     * one.
     */
    private TimePickerView mDatePicker;


    public FormDatePicker(Context context, DynaactionformWidgetBean widget){
        super(context);
        mWidget = widget;
        isRequire = widget.isRequire();
        init();
    }

    private void init(){
        // Width 0 with weight 1 means the field fills the space left in a horizontal LinearLayout
        // parent.
        LinearLayout.LayoutParams timeTxtLayout = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1);

        setTextColor(getResources().getColor(R.color.color_txt_unchecked));
        setBackgroundResource(R.drawable.border_white_bottom);
        setGravity(Gravity.LEFT|Gravity.CENTER);
        setLayoutParams(timeTxtLayout);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        setText(mWidget.getDesc());
        setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                initDatePicker((TextView)v);
            }
        });
    }


    @Override
    public String getValue() {
        // Before any pick this returns the prompt text from getDesc, so callers should run check
        // before trusting the value.
        return getText().toString();
    }

    @Override
    public void setValue(String value) {
        setText(value);
        // The tag is the marker check reads, so a value set from code also counts as filled in.
        setTag(value);
    }

    @Override
    public boolean check() {
        // The tag is set in onTimeSelect or setValue, so this passes only after a date has been
        // picked or given. The prompt text alone fails.
        return getTag() != null;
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
        // Builds the message from a fixed prefix plus the widget label.
        return "请选择" + mWidget.getLabel();
    }


    /**
     * The view passed to show is the one handed back as v in onTimeSelect. That is why the
     * listener can cast v and write the date onto this field.
     */
    private void initDatePicker(final TextView txt){

        if(mDatePicker == null){
            //时间选择器
            final Calendar selectedDate = Calendar.getInstance();//系统当前时间

            mDatePicker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Switches from the prompt colour to the value colour, so a picked date looks
                    // different from the prompt.
                    setTextColor(getResources().getColor(R.color.color_title_bg_2));
                    TextView btn = (TextView) v;
                    String dateTxt = getTime(date);
                    btn.setText(getTime(date));
                    // The tag gets the same formatted string as the text, which is what makes
                    // check pass.
                    btn.setTag(dateTxt);
                }
            })
                    .setLabel(getContext().getString(R.string.txt_year),getContext().getString(R.string.txt_month),getContext().getString(R.string.txt_day),"","","")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(21)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setDate(selectedDate)
                    .setDecorView(null)
                    .build();
        }

        mDatePicker.show(txt);

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Gives a four-digit year and two-digit month and day joined by dashes, the same string
        // for both text and tag.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
