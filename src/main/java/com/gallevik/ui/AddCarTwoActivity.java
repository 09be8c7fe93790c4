/*
 * Second step of adding a car: collects plate, alias, mileage, VIN, engine number, colour and
 * three dates, then posts them together with the chosen car type and moves on to
 * AddCarThreeActivity. onCreate inflates add_car_two, binds views, reads the car type parcel from
 * the intent extra 'datas', and initData prepares one shared date picker and the city spinner.
 * onClick sends the three date fields to the picker through the tv field, closes the screen on
 * back, and on next checks five required inputs before calling addVehicle. addVehicle's success
 * callback forwards the new record's data, the type photo and name, and the composed plate number.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.R;
import com.gallevik.model.CarTypeInfo;
import com.gallevik.model.ResonseInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;
import com.libs.selectTime.TimePickerView;

import java.util.Date;

/**
 * 添加爱车
 *
 */
public class AddCarTwoActivity extends BaseActivity {

    @Bind(R.id.sp_city)
    Spinner spCity;

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.cet_cph)
    ClearEditText cetCph;
    @Bind(R.id.cet_alias)
    ClearEditText cetAlias;
    @Bind(R.id.cet_vinnumber)
    ClearEditText cetVinnumber;
    @Bind(R.id.cet_totalmileage)
    ClearEditText cetTotalmileage;
    @Bind(R.id.cet_poendtime)
    TextView cetPoendtime;
    @Bind(R.id.cet_buytime)
    TextView cetBuytime;
    @Bind(R.id.cet_annualtime)
    TextView cetAnnualtime;
    @Bind(R.id.cet_enginenumber)
    ClearEditText cetEnginenumber;
    @Bind(R.id.cet_color)
    ClearEditText cetColor;
    @Bind(R.id.top_title)
    TextView topTitle;


    /**
     * Spinner entries from R.array.citys; the chosen one is copied into city and prefixed to the
     * typed plate number.
     */
    private String[] mItems;
    private String city;
    /**
     * One picker serves all three date fields; tv names the TextView that receives its next
     * selection and must be set before show() is called.
     */
    TimePickerView timePickerView;
    /**
     * Car type taken from the intent; addVehicle and its callback read its type id, photo address
     * and type name.
     */
    CarTypeInfo.DataEntity.TypesEntity typesentity;
    TextView tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.add_car_two, null);
        setContentView(view);
        // Binding must come before initData, which uses spCity through the field ButterKnife
        // fills.
        ButterKnife.bind(this);
        if (getIntent().getParcelableExtra("datas") != null) {
            typesentity = getIntent().getParcelableExtra("datas");
        }
        initData();
    }

    private void initData() {
        System.out.println(typesentity.toString());
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
            }

            // The string overload writes the picked date into whichever field onClick last stored
            // in tv; the Date overload does nothing.
            @Override
            public void onTimeSelect(String time) {
                tv.setText(time);
            }
        });
        mItems = getResources().getStringArray(R.array.citys);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCity.setAdapter(adapter);
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Reads the same array resource again by position, so city equals mItems[pos];
                // Android also reports the spinner's initial selection, so city normally holds the
                // first entry even if the user never opens the spinner.
                String[] cities = getResources().getStringArray(R.array.citys);
                city = cities[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Single handler for the clicks wired in the view binder; it branches on view id.
     */
    @OnClick({R.id.cet_poendtime, R.id.get_back, R.id.cet_buytime, R.id.cet_annualtime, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cet_poendtime:
                ChhUtils.hideInput(this, view);
                // tv is set before the picker opens so the selection callback knows its target;
                // tapping another date field later simply retargets it.
                tv = cetPoendtime;
                timePickerView.show();
                break;
            case R.id.cet_buytime:
                ChhUtils.hideInput(this, view);
                tv = cetBuytime;
                timePickerView.show();
                break;
            case R.id.cet_annualtime:
                ChhUtils.hideInput(this, view);
                tv = cetAnnualtime;
                timePickerView.show();
                break;
            case R.id.get_back:
                finish();
                break;
            case R.id.btn_next:
                // Checks run in a fixed order (plate, alias, mileage, annual inspection date,
                // policy end date) and only the first empty one is reported; VIN, engine number,
                // colour and purchase date may stay empty.
                if (ChhUtils.isNotEmpty(cetCph.getText().toString())) {
                    if (ChhUtils.isNotEmpty(cetAlias.getText().toString())) {
                        if (ChhUtils.isNotEmpty(cetTotalmileage.getText().toString())) {
                            if (ChhUtils.isNotEmpty(cetAnnualtime.getText().toString())) {
                                if (ChhUtils.isNotEmpty(cetPoendtime.getText().toString())) {
                                    addVehicle();
                                } else {
                                    ToastUtils.show("保险到期时间不能为空", 3);
                                }
                            } else {
                                ToastUtils.show("年审时间不能为空", 3);
                            }
                        } else {
                            ToastUtils.show("行驶里程不能为空", 3);
                        }
                    } else {
                        ToastUtils.show("别名不能为空", 3);
                    }
                } else {
                    ToastUtils.show("车牌号不能为空", 3);
                }
                break;
        }

    }

    public void addVehicle() {
        RequestMap parmes = new RequestMap();
        // The plate sent is the spinner entry joined to the typed text: entry "A" with typed
        // "B1234" gives "AB1234".
        parmes.put("licenseplatenumber", city + cetCph.getText().toString());
        parmes.put("vehicletypeid", typesentity.getTypeid());
        parmes.put("alias", cetAlias.getText().toString());
        parmes.put("totalmileage", cetTotalmileage.getText().toString());
        // Date values are sent as the strings the picker wrote into the TextViews.
        parmes.put("policyendtime", cetPoendtime.getText().toString());
        parmes.put("buydatetime", cetBuytime.getText().toString());
        parmes.put("annualdatetime", cetAnnualtime.getText().toString());
        parmes.put("vinnumber", cetVinnumber.getText().toString());
        parmes.put("enginenumber", cetEnginenumber.getText().toString());
        parmes.put("color", cetColor.getText().toString());
        parmes.put("vehicletypeid", typesentity.getTypeid());
        HttpUtils.doPost(API.vehicleMessageApi, parmes, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The response is parsed as ResonseInfo and its data string becomes the 'datas'
                // extra for AddCarThreeActivity.
                ResonseInfo info = new Gson().fromJson(response, ResonseInfo.class);
                Bundle bundle = new Bundle();
                bundle.putString("datas", info.getData());
                bundle.putString("imgsrc", typesentity.getPhoto_addr());
                // The plate is rebuilt from city and the field as they stand when the response
                // arrives, so it matches what was sent unless either changed while the request
                // ran.
                bundle.putString("licenseplatenumber", city + cetCph.getText().toString());
                bundle.putString("typename", typesentity.getTypename());
                ChhUtils.SwitchActivity(AddCarTwoActivity.this, AddCarThreeActivity.class, bundle);
                // Finishing here means going back from the next screen skips this form.
                finish();
            }

            // A failed request only reaches this empty handler, so the form stays as it is.
            @Override
            public void onError(String errorMsg) {
            }
        },true);
    }

}
