/*
 * Edits a stored vehicle: it takes the vehicle passed in the starting intent, loads its details
 * with a GET request to fill the form, and posts the edited fields on save. The plate is split
 * into a leading character, chosen in the city spinner, and the rest typed into a text field, then
 * joined again on save. One date picker serves three date fields through tv, which onClick points
 * at the tapped view first. Child screens return a scanned device code or a new car type, and the
 * IMEI field's enabled state decides whether the next bind tap binds or unbinds.
 */
package com.gallevik.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.CarTypeInfo;
import com.gallevik.model.ResonseInfo;
import com.gallevik.model.UpDateVehicleDetaiInfo;
import com.gallevik.model.VehicleInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;
import com.libs.selectTime.TimePickerView;

import java.util.Date;

/**
 * 编辑汽车信息界面
 */
public class UpdateCarActivity extends BaseActivity{
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.car_logo)
    ImageView carLogo;
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.alter_top_ly)
    LinearLayout alterTopLy;
    @Bind(R.id.et_imei)
    ClearEditText etImei;
    @Bind(R.id.img_zxing)
    ImageView imgZxing;
    @Bind(R.id.sp_city)
    Spinner spCity;
    @Bind(R.id.cet_cph)
    ClearEditText cetCph;
    @Bind(R.id.cet_alias)
    ClearEditText cetAlias;
    @Bind(R.id.cet_vinnumber)
    ClearEditText cetVinnumber;
    @Bind(R.id.cet_enginenumber)
    ClearEditText cetEnginenumber;
    @Bind(R.id.cet_color)
    ClearEditText cetColor;
    @Bind(R.id.cet_totalmileage)
    ClearEditText cetTotalmileage;
    @Bind(R.id.cet_poendtime)
    TextView cetPoendtime;
    @Bind(R.id.cet_buytime)
    TextView cetBuytime;
    @Bind(R.id.cet_annualtime)
    TextView cetAnnualtime;
    @Bind(R.id.btn_next)
    Button btnNext;
    /**
     * This is the target of the shared date picker. onClick sets it to the tapped date field just
     * before showing the picker, so a picked date lands in that field.
     */
    TextView tv;
    @Bind(R.id.tv_zhuxiao)
    TextView tvZhuxiao;
    private TimePickerView timePickerView;
    /**
     * City entries from R.array.citys. They serve both as the spinner items and as the values
     * matched against the plate's first character.
     */
    private String[] mItems;
    /**
     * The vehicle from the intent. Its id keys every request, and its brand fields are replaced
     * when a new car type comes back, so brandid carries the new type to the save request.
     */
    private VehicleInfo.DataEntity.VehiclesEntity info;
    private UpDateVehicleDetaiInfo veinfo;
    /**
     * Set by the spinner listener, including when the loaded plate selects an entry. It is
     * prefixed to the plate text on save.
     */
    private String city;


    /**
     * The layout must be set before ButterKnife.bind so the required lookups find the views, and
     * initDate then relies on the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.update_car_activity,null);
        setContentView(view);
        ButterKnife.bind(this);
        initDate();
    }

    private void initDate() {
        topTitle.setText("编辑");
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Only the String overload writes anything: it puts the picked text into whichever field
        // tv points at.
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
            }

            @Override
            public void onTimeSelect(String time) {
                tv.setText(time);
            }
        });
        info = (VehicleInfo.DataEntity.VehiclesEntity) getIntent().getParcelableExtra("datas");
        // Loads the full vehicle record by its id; the callback then fills the form fields from
        // the response.
        HttpUtils.doGet(API.vehicleApi + "?vehicleid=" + info.getVehicleid(), new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                veinfo = new Gson().fromJson(response, UpDateVehicleDetaiInfo.class);
                cetTotalmileage.setText(veinfo.getData().getTotalmileage());
                cetAnnualtime.setText(veinfo.getData().getAnnualtime());
                cetBuytime.setText(veinfo.getData().getBuydatetime());
                cetPoendtime.setText(veinfo.getData().getInsuranceendtime());
                carType.setText(veinfo.getData().getTypename());
                // The plate is split here. For a plate X12345, the first character X is matched
                // against the city list and 12345 goes into the plate field below.
                String substring = veinfo.getData().getLicenseplatenumber().substring(0, 1);
                cetColor.setText(veinfo.getData().getColor());
                cetVinnumber.setText(veinfo.getData().getVinnumber());
                cetEnginenumber.setText(veinfo.getData().getEnginenumber());
                // On a match the spinner moves to that entry, which fires its item listener and
                // sets city. If the array holds duplicate entries, the last match wins.
                for (int i = 0; i < mItems.length; i++){
                    if (substring.equals(mItems[i])) {
                        spCity.setSelection(i);
                    }
                }
                // A device already on record locks the IMEI field and labels the button as unbind;
                // with no device, the field stays editable and the button binds.
                // devicebindorunbind reads this enabled state to choose its request.
                if (ChhUtils.isNotEmpty(veinfo.getData().getDeviceid())) {
                    etImei.setText(veinfo.getData().getDeviceid());
                    etImei.setEnabled(false);
                    tvZhuxiao.setText("解绑");
                } else {
                    tvZhuxiao.setText("绑定");
                    etImei.setEnabled(true);
                }
                cetAlias.setText(veinfo.getData().getAlias());
                cetCph.setText(veinfo.getData().getLicenseplatenumber().substring(1));
            }

            @Override
            public void onError(String errorMsg) {

            }
        }, true);
        // This is the same array the spinner adapter and its listener read, so spinner positions
        // and mItems indices line up.
        mItems = getResources().getStringArray(R.array.citys);
        Glide.with(this).load(info.getBrand_photo_addr()).fitCenter().into(carLogo);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCity.setAdapter(adapter);
        // On each selection the listener rereads the city array and keeps the entry at the chosen
        // position.
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String cities[] = getResources().getStringArray(R.array.citys);
                city = cities[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Asks for storage and phone-state access under request code 1. onRequestPermissionsResult
     * acts only on code 100.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestMultiplePermissions() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        requestPermissions(permissions, 1);
    }

    /**
     * Shared handler for the eight views that the binder gives click listeners; it branches on the
     * tapped view's id.
     */
    @OnClick({R.id.img_zxing, R.id.cet_poendtime, R.id.cet_buytime, R.id.cet_annualtime,
            R.id.btn_next, R.id.alter_top_ly, R.id.get_back,R.id.tv_zhuxiao})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_zxing:
                // Opens the scanner only once fine location is granted. Otherwise it asks for
                // phone state and location under code 100, so the user must tap again after
                // granting to reach the scanner.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //校验是否已具有定位权限
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                    } else {
                        //扫描二维码
                        intent = new Intent(this, CaptureActivity.class);
                        startActivityForResult(intent, 1);
                    }

                }
                break;
            case R.id.cet_poendtime:
                // Points the shared picker at this field before showing it; the other two date
                // fields repeat the same pattern.
                tv = cetPoendtime;
                timePickerView.show();
                break;

            case R.id.cet_buytime:
                tv = cetBuytime;
                timePickerView.show();

                break;

            case R.id.cet_annualtime:
                tv = cetAnnualtime;
                timePickerView.show();

                break;

            case R.id.btn_next:
                commitUpdate();
                break;

            case R.id.alter_top_ly:
                // Opens the car-type chooser with request code 2; the chosen type is applied in
                // onActivityResult.
                intent = new Intent(this, AddCarOneActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("getResult", "getResult");
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
                break;
            case R.id.get_back:
                // Calling overridePendingTransition right after finish replaces the default exit
                // animation with a slide to the right.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.tv_zhuxiao:
                devicebindorunbind();
                break;
        }


    }

    /**
     * 绑定或解绑
     */
    private void devicebindorunbind() {
        CheHHApplication.getInstance().getLoginUser().getData().getId();
        String url;
        RequestMap map = new RequestMap();
        map.put("vehicleid", info.getVehicleid());
        map.put("deviceid", etImei.getText().toString());
        // An enabled IMEI field means no device is bound, so the request binds the typed id and
        // also sends the login id minus its first three characters. A disabled field sends the
        // unbind request instead.
        if (etImei.isEnabled()) {          //true 绑定
            map.put("cellphone",CheHHApplication.getInstance().getLoginUser().getData().getId().substring(3));
            map.put("userIdZs",CheHHApplication.getInstance().getLoginUser().getDataZs().getUserId()+"");
            url = API.binddeviceApi;
        } else {
            map.put("userIdZs",CheHHApplication.getInstance().getLoginUser().getDataZs().getUserId()+"");
            url = API.unbindingApi; //解绑
        }
        HttpUtils.doPost(url, map, new RequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                ResonseInfo resonseInfo = new Gson().fromJson(response, ResonseInfo.class);
                // Code 1 means success: the enabled state and the label flip, so the next tap
                // performs the opposite action. Any other code shows the server's description when
                // one is present.
                if (resonseInfo.getCode() == 1) {
                    ToastUtils.show("提交成功", 3);
                    if (etImei.isEnabled()) {
                        etImei.setEnabled(false);
                        tvZhuxiao.setText("解绑");
                    } else {
                        etImei.setEnabled(true);
                        tvZhuxiao.setText("绑定");
                    }
                } else if (resonseInfo.getDesc() != null) {
                    ToastUtils.show(resonseInfo.getDesc(), 3);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(errorMsg, 3);
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code the child screen returns: 1 carries scanner output and 2
        // carries a chosen car type.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    if (data == null) {
                        return;
                    }
                    //扫描到的内容
                    String codedContent = data.getStringExtra("codedContent");
                    //扫描到的图片
                    Bitmap codedBitmap = data.getParcelableExtra
                            ("codedBitmap");
                    LogUtils.E("二维码扫描的数据 文字-------" + codedContent);
                    LogUtils.E("二维码扫描的数据 图片-------" + codedBitmap);
                    if (codedContent != null) {
                        // The scanned text replaces the IMEI field; the bitmap is only logged.
                        etImei.setText(codedContent);
                    }
                }
                break;
            case 2:
                // Copies the chosen type's id, name and photo into info, then redraws the logo and
                // the type label. brandid is the value commitUpdate sends as vehicletypeid.
                CarTypeInfo.DataEntity.TypesEntity types = data.getParcelableExtra("datas");
                info.setBrandid(types.getTypeid());
                info.setCxname(types.getTypename());
                info.setBrand_photo_addr(types.getPhoto_addr());
                Glide.with(this).load(info.getBrand_photo_addr()).fitCenter().into(carLogo);
                carType.setText(info.getCxname());
                break;
        }
    }

    private void commitUpdate() {
        RequestMap map = new RequestMap();
        map.put("vehicleid", info.getVehicleid());
        // The plate is rebuilt from the spinner's city and the typed remainder, the reverse of the
        // split in initDate: city X plus 12345 gives X12345.
        map.put("device", city + cetCph.getText());
        map.put("licenseplatenumber", city + cetCph.getText());
        map.put("licenseplatenumber", city + cetCph.getText());
        map.put("vehicletypeid", info.getBrandid());
        map.put("totalmileage", cetTotalmileage.getText().toString());
        // Each date is sent as the text in its field: the picker's output if a date was picked,
        // otherwise the text loaded at start.
        map.put("policyendtime", cetPoendtime.getText().toString());
        map.put("buydatetime", cetBuytime.getText().toString());
        map.put("annualdatetime", cetAnnualtime.getText().toString());
        map.put("vinnumber", cetVinnumber.getText().toString());
        map.put("enginenumber", cetEnginenumber.getText().toString());
        map.put("alias", cetAlias.getText().toString());
        map.put("color", cetColor.getText().toString());
        HttpUtils.doPost(API.vehicle_updateApi, map, new RequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                ResonseInfo resonseInfo = new Gson().fromJson(s, ResonseInfo.class);
                // Success shows a confirmation toast but keeps the screen open. Any other code
                // shows the server's description when present, and transport errors show a fixed
                // network-error message.
                if (resonseInfo.getCode() == 1) {
                    ToastUtils.show("提交成功", 3);
                } else if (resonseInfo.getDesc() != null) {
                    ToastUtils.show(resonseInfo.getDesc(), 3);
                }
            }

            @Override
            public void onError(String erorMsg) {
                ToastUtils.show("网络错误", 3);
            }
        }, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 comes from the scanner tap, which asked for phone state and then fine location,
        // so index 1 holds the location result. A denial only shows a toast.
        switch (requestCode) {
            case 100:
                // 被取消的请求会返回空数组
                if (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("没有获取定位权限", 3);
                }
                break;
        }
    }
}
