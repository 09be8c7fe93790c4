/*
 * A form field that records which of two radio choices, drive or pick_up, is checked, and for
 * pick_up an address with coordinates. init inflates the radio group and address views and fills
 * the address from App.getLocation when a fix exists. Radio changes and picked locations rewrite
 * value and report it to the OnValueChange listener. Tapping the address or its icon opens
 * LocationActivity for a result, which the host must forward to onActivityResult, and the form
 * reads the outcome through getValue.
 */
package com.gallevik.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.activity.LocationActivity;
import com.gallevik.app.bean.DynaactionformWidgetBean;
import com.gallevik.app.utils.DensityUtils;

public class ReservationEditor extends LinearLayout implements View.OnClickListener, IFormView {

    public static final int REQUEST_LOCATION_CODE = 0x333;

    private RadioGroup reservation;
    private TextView address;
    /**
     * Longitude then latitude, joined by a comma.
     */
    private String latlng;

    private LinearLayout locationGroup;
    private ImageView locationIcon;

    private boolean isRequire = false;

    /**
     * Encoded choice: "0" for drive, "1|longitude,latitude|address" for pick_up, or empty while
     * pick_up has no address text.
     */
    private String value = "0";

    private OnValueChange onValueChange;
    private DynaactionformWidgetBean widgetBean;


    public ReservationEditor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReservationEditor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ReservationEditor(Context context, DynaactionformWidgetBean widgetBean) {
        super(context);
        this.widgetBean = widgetBean;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(getContext(), 5);
        setPadding(0, padding, 0, padding);
        LayoutInflater.from(getContext()).inflate(R.layout.order_reservation, this);
        reservation = (RadioGroup) findViewById(R.id.reservation);
        address = (TextView) findViewById(R.id.address);
        AMapLocation location = App.getLocation();
        if (location != null) {
            // The address joins street, street number and AOI name with no separators; latlng is
            // only set when a fix exists, so without one it stays null.
            address.setText(location.getStreet() + location.getStreetNum() + location.getAoiName());
            latlng = location.getLongitude() + "," + location.getLatitude();
        }

        locationIcon = (ImageView) findViewById(R.id.location_icon);
        locationGroup = (LinearLayout) findViewById(R.id.location_group);

        reservation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.drive:
                        value = "0";
                        locationGroup.setVisibility(View.GONE);
                        break;
                    case R.id.pick_up:
                        String addr = address.getText().toString();
                        // With no address text there is nothing to encode, so value becomes empty
                        // instead of holding a null latlng.
                        if (TextUtils.isEmpty(addr)) {
                            value = "";
                        } else {
                            value = "1|" + latlng + "|" + addr;
                        }
                        locationGroup.setVisibility(View.VISIBLE);
                        break;
                }
                if (onValueChange != null) {
                    onValueChange.onChage(value);
                }
            }
        });
        address.setOnClickListener(this);
        locationIcon.setOnClickListener(this);
    }


    public ViewGroup getLocationGroup() {
        return locationGroup;
    }

    public void setOnValueChange(OnValueChange onValueChange) {
        this.onValueChange = onValueChange;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), LocationActivity.class);
       // Only an Activity context can start for a result, so with any other context the tap does
       // nothing.
       if (getContext() instanceof Activity) {
           ((Activity)getContext()).startActivityForResult(intent, REQUEST_LOCATION_CODE);
       }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data must be non-null and carry a PoiItem under selectAddress; requestCode and
        // resultCode are not examined, so only results for REQUEST_LOCATION_CODE belong here.
        PoiItem po = data.getParcelableExtra("selectAddress");
        address.setText(po.getTitle());
        latlng = po.getLatLonPoint().getLongitude() + "," + po.getLatLonPoint().getLatitude();
        value = "1|" + latlng + "|" + po.getTitle();

        if (onValueChange != null) {
            onValueChange.onChage(value);
        }
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {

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
        return null;
    }

    public interface OnValueChange {
        void onChage(String value);
    }
}
