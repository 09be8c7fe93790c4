/*
 * Shows the user's cars in a list so one can be picked and returned to the caller. On each resume,
 * and after a car is added with RESULT_OK, it shows the refresh spinner and asks the presenter for
 * the list. The presenter answers through onGetList or onError, and both stop the spinner. The
 * adapter checks the row whose vid matches the id the caller passed in. Tapping a row returns that
 * car with RESULT_OK and leaves the screen.
 */
package com.gallevik.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.mvp.presenter.IMyCarPresenter;
import com.gallevik.app.mvp.presenter.imp.MyCarPresenterImp;
import com.gallevik.app.mvp.view.IMyCarView;

import java.util.List;

/**
 *
 * 选择车辆页面
 *
 */
public class CarChoiceActivity extends BaseActivity implements IMyCarView {
    /**
     * Result extra key under which the chosen CarInfoBean is put into the returned intent.
     */
    public static final String SELECTED_CAR_INFO = "car_info";
    /**
     * Intent extra key the caller uses to pass the currently selected car id; if it is absent, 0
     * is used.
     */
    public static final String SELECTED_CAR_ID = "car_id";

    private IMyCarPresenter myCarPresenter;
    private RecyclerView mCarList;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Compared with each car's vid while binding, so only the matching row gets its radio button
     * checked.
     */
    private long selectCarId;

    @Override
    public int initContent() {
        return R.layout.activity_car_choice;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_choice_car;
    }

    @Override
    public void initView() {
        // The presenter gets this activity as its view, so its results come back through the
        // IMyCarView callbacks below.
        myCarPresenter = new MyCarPresenterImp(this);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mCarList = (RecyclerView) findViewById(R.id.car_list);
        mCarList.setNestedScrollingEnabled(false);
        selectCarId = getIntent().getLongExtra(SELECTED_CAR_ID, 0);
        findViewById(R.id.add_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarChoiceActivity.this, CarBrandActivity.class);
                intent.putExtra("is_need_edit",false);
                // Request code 0 is the one onActivityResult reloads the list for.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not in initView, reloads the list on first show and every time the screen
        // returns to the foreground.
        loadDate();
    }
    private void loadDate() {
        // Posted to the list view's queue, so the spinner is turned on and the request made after
        // the current UI work finishes.
        mCarList.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                myCarPresenter.getCarList();
            }
        });
    }

    @Override
    public void updateSuccess(CarEditActivity.Modular m) {

    }

    @Override
    public void onDeleteCarSuccess() {

    }

    @Override
    public void onGetList(List<CarInfoBean> carlist) {
        // Each result replaces both the layout manager and the adapter instead of updating the
        // existing adapter's data.
        mRefreshLayout.setRefreshing(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCarList.setLayoutManager(layoutManager);
        mCarList.setAdapter(new CarListAdapter(this, carlist));
    }

    @Override
    public void onAddCarSuccess(long vehicle_id) {

    }

    @Override
    public void onEditCarSuccess(int vid) {
    }

    @Override
    public void onError(String error_message) {
        // The spinner is also stopped on failure; otherwise it would keep spinning.
        mRefreshLayout.setRefreshing(false);
        showError(error_message);
    }

    @Override
    public void onGetCarInfo(CarInfoBean carInfoBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads the list; a cancelled add leaves the current list as it
        // is.
        if(Activity.RESULT_OK == resultCode){
            switch (requestCode){
                case 0:
                    loadDate();
                    break;
                default:
                    break;
            }

        }
    }
    @Override
    public void onBindSuccess(CarInfoBean itemData) {

    }

    class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.CarListViewHolder> {
        private LayoutInflater mInflater;
        private List<CarInfoBean> carList;
        private Context mContext;

        public CarListAdapter(Context context, List<CarInfoBean> cars) {
            this.mContext = context;
            this.carList = cars;
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public CarListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so layout params declared on the item root are not
            // applied by the inflater.
            View view = mInflater.inflate(R.layout.choice_car_list_item, null);
            CarListViewHolder viewHolder = new CarListViewHolder(view);
            // Child views are found once per holder and kept in its fields, so binding a recycled
            // row does not search again.
            viewHolder.mCarBrand = (TextView) view.findViewById(R.id.brand);
            viewHolder.mCarNum = (TextView) view.findViewById(R.id.car_num);
            viewHolder.mIcon = (ImageView) view.findViewById(R.id.car_logo);
            viewHolder.mCarGroup = (ViewGroup) view.findViewById(R.id.car_group);
            viewHolder.mCurCar = (RadioButton) view.findViewById(R.id.is_selected);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CarListViewHolder carViewHolder, int i) {
            final CarInfoBean car = carList.get(i);
            ImageLoader(car.getImg(),carViewHolder.mIcon);
            // Setting an empty text when there is no number clears a number left over from a
            // recycled row.
            if(!TextUtils.isEmpty(car.getNumber())){
                carViewHolder.mCarNum.setText(car.getNumber());
            }else{
                carViewHolder.mCarNum.setText("");
            }
            carViewHolder.mCarBrand.setText(car.getBrand());
            // Both branches set the checked state, because a reused holder would otherwise keep
            // the check from its previous car.
            if(car.getVid() == selectCarId ){
                carViewHolder.mCurCar.setChecked(true);
            }else{
                carViewHolder.mCurCar.setChecked(false);
            }
            carViewHolder.mCarGroup.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The result is set before leaving, so the caller receives this row's car
                    // (captured as final) in its onActivityResult data.
                    Intent intent = new Intent();
                    intent.putExtra(SELECTED_CAR_INFO,car);
                    setResult(Activity.RESULT_OK,intent);
                    CarChoiceActivity.this.onBackPressed();
                }
            });
        }

        @Override
        public int getItemCount() {
            return carList.size();
        }

        /**
         * Only holds the row views assigned in onCreateViewHolder; the constructor just passes the
         * item view to super.
         */
        class CarListViewHolder extends RecyclerView.ViewHolder {
            TextView mCarBrand;
            TextView mCarNum;
            /**
             * 车的Logo图片
             */
            ImageView mIcon;
            ViewGroup mCarGroup;
            RadioButton mCurCar;
            public CarListViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
