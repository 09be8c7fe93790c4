/*
 * Provides a form field for a vehicle plate made of three parts: a province label and a letter
 * label, both filled from one two-column picker, plus an edit text for the rest of the plate.
 * getValue joins the three parts, and setNumber splits a full plate back into them. check()
 * validates the joined string against one of two patterns chosen by its length. As an IFormView it
 * also carries a required flag and an error message. When a user is logged in and showDefault is
 * true, init pre-fills the field from that user's vehicle.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.DynaactionformWidgetBean;
import com.gallevik.app.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class LicenseplateEditor extends LinearLayout implements View.OnClickListener, IFormView
{
    private EditText mNumber;
    private TextView mProvinceTxt;
    private TextView mCityTxt;
    private OptionsPickerView mLicensePlateSelector;
    private List<ProvinceBean> pList;
    private List<ProvinceBean> cList;
    String length8 = "^[\\u4e00-\\u9fa5]{1}[a-hj-np-zA-HJ-NP-Z]{1}([0-9]{5}[dfDF]|[dfDF][a-hj-np-zA-HJ-NP-Z0-9][0-9]{4})$";
    String length7 = "^[\\u4e00-\\u9fa5]{1}[a-hj-np-zA-HJ-NP-Z]{1}[a-hj-np-zA-HJ-NP-Z0-9]{4}[a-hj-np-zA-HJ-NP-Z0-9\\u4e00-\\u9fa5]$";
    private DynaactionformWidgetBean mWidget;
    private boolean isRequire = false;
    /**
     * Only the XML constructor reads this from attributes; the widget-bean constructor keeps the
     * default of true, so it always pre-fills for a logged-in user.
     */
    private boolean showDefault = true;

    public LicenseplateEditor(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * When mWidget is set, setNumber also copies every value it receives into the bean.
     */
    public LicenseplateEditor(Context context, DynaactionformWidgetBean widgetBean) {
        super(context);
        this.mWidget = widgetBean;
        init();
    }

    public LicenseplateEditor(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.LicenseplateEditor, defStyleAttr, 0);
        // This has to be read before init(), because init uses showDefault to decide whether to
        // pre-fill.
        showDefault = a.getBoolean(R.styleable.LicenseplateEditor_showDefault,true);
        a.recycle();
        init();
    }

    private void init()
    {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.licenseplate_editor,this);
        mProvinceTxt = (TextView) findViewById(R.id.license_plate_provincial);
        mCityTxt = (TextView) findViewById(R.id.license_plate_citys);
        mNumber = (EditText)findViewById(R.id.plate_numbe);
        mNumber.setTransformationMethod(new UppercaseEditTextTransformation());

        mProvinceTxt.setOnClickListener(this);
        mCityTxt.setOnClickListener(this);
        pList = initProvinceData();
        cList = cityEn();
        initPickerView();
        
        // Pre-filling goes through setNumber, so the stored plate is split into province, letter
        // and remainder.
        if(App.isLogin() && showDefault){
            CarInfoBean carInfo = App.getUserData().getVehicle();
            if(carInfo != null){
                setNumber(carInfo.getNumber());
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so that it does not cover the picker.
        imm.hideSoftInputFromWindow(mNumber.getWindowToken(), 0);
        switch (v.getId()) {
            // Both labels open the same picker, and a selection always sets both labels together.
            case R.id.license_plate_provincial:
            case R.id.license_plate_citys:
                mLicensePlateSelector.show();
                break;
        }
    }

    private void initPickerView()
    {
        if(mLicensePlateSelector == null)
        {
            mLicensePlateSelector = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener()
            {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v)
                {
                    // options1 indexes the province list and options2 the letter list; the third
                    // column is null and is ignored.
                    mProvinceTxt.setText(pList.get(options1).getAbbreviation());
                    mCityTxt.setText(cList.get(options2).getAbbreviation());
                }
            }).build();
            mLicensePlateSelector.setNPicker(pList, cList, null);
        }
    }

    private List<ProvinceBean> initProvinceData()
    {
        List<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
        String[] arr = getResources().getStringArray(R.array.provinceAbbreviations);
        for (int i = 0; i < arr.length; i++) {
            ProvinceBean p = new ProvinceBean();
            p.setAbbreviation(arr[i]);
            provinces.add(p);
        }
        return provinces;
    }

    private List<ProvinceBean> cityEn()
    {
        String[] area = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        List<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
        for (int i = 0; i < area.length; i++) {
            ProvinceBean p = new ProvinceBean();
            p.setAbbreviation(area[i]);
            provinces.add(p);
        }
        return provinces;
    }

    public EditText getNumEditText()
    {
        return mNumber;
    }

    public String getPrefix()
    {
        // Returns whatever the labels currently show, which before any selection is the text from
        // the layout.
        return mProvinceTxt.getText().toString() + mCityTxt.getText().toString();
    }

    public String getNumber()
    {
        // The text is upper-cased here explicitly, so lowercase typing still produces an uppercase
        // value.
        return getNumEditText().getText().toString().toUpperCase();
    }

    public void setNumber(String value)
    {
        // A null or empty value clears only the number box; both labels keep their previous text.
        if (TextUtils.isEmpty(value)) {
            getNumEditText().setText(value);
            if (mWidget != null) mWidget.setValue(value);
        } else {
            // Example: a 7-character plate made of a province character, "A" and "12345" puts the
            // character on the province label, "A" on the letter label and "12345" in the box. The
            // value needs at least two characters, or substring throws.
            String p = value.substring(0, 1);
            String c = value.substring(1, 2);
            setProvince(p);
            setCityEN(c);
            getNumEditText().setText(value.substring(2, value.length()));
            // The bean gets the value exactly as passed in, without upper-casing.
            if (mWidget != null) mWidget.setValue(value);
        }
    }

    @Override
    public String getValue() {
        return getPrefix() + getNumber();
    }

    @Override
    public void setValue(String value) {
        setNumber(value);
    }

    @Override
    public boolean check() {
        // Example: prefix of a province character plus "A", and number "12345", gives 7
        // characters, so length7 applies. Any length other than 7 or 8 returns false.
        String value = getValue();
        if(value.length() == 7)
            return value.matches(length7);
        else
            if(value.length() == 8){
                return value.matches(length8);
        }
        return false;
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
    public String errorMsg()
    {
        return "请输入正确的车牌号码";
    }

    public void setProvince(String p)
    {
        mProvinceTxt.setText(p);
    }

    public void setCityEN(String cen)
    {
        mCityTxt.setText(cen);
    }

    /**
     * Stops clicks on the labels and focus on the number box; existing text and listeners are left
     * in place.
     */
    public void setEnable(boolean enable)
    {
        mProvinceTxt.setClickable(enable);
        mCityTxt.setClickable(enable);
        mNumber.setCursorVisible(enable);
        mNumber.setFocusable(enable);
        mNumber.setFocusableInTouchMode(enable);
    }
}
