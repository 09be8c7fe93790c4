/*
 * Shows the user's cars and lets them add, edit or delete a car or pick the default one, with all
 * server work done through the car presenter. initView builds the presenter and the adapter,
 * starts the first load and registers this activity on EventBus. Each UpdateCarListEvent reloads
 * the list, and the delete and bind-default success callbacks post that event, so the list is
 * fetched again after each such change. onGetList makes the first car the default when none is
 * marked, then gives the list to the adapter. The registration made in initView is removed in
 * onDestroy.
 */
package com.gallevik.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.eventbus.UpdateCarListEvent;
import com.gallevik.app.mvp.presenter.IMyCarPresenter;
import com.gallevik.app.mvp.presenter.imp.MyCarPresenterImp;
import com.gallevik.app.mvp.view.IMyCarView;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.widget.NormalAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarManageActivity extends BaseActivity implements IMyCarView {
    private IMyCarPresenter myCarPresenter;
    private ListView mCarList;
    private Button mAddCar;

    private CarListAdapter carListAdapter;
    private boolean isAutoBindDefault = false;

    @Override
    public int initContent() {
        return R.layout.activity_car_manage;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_car_mange;
    }

    @Override
    public void initView() {
        myCarPresenter = new MyCarPresenterImp(this);
        mCarList = (ListView) findViewById(R.id.car_list);
        mAddCar = (Button) findViewById(R.id.add_car);

        // Starts empty; rows come from update in onGetList.
        carListAdapter = new CarListAdapter(this, R.layout.car_mamage_list_item);
        mCarList.setAdapter(carListAdapter);

        mAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarManageActivity.this, CarBrandActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        // The indicator shown here is hidden by onGetList or onError, whichever answers first.
        showLoading();
        loadData();

        // From here until onDestroy, any UpdateCarListEvent posted on the default bus reloads this
        // list.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCarListEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread whatever thread posted it.
        loadData();
    }

    private void loadData() {
        myCarPresenter.getCarList();
    }

    @Override
    public void onGetList(List<CarInfoBean> carlist) {
        hideLoading();
        // The loop stops at the first car marked default; an empty list leaves hasDefault false.
        boolean hasDefault = false;
        for (CarInfoBean car : carlist) {
            if (car.isDefaults()) {
                hasDefault = true;
                break;
            }
        }
        // 没有默认车辆时，将第一辆设为默认
        if (!hasDefault && carlist.size() > 0) {
            // The car is marked locally first, so its row draws checked at once. The server
            // request follows, and its success posts UpdateCarListEvent, which fetches the list
            // again. Example: cars A and B with no default, so A is marked and bound; an empty
            // list binds nothing and the adapter gets the empty list.
            carlist.get(0).setDefaults(true);
            myCarPresenter.bindDefaultCar(carlist.get(0));
        }
        carListAdapter.update(carlist);
    }

    @Override
    public void onGetCarInfo(CarInfoBean carInfo) {

    }

    @Override
    public void onDeleteCarSuccess() {
        hideLoading();
        showSuccess(getString(R.string.txt_delete_car_success));

        // This reaches onMessageEvent above, so the deleted car leaves the list by a fresh fetch.
        EventBus.getDefault().post(new UpdateCarListEvent());
    }

    @Override
    public void onBindSuccess(CarInfoBean itemData) {
        // The reload started by this event redraws every radio button from the server's default
        // flags.
        showSuccess("默认车辆已更改");
        EventBus.getDefault().post(new UpdateCarListEvent());
    }

    @Override
    public void onAddCarSuccess(long carId) {

    }

    @Override
    public void onEditCarSuccess(int vid) {

    }

    @Override
    public void updateSuccess(CarEditActivity.Modular modular) {

    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showError(msg);
    }

    /**
     * An inner class, so its listeners call the activity's presenter and its
     * startActivityForResult directly.
     */
    class CarListAdapter extends AbsViewHolderAdapter<CarInfoBean> {

        public CarListAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        /**
         * This overload stays empty; rows are filled by the overload that also takes the row view.
         */
        @Override
        protected void bindData(int pos, final CarInfoBean itemData) {

        }

        @Override
        protected void bindData(int pos, final CarInfoBean itemData, View converView) {
            ImageView logo = (ImageView) getViewFromHolder(R.id.car_logo);
            ImageLoader(itemData.getImg(), logo);

            // A null or empty plate number shows the placeholder string instead.
            if (!TextUtils.isEmpty(itemData.getNumber())) {
                ((TextView) getViewFromHolder(R.id.car_num)).setText(itemData.getNumber());
            } else {
                ((TextView) getViewFromHolder(R.id.car_num)).setText(getString(R.string.txt_default_car_num));
            }
            ((TextView) getViewFromHolder(R.id.car_type)).setText(itemData.getBrand() + " " + itemData.getSeriesName());

            RadioButton defaultSet = (RadioButton) getViewFromHolder(R.id.default_set);
            // Set on every bind because row views are reused, so a recycled row must not keep
            // another car's checked state.
            defaultSet.setChecked(itemData.isDefaults());
            defaultSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current default sends nothing; tapping any other car asks the
                    // server to make it the default.
                    if (!itemData.isDefaults()) {
                        myCarPresenter.bindDefaultCar(itemData);
                    }
                }
            });

            getViewFromHolder(R.id.car_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request is sent only when the user confirms the dialog.
                    NormalAlertDialog.show(CarManageActivity.this, R.string.txt_tips_delete_car, null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            myCarPresenter.deleteCar(itemData.getVid());
                        }
                    });
                }
            });

            getViewFromHolder(R.id.car_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCarEdit(itemData.getVid());
                }
            });
        }

        private void toCarEdit(long carId) {
            Intent intent = new Intent(getContext(), CarEditActivity.class);
            // The id goes under the key "car_id", the same key CarkeeperActivity uses for
            // IllegalDetailActivity.
            intent.putExtra("car_id", carId);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no later event reaches the closed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
