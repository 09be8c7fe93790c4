/*
 * Shows a dictionary-driven picker as a single tappable text row with a right arrow, and stores
 * the chosen option's id as the form value. Building the view requests the dictionary named by the
 * widget's bind key through DictionaryModelImp, which reports back through onGetData. The reply is
 * unpacked by reflection into an option list, and the options picker is built from it once.
 * Tapping the row shows that picker, or asks for the dictionary again if it isn't built yet. For
 * the "color" code with a logged-in user, the vehicle's colour is filled in before any data
 * arrives.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.bean.DictionaryBean2;
import com.gallevik.app.bean.DictionaryDataBean;
import com.gallevik.app.bean.DynaactionformWidgetBean;
import com.gallevik.app.mvp.model.IDictionaryModel;
import com.gallevik.app.mvp.model.imp.DictionaryModelImp;
import com.gallevik.app.mvp.view.IDictionaryView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class FormSelectorView extends LinearLayout implements IFormView, IDictionaryView {

    private TextView mText;
    private String   value;
    private DynaactionformWidgetBean mFormbean;
    private OptionsPickerView mColorPicker;
    private IDictionaryModel  mDictionaryModel;


    public FormSelectorView(Context context, DynaactionformWidgetBean bean) {
        super(context);
        this.mFormbean = bean;
        init();
    }

    private void init() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.border_white_bottom);
        mText = new TextView(getContext());
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        mText.setLayoutParams(lp);
        // The prompt ("请选择" plus the label) doubles as the placeholder until setValue stores a
        // non-empty value.
        mText.setText(errorMsg());
        mText.setTextColor(getContext().getResources().getColor(R.color.color_txt_unchecked));
        Drawable drawable = getResources().getDrawable(R.drawable.right);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        mText.setCompoundDrawables(null, null, drawable, null);
        mText.setGravity(Gravity.CENTER_VERTICAL);
        mText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPicker((TextView) v);
            }
        });
        // Only the "color" code has a preset, and only while a user is logged in; any other code
        // starts empty.
        if (App.isLogin()) {
            CarInfoBean carInfo = App.getUserData().getVehicle();
            switch (mFormbean.getCode()) {
                case "color":
                    if (carInfo != null && !TextUtils.isEmpty(carInfo.getColor())) {
                        setValue(carInfo.getColor());
                    }
                    break;
            }
        }
        addView(mText);
        mDictionaryModel = new DictionaryModelImp(this);
        loadDate();
    }

    private void loadDate() {
        // Posting queues the dictionary request on the UI thread instead of sending it inside the
        // constructor.
        mText.post(new Runnable() {
            @Override
            public void run() {
                mDictionaryModel.getDictionary(mFormbean.getBind());
            }
        });
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        // An empty value shows the prompt again but is still stored, so check() reports false.
        if (TextUtils.isEmpty(value)) {
            mText.setText(errorMsg());
        } else {
            mText.setText(value);
        }
        this.value = value;
    }

    @Override
    public boolean check() {
        return !TextUtils.isEmpty(value);
    }

    @Override
    public boolean isRequire() {
        return mFormbean.isRequire();
    }

    @Override
    public void setRequire(boolean require) {

    }

    @Override
    public String errorMsg() {
        return "请选择" + mFormbean.getLabel();
    }

    @Override
    public void onGetData(DictionaryBean data) {
        try {
            // Look up the dictionary entry named by the bind key, then read its option list
            Class<?> clz = data.getClass();
            // The getter name is "get" plus the bind key with its first letter capitalised, so a
            // key "color" calls getColor(). Any missing method or failed call only prints a stack
            // trace, and no picker is built.
            Method method = clz.getMethod("get" + upperCase(mFormbean.getBind().toString()));
            Object dictionary = method.invoke(data);
            Method getDataMethod = dictionary.getClass().getMethod("getData");
            List<DictionaryDataBean> opitonList = (List<DictionaryDataBean>) getDataMethod.invoke(dictionary);
            initColorPicker(opitonList);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetData(DictionaryBean2 data) {

    }

    /**
     * Only ASCII 'a' to 'z' are changed, by subtracting 32: 'c' (99) becomes 'C' (67). The string
     * must be non-empty, since ch[0] is read unconditionally.
     */
    public String upperCase(String str) {
        char[] ch = str.toCharArray();
        if (ch[0] >= 'a' && ch[0] <= 'z') {
            ch[0] = (char) (ch[0] - 32);
        }
        return new String(ch);
    }

    private void initColorPicker(final List<DictionaryDataBean> data) {
        // The picker is built only on the first reply; later replies leave it as is, and its
        // listener keeps the list from that first reply.
        if (mColorPicker == null) {
            mColorPicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView
                    .OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes the list given to setPicker, and the option's id, not its
                    // label, becomes both the stored value and the shown text.
                    setValue(data.get(options1).getId());
                }
            }).setContentTextSize(20).setTitleText(errorMsg()).build();
            mColorPicker.setPicker(data, null, null);
        }
    }

    private void showColorPicker(TextView textView) {
        if (mColorPicker != null) {
            mColorPicker.show(textView);
        } else {
            loadDate();
        }
    }
}
