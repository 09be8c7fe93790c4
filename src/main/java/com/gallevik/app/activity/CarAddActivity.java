/*
 * Final step of adding a car: shows the brand and series chosen earlier, takes a licence plate,
 * and submits both through the car presenter. The brand arrives as a serialized intent extra with
 * its series item already set. Success is reported over EventBus. The activity registers on the
 * bus in initView and unregisters in onDestroy, so its own LicenseInfoSubmitEvent subscriber
 * closes it along with any other subscribers. A camera button hands off to a licence scan flow
 * keyed by the series id.
 */
package com.gallevik.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarBrandBean;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.eventbus.LicenseInfoSubmitEvent;
import com.gallevik.app.eventbus.UpdateCarListEvent;
import com.gallevik.app.mvp.presenter.IMyCarPresenter;
import com.gallevik.app.mvp.presenter.imp.MyCarPresenterImp;
import com.gallevik.app.mvp.view.IMyCarView;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.LicenseScanPermissionManage;
import com.gallevik.app.widget.LicenseplateEditor;
import com.lc.tsnackbar.TSnackbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarAddActivity extends BaseActivity implements IMyCarView, View.OnClickListener {

    private TextView mCarBrand;
    private LicenseplateEditor mLicenseplateEditor;
    private Button mSubmit;
    private IMyCarPresenter mMyCarPresenter;
    private CarBrandBean mSelectCarBrand;
    private ImageView mCarImg;
    private LicenseScanPermissionManage mLicenseScanPermissionManage;

    @Override
    public int initContent() {
        return R.layout.activity_car_add;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_add_car_license;
    }

    @Override
    public void initView() {
        mMyCarPresenter = new MyCarPresenterImp(this);
        // The extra must be present and carry a non-null series item, since the icon, the title
        // and both click paths dereference it without checks.
        mSelectCarBrand = (CarBrandBean) getIntent().getSerializableExtra("key_arguments");

        mCarBrand = (TextView) findViewById(R.id.car_brand);
        mLicenseplateEditor = (LicenseplateEditor) findViewById(R.id.license_number);
        mSubmit = (Button) findViewById(R.id.submit);
        mCarImg = (ImageView) findViewById(R.id.car_img);

        mSubmit.setOnClickListener(this);
        findViewById(R.id.do_shoot).setOnClickListener(this);
        ImageUtils.loader(mSelectCarBrand.getIco(), mCarImg);
        mCarBrand.setText(mSelectCarBrand.getName() + " " + mSelectCarBrand.getSeriesItem().getName());
        EventBus.getDefault().register(this);

    }

    @Override
    public void onGetList(List<CarInfoBean> carlist) {

    }

    @Override
    public void onDeleteCarSuccess() {

    }

    /**
     * UpdateCarListEvent is posted at once, while the result code, the submit event and the back
     * navigation wait until the success snackbar is dismissed.
     */
    @Override
    public void onAddCarSuccess(long carId) {
        showSuccess(getString(R.string.txt_add_car_success), new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                setResult(RESULT_OK);
                // Every registered subscriber receives this, including this activity's own
                // onMessageEvent and CarBrandActivity's, so both screens finish.
                EventBus.getDefault().post(new LicenseInfoSubmitEvent());
                onBackPressed();
            }
        });
        //更新车辆列表
        EventBus.getDefault().post(new UpdateCarListEvent());
    }


    @Override
    public void onEditCarSuccess(int vid) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onGetCarInfo(CarInfoBean carInfo) {

    }

    @Override
    public void onBindSuccess(CarInfoBean itemData) {

    }

    @Override
    public void updateSuccess(CarEditActivity.Modular modular) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // An invalid plate stops here with an error message and nothing is sent to the
                // presenter.
                if (!mLicenseplateEditor.check()) {
                    showError("请填写正确的车牌号码");
                    return;
                }

                // The request carries just the series id and the plate value; no brand field is
                // set on it.
                CarInfoBean carInfo = new CarInfoBean();
                carInfo.setSeries(mSelectCarBrand.getSeriesItem().getId());
                carInfo.setNumber(mLicenseplateEditor.getValue());

                mMyCarPresenter.addCar2(carInfo);
                break;
            case R.id.do_shoot:
                // Created lazily on the first tap and reused for later taps.
                if (mLicenseScanPermissionManage == null) {
                    mLicenseScanPermissionManage = new LicenseScanPermissionManage(this);
                }

                mLicenseScanPermissionManage.toLicenseScan(mSelectCarBrand.getSeriesItem().getId());

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LicenseInfoSubmitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView; unregistering keeps the bus from holding and
        // calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
