/*
 * A read-only location field for a dynamically built form. It pairs a disabled text box with a
 * tappable get-location label. At build time it uses App.getLocation() to fill in both the shown
 * address and the stored value. When no location is available it shows the widget's default as a
 * hint. The shown text and the stored value are separate: setText changes only the display and
 * setValue only the value. check always passes.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.bean.DynaactionformWidgetBean;
import com.gallevik.app.utils.DensityUtils;

public class FormLocationView extends LinearLayout implements IFormView{

    /**
     * Public constant for use as a request code by code that opens a map for this view.
     */
    public final static int TO_MAP_REQUEST_LOCATION_VIEW = 88;

    private boolean isRequire = false;
    private DynaactionformWidgetBean mWidgetBean;
    private EditText edtView;
    private TextView mapIcon;
    /**
     * Stored as longitude and latitude joined by a comma, then a pipe, then the full address. For
     * example longitude 120.1 and latitude 30.2 give "120.1,30.2|" followed by the address. It is
     * null when no location was available.
     */
    private String value;



    public FormLocationView(Context context,DynaactionformWidgetBean widgetBean) {
        super(context);
        mWidgetBean = widgetBean;
        init();
    }

    private void init(){
        setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams editLayout = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,1);
        edtView = new EditText(getContext());
        AMapLocation location = App.getLocation();
        if(location!=null){
            // Shows only street, street number and AOI name run together, while the stored value
            // keeps the full address.
            edtView.setText(location.getStreet()+location.getStreetNum()+location.getAoiName());
            StringBuilder sb = new StringBuilder();
            sb.append(location.getLongitude());
            sb.append(",");
            sb.append(location.getLatitude());
            sb.append("|");
            sb.append(location.getAddress());
            value = sb.toString();
        }else{
            // Without a location, only a hint is set and value stays null.
            edtView.setHint(mWidgetBean.getDefault_());
        }
        edtView.setLayoutParams(editLayout);
        edtView.setBackgroundResource(R.drawable.border_white_bottom);
        edtView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        // Right padding of 15 dp keeps the ellipsized end of the text clear of the right edge.
        edtView.setPadding(0, 0, DensityUtils.dp2px(getContext(),15), 0);
        edtView.setEllipsize(TextUtils.TruncateAt.END);
        edtView.setGravity(Gravity.LEFT|Gravity.CENTER);
        edtView.setSingleLine();
        // Stores the widget bean on the text box so code holding only the view can recover it.
        edtView.setTag(mWidgetBean);
        // Disabled so the user cannot type. The text changes only through setText.
        edtView.setEnabled(false);
        edtView.setTextColor(getContext().getResources().getColor(R.color.black));

        LinearLayout.LayoutParams mapLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        mapIcon = new TextView(getContext());
        Drawable drawable = getResources().getDrawable(R.drawable.address);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable
                .getMinimumWidth(), drawable.getMinimumWidth());
        mapIcon.setCompoundDrawables(drawable, null, null, null);
        mapIcon.setLayoutParams(mapLayout);
        mapIcon.setText(getResources().getString(R.string.txt_get_location));
        mapIcon.setBackgroundResource(R.drawable.border_white_bottom);
        mapIcon.setGravity(Gravity.CENTER);
        mapIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        mapIcon.setTextColor(getResources().getColor(R.color.color_b2));

        addView(edtView);
        addView(mapIcon);
    }


    /**
     * The tap on the location label is handled entirely by the caller's listener. This view
     * registers no handler of its own.
     */
    public void setOnLocationClickListener(OnClickListener listener){
        mapIcon.setOnClickListener(listener);
    }

    /**
     * Updates only the shown text. A caller changing the location must also call setValue, or
     * getValue keeps returning the old value.
     */
    public void setText(String txt){
        edtView.setText(txt);
    }




    @Override
    public String getValue() {
        return value;
    }


    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean check() {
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
        // Returns null. Because check always passes, a caller reporting check failures never
        // reaches this message.
        return null;
    }
}
