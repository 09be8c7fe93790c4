/*
 * Shows the user's vehicles in a list. onCreate binds the views and calls initData, which opens a
 * waiting dialog and requests the vehicle list. The success callback parses the JSON into
 * vehicleInfo and fills the list through AddCarAdapter. Tapping a row passes that vehicle to
 * UpdateCarActivity, and the two buttons either open AddCarOneActivity or close the screen.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.AddCarAdapter;
import com.gallevik.app.R;
import com.gallevik.model.VehicleInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class CarManageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.manage_car_lv)
    ListView manageCarLv;
    @Bind(R.id.manage_add_car)
    LinearLayout manageAddCar;
    WaitingDialog dialog;
    AddCarAdapter addCarAdapter;
    /**
     * Holds the last parsed response; onItemClick reads vehicles from it by row position, so rows
     * must match its list order.
     */
    VehicleInfo vehicleInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car__manage);
        // Binding must come before initData, which uses topTitle and manageCarLv.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        dialog = new WaitingDialog(this);
        dialog.show();
        topTitle.setText("我的车辆");
        manageCarLv.setOnItemClickListener(this);
        getCarList();
    }

    @OnClick({R.id.manage_add_car, R.id.get_back})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.manage_add_car:
                ChhUtils.SwitchActivity(this, AddCarOneActivity.class, null);
                break;
            case R.id.get_back:
                finish();
                break;
        }
    }

    /**
     * 跳转到车辆详情~~~
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row position indexes the same vehicle list that was given to the adapter, so
        // position 2 sends the third vehicle; the element is cast to Parcelable so it can go into
        // the bundle under "datas".
        bundle.putParcelable("datas", (Parcelable) vehicleInfo.getData().getVehicles().get(position));
        ChhUtils.SwitchActivity(CarManageActivity.this, UpdateCarActivity.class, bundle);
    }

    /**
     * 获取我的车辆
     */
    public void getCarList() {

        HttpUtils.doGet(API.allCarApi, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The dialog shown in initData is dismissed on both success and error, so it does
                // not stay on screen either way.
                dialog.dismiss();
                vehicleInfo = new Gson().fromJson(response, VehicleInfo.class);
                // When the response has no data object, no adapter is set and the list stays
                // empty.
                if (vehicleInfo.getData() != null) {
                    addCarAdapter = new AddCarAdapter(CarManageActivity.this, vehicleInfo.getData().getVehicles());
                    manageCarLv.setAdapter(addCarAdapter);
                }
            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
            }
        }, true);
    }


}
