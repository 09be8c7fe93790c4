/*
 * Builds an input form at runtime from a widget list stored per business type, then collects and
 * checks what the user entered. createForm loads the config, falls back to a root type, and turns
 * each widget bean into a labelled row added to this LinearLayout, registering each input view in
 * mFormViews under the widget's code. The host Activity must forward onActivityResult here so
 * photo, gallery and map results reach the image selector, the location view last clicked or the
 * reservation editor last changed. checkValue() then walks the registered views in form order and
 * returns their values as JSON, or null after showing an error.
 */
package com.gallevik.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.activity.LocationActivity;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.DynaactionformWidgetBean;
import com.gallevik.app.bean.OrderFormConfigBean;
import com.gallevik.app.database.OrderFormConfigDBHelper;
import com.gallevik.app.utils.DensityUtils;
import com.gallevik.app.utils.JSONUtils;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.RegexUtils;
import com.lc.tsnackbar.Prompt;
import com.lc.tsnackbar.TSnackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

public class DynaactionformView extends LinearLayout {
    /**
     * Public request codes; the result handling below dispatches on the codes defined by the image
     * selector, the photo picker, FormLocationView and ReservationEditor instead.
     */
    public static final int TO_MAP_REQUEST = 1;
    public static final int TO_IMG_SELECTORE_REQUEST = 2;

    /**
     * Names the widget types a config entry may declare; createForm builds nothing for file, and
     * area, time, duration and expresscode only produce a log line.
     */
    public enum ViewType {
        area,
        text,
        select,
        position,
        number,
        mobile,
        date,
        time,
        datetime,
        duration,
        image,
        images,
        file,
        textarea,
        licenseplate,
        reservation,
        helptype,
        multilinetext,
        expresscode,
        servicetype
    }

    private ImageSelectorDialog mImageSelectorDialog;
    private List<DynaactionformWidgetBean> widgets = new ArrayList<>();
    /**
     * A LinkedHashMap keeps insertion order, so checkValue() checks fields top to bottom and
     * reports the first failing one. A repeated code replaces the earlier view in the map, though
     * both stay on screen.
     */
    private Map<String, IFormView> mFormViews = new LinkedHashMap<>();
    /**
     * Last licence-plate editor built; reselectionCar writes the car number into it.
     */
    private LicenseplateEditor licenseplateEditorAnchor;
    private boolean hasNeedUploadImage=false;
    /**
     * Reservation editor whose value changed most recently; it receives the REQUEST_LOCATION_CODE
     * result.
     */
    private ReservationEditor curReservationEditor;

    /**
     * Code of the location field whose map picker was opened, used to find that field when the map
     * result returns.
     */
    private String mClickedLocationViewId;

    public DynaactionformView(Context context) {
        super(context);
        init();
    }

    public DynaactionformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynaactionformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * Widgets are appended to the existing children, so calling this twice builds a second copy of
     * the form.
     */
    public void createForm(String bizType) {
        OrderFormConfigBean config = OrderFormConfigDBHelper.query(bizType);
        // A type not ending in "00" with no usable config falls back to its first character plus
        // "00"; for example "305" falls back to "300".
        if (!bizType.endsWith("00") && (config==null || TextUtils.isEmpty(config.getItems()))) {
            String rootBizType = bizType.substring(0, 1) + "00";
            config = OrderFormConfigDBHelper.query(rootBizType);
        }
        // With no config, or an empty item list, the form stays empty and check() still sees the
        // previous widgets list.
        if (config==null || TextUtils.isEmpty(config.getItems())) {
            return;
        }
        // Replaces the widgets list that check() iterates with the parsed config items.
        widgets = JSONUtils.Json2List(config.getItems());
        for (DynaactionformWidgetBean form : widgets) {
            switch (form.getType()) {
                case text:
                    createEditView(form);
                    break;
                case number:
                    createEditView(form);
                    break;
                case mobile:
                    createEditView(form);
                    break;
                case date:
                    createDatePicker(form);
                    break;
                case datetime:
                    createDateTimePicker(form);
                    break;
                case select:
                    createSelector(form);
                    break;
                case position:
                    createLocationView(form);
                    break;
                case image:
                    createImageView(form, bizType);
                    break;
                // File widgets are recognised but create no view.
                case file:
                    break;
                case textarea:
                    createEditArea(form);
                    break;
                case licenseplate:
                    // Only the last licence-plate widget in the list is remembered for
                    // reselectionCar.
                    licenseplateEditorAnchor = createLicenseplateEditor(form);
                    break;
                case reservation:
                    createReservationEditor(form);
                    break;
                case images:
                    createImageListView(form);
                    break;
                case helptype:
                    createHelpType(form);
                    break;
                case multilinetext:
                    createEditArea(form);
                    break;
                case servicetype:
                    createServiceType(form);
                    break;
                default:
                    L.e("未支持的表单控件" + form.getType());
            }
        }
    }
    /**
     * Fixed 60dp-wide label with a 30dp right gap, filling the row height and vertically centred.
     */
    private TextView createLabel(String label,boolean require) {
        int width = DensityUtils.dp2px(getContext(), 60);
        LinearLayout.LayoutParams lp=new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(0,0,DensityUtils.dp2px(getContext(),30),0);
        TextView textView = new TextView(getContext());
        textView.setText(label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(lp);
        return textView;
    }

    /**
     * Common row container: horizontal, 40dp high, 10dp side padding, white background.
     */
    private LinearLayout createLinearLayout() {
        LinearLayout.LayoutParams  linearLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 40));
        // The 5 here is a raw pixel top margin, not converted from dp.
        linearLp.setMargins(0,5,0,0);
        LinearLayout linear = new LinearLayout(getContext());
        linear.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DensityUtils.dp2px(getContext(), 10);
        linear.setPadding(padding, 0, padding, 0);
        linear.setLayoutParams(linearLp);
        linear.setBackgroundColor(getResources().getColor(R.color.color_white));
        return linear;
    }

    /**
     * Used for text, number and mobile widgets alike; check() applies the mobile pattern only to
     * mobile widgets.
     */
    private void createEditView(final DynaactionformWidgetBean widgetBean) {
        LinearLayout linear = createLinearLayout();
        linear.addView(createLabel(widgetBean.getLabel(), widgetBean.isRequire()));

        final FormEditText edtView = new FormEditText(getContext(), widgetBean);
        mFormViews.put(widgetBean.getCode(), edtView);
        edtView.setRequire(widgetBean.isRequire());
        // A configured default is shown as real text; otherwise the description is shown as a
        // hint.
        if(TextUtils.isEmpty(widgetBean.getDefault_())) {
            edtView.setHint(widgetBean.getDesc());
        }else{
            edtView.setText(widgetBean.getDefault_());
        }
        linear.addView(edtView);
        addView(linear);
    }

    /**
     * The text area is added directly to the form, with no row container and no label.
     */
    private void createEditArea(final DynaactionformWidgetBean widgetBean) {
        final FormTextArea edtView = new FormTextArea(getContext(),widgetBean);

        mFormViews.put(widgetBean.getCode(), edtView);
        int padding = DensityUtils.dp2px(getContext(), 10);
        edtView.setPadding(padding, padding, padding, padding);
        if(TextUtils.isEmpty(widgetBean.getDefault_())) {
            edtView.setHint(widgetBean.getDesc());
        }else{
            edtView.setValue(widgetBean.getDefault_());
        }
        addView(edtView);
    }

    /**
     * The location view takes all width left after the label, via weight 1 with zero width.
     */
    private void createLocationView(final DynaactionformWidgetBean widgetBean) {
        LinearLayout linear = createLinearLayout();
        LinearLayout.LayoutParams editLayout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        final FormLocationView locationView =new FormLocationView(getContext(),widgetBean);
        locationView.setRequire(widgetBean.isRequire());
        mFormViews.put(widgetBean.getCode(), locationView);
        linear.addView(createLabel(widgetBean.getLabel(), widgetBean.isRequire()));
        linear.addView(locationView, editLayout);
        locationView.setOnLocationClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording the code before launching lets onActivityResult find this field among
                // several location fields.
                mClickedLocationViewId=widgetBean.getCode();
                Intent intent = new Intent(getContext(), LocationActivity.class);
                // Starting the map screen needs an Activity for the result; with any other context
                // the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).startActivityForResult(intent, FormLocationView.TO_MAP_REQUEST_LOCATION_VIEW);
                }
            }
        });
        addView(linear, linear.getLayoutParams());
    }

    private void createDatePicker(final DynaactionformWidgetBean widgetBean) {

        String datePickerLabel = widgetBean.getLabel();
        final String datePickerDefault = widgetBean.getDefault_();

        LinearLayout linear = createLinearLayout();
        final FormDatePicker datePicker = new FormDatePicker(getContext(), widgetBean);
        mFormViews.put(widgetBean.getCode(), datePicker);
        datePicker.setRequire(widgetBean.isRequire());
        if(!TextUtils.isEmpty(datePickerDefault)) {
            datePicker.setValue(datePickerDefault);
        }

        linear.addView(createLabel(datePickerLabel,widgetBean.isRequire()));
        linear.addView(datePicker);

        addView(linear, linear.getLayoutParams());
    }

    private void createDateTimePicker(final DynaactionformWidgetBean widgetBean) {

        String datePickerLabel = widgetBean.getLabel();
        final String datePickerDefault = widgetBean.getDefault_();

        LinearLayout linear = createLinearLayout();
        final FormDateTimePicker dateTimePicker = new FormDateTimePicker(getContext(), widgetBean);
        dateTimePicker.setRequire(widgetBean.isRequire());
        mFormViews.put(widgetBean.getCode(), dateTimePicker);
        if(!TextUtils.isEmpty(datePickerDefault)) {
            dateTimePicker.setText(datePickerDefault);
        }
        linear.addView(createLabel(datePickerLabel,widgetBean.isRequire()));
        linear.addView(dateTimePicker);
        addView(linear, linear.getLayoutParams());
    }

    /**
     * Replaces the 40dp row params with wrap-content height, so the image sets the row height and
     * the 5px top margin is dropped.
     */
    private void createImageView(final DynaactionformWidgetBean widgetBean, String bizType) {
        LinearLayout linear = createLinearLayout();
        LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        linear.setLayoutParams(lp);
        LinearLayout.LayoutParams imgLp=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        FormImageView imageView = new FormImageView(getContext(), widgetBean,bizType);
        imageView.setRequire(widgetBean.isRequire());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is cast to IAnchorView, so FormImageView has to implement that
                // interface.
                toImageSelector((ImageSelectorDialog.IAnchorView)v);
            }
        });
        mFormViews.put(widgetBean.getCode(), imageView);
        linear.addView(imageView,imgLp);
        addView(linear);
    }

    private void createImageListView(final DynaactionformWidgetBean widgetBean) {
        LinearLayout linear = createLinearLayout();
        // Switches the row to wrap-content height so the horizontal image list is not clipped to
        // 40dp.
        linear.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final HorizontalImageList imageList =new HorizontalImageList(getContext(), widgetBean);
        imageList.setAddImageListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toImageSelector(imageList);
            }
        });
        mFormViews.put(widgetBean.getCode(), imageList);
        linear.addView(createLabel(widgetBean.getLabel(), widgetBean.isRequire()));
        linear.addView(imageList);
        addView(linear);
    }

    private LicenseplateEditor createLicenseplateEditor(final DynaactionformWidgetBean widgetBean) {
        LinearLayout linear = createLinearLayout();
        LinearLayout.LayoutParams  editLayout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LicenseplateEditor licenseplateEditor = new LicenseplateEditor(getContext(), widgetBean);
        licenseplateEditor.setLayoutParams(editLayout);
        licenseplateEditor.setBackgroundResource(R.drawable.border_white_bottom);
        mFormViews.put(widgetBean.getCode(), licenseplateEditor);
        licenseplateEditor.setRequire(widgetBean.isRequire());
        linear.addView(createLabel(widgetBean.getLabel(), widgetBean.isRequire()));
        linear.addView(licenseplateEditor);
        addView(linear);
        return licenseplateEditor;
    }

    private void createReservationEditor(final DynaactionformWidgetBean widgetBean) {
        LinearLayout linear = createLinearLayout();
        ViewGroup.LayoutParams  lp = linear.getLayoutParams();
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        linear.setLayoutParams(lp);
        final LinearLayout.LayoutParams  editLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final ReservationEditor reservationEditor = new ReservationEditor(getContext(), widgetBean);
        mFormViews.put(widgetBean.getCode(), reservationEditor);
        reservationEditor.setRequire(widgetBean.isRequire());
        reservationEditor.setLayoutParams(editLayout);
        reservationEditor.setBackgroundResource(R.drawable.border_white_bottom);
        // Remembers this editor on each value change so a later location result is routed to the
        // editor the user touched last.
        reservationEditor.setOnValueChange(new ReservationEditor.OnValueChange() {
            @Override
            public void onChage(String value) {
                curReservationEditor=reservationEditor;
            }
        });
        linear.addView(createLabel(widgetBean.getLabel(), widgetBean.isRequire()));
        linear.addView(reservationEditor);
        addView(linear);
    }

    private void createServiceType(final DynaactionformWidgetBean widgetBean) {
        LinearLayout linear = createLinearLayout();
        ViewGroup.LayoutParams  lp = linear.getLayoutParams();
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        linear.setLayoutParams(lp);
        final LinearLayout.LayoutParams  editLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The service type view gets no widget bean and no required flag, so checkValue() treats
        // it as optional.
        final FormServiceType serviceTypeView = new FormServiceType(getContext());
        mFormViews.put(widgetBean.getCode(), serviceTypeView);

        linear.addView(createLabel(widgetBean.getLabel(), widgetBean.isRequire()));
        linear.addView(serviceTypeView,editLayout);
        addView(linear);
    }
    private void createHelpType(final DynaactionformWidgetBean widgetBean) {
        LinearLayout linear = createLinearLayout();
        ViewGroup.LayoutParams  lp = linear.getLayoutParams();
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        linear.setLayoutParams(lp);
        final FormHelpTypeGroup helpTypeGroup=new FormHelpTypeGroup(getContext(),widgetBean);
        helpTypeGroup.setRequire(widgetBean.isRequire());
        mFormViews.put(widgetBean.getCode(), helpTypeGroup);

        linear.addView(createLabel(widgetBean.getLabel(), widgetBean.isRequire()));
        linear.addView(helpTypeGroup);
        addView(linear);

    }

    private void createSelector(final DynaactionformWidgetBean bean) {
        LinearLayout linear = createLinearLayout();
        FormSelectorView selectorView = new FormSelectorView(getContext(), bean);
        mFormViews.put(bean.getCode(), selectorView);
        linear.addView(createLabel(bean.getLabel(), bean.isRequire()));
        linear.addView(selectorView);
        addView(linear);
    }

    /**
     * Only RESULT_OK results are handled; cancelled or failed results leave every field unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ImageSelectorDialog.TAKE_PHOTO_CODE:
                    // The photo and gallery cases use mImageSelectorDialog, which exists only
                    // after toImageSelector has run once.
                    mImageSelectorDialog.dismiss();
                    byte[] bytes = data.getByteArrayExtra("take_photo");
                    mImageSelectorDialog.onResult(bytes);
                    break;
                case PhotoPicker.REQUEST_CODE:

                //从图库选中的图片
                    mImageSelectorDialog.dismiss();
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Only the first selected gallery path is passed on.
                    if (photos.size() > 0) {
                        String path = photos.get(0);
                        mImageSelectorDialog.onResult(path);
                    }
                    break;
                // Fills the last-clicked location field: visible text is the POI title, and the
                // stored value is "longitude,latitude|title", e.g. "116.39,39.91|Station".
                case FormLocationView.TO_MAP_REQUEST_LOCATION_VIEW:
                    PoiItem po = data.getParcelableExtra("selectAddress");
                    FormLocationView locationView = (FormLocationView)mFormViews.get(mClickedLocationViewId);
                    locationView.setText(po.getTitle());
                    String latlng=po.getLatLonPoint().getLongitude() + "," + po.getLatLonPoint().getLatitude();
                    locationView.setValue(latlng+"|"+po.getTitle());
                    break;
                case ReservationEditor.REQUEST_LOCATION_CODE:
                    curReservationEditor.onActivityResult(requestCode,resultCode,data);
                    break;
            }
        }
    }
    /**
     * The dialog is built once on first use and then reused; show() is told which image view
     * should receive the result.
     */
    private void toImageSelector(ImageSelectorDialog.IAnchorView imgView) {
        if(getContext() instanceof Activity) {
            if (mImageSelectorDialog == null) {
                mImageSelectorDialog = new ImageSelectorDialog((Activity) getContext());
            }
            mImageSelectorDialog.show(imgView);
        }
    }

    /**
     * Applies a chosen car to the form: plate number into the remembered plate editor and colour
     * into the field whose code is exactly "color", if present.
     */
    public void reselectionCar(CarInfoBean carInfo) {
        if(licenseplateEditorAnchor!=null)
            licenseplateEditorAnchor.setNumber(carInfo.getNumber());
        IFormView view =mFormViews.get("color");
        if(view!=null) {
            view.setValue(carInfo.getColor());
        }
    }

    /**
     * Validates using values held on the widget beans rather than the views, in config order, and
     * returns a JSON map of code to value or null after showing the first error.
     */
    public String check() {
        Map<String, String> map = new HashMap<>();
        for (DynaactionformWidgetBean widget : widgets) {
            if (widget.isRequire()) {
                // A required widget with an empty value stops the walk with "please input" plus
                // its label.
                if (TextUtils.isEmpty(widget.getValue())) {
                    showError(this, getContext().getString(R.string.txt_tips_please_input) +widget.getLabel() );
                    return null;
                }
                // A non-empty required value must also pass the type check, which only validates
                // mobile numbers.
                if (!checkValue(widget.getType(), widget.getValue())) {
                    showError(this, getContext().getString(R.string.txt_tips_please_input_correct) + widget.getLabel());
                    return null;
                }
                map.put(widget.getCode(), widget.getValue());
            }else{
                // Optional widgets are included only when they hold a non-empty value.
                if (!TextUtils.isEmpty(widget.getValue())) {
                    map.put(widget.getCode(), widget.getValue());
                }
            }
        }
        return JSONUtils.obj2Json(map);
    }

    /**
     * Returns "" when no view is registered under the code, so callers need no null check.
     */
    public String getValue(String widgetCode) {
        return mFormViews.get(widgetCode)==null?"":mFormViews.get(widgetCode).getValue();
    }

    /**
     * Validates the views in mFormViews and returns a JSON map of code to value, or null after
     * showing the failing view's own error message.
     */
    public String checkValue() {
        Map<String, String> dataMap = new HashMap<>();
        for (Map.Entry<String,IFormView> entry :mFormViews.entrySet()) {
            IFormView view=entry.getValue();
            if(view.isRequire()) {
                if(view.check()) {
                    dataMap.put(entry.getKey(), view.getValue());
                }else{
                    showError(this,view.errorMsg());
                    return null;
                }
            }else{
                // An optional field left empty is skipped, but an optional field with input must
                // still pass its own check.
                if(TextUtils.isEmpty(view.getValue())) {
                   continue;
                }
                if(view.check()){
                    dataMap.put(entry.getKey(), view.getValue());
                }else{
                    showError(this,view.errorMsg());
                    return null;
                }
            }
        }
        return JSONUtils.obj2Json(dataMap);
    }

    /**
     * Uses the host BaseActivity's error display when available; otherwise shows an error
     * TSnackbar anchored to the given view.
     */
    public void showError(View view,String string) {
        if(getContext() instanceof BaseActivity) {
            ((BaseActivity)getContext()).showError(view,string);
        }else {
            TSnackbar snackbar = TSnackbar.make(view, string, -1, Prompt.ERROR);
            snackbar.show();
        }
    }

    public void showError(View view, @StringRes int res) {
        showError(view, getContext().getString(res));
    }

    /**
     * Only mobile values are matched against a pattern; every other type passes.
     */
    private boolean checkValue(ViewType viewType, String value) {
        boolean bl = true;
        switch (viewType) {
            case mobile:
                bl = RegexUtils.isMobileExact(value);
                break;
        }
        return bl;
    }
}
