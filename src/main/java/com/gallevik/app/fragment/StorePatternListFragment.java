/*
 * Shows the store list with pull-to-refresh and load-more, together with the current address and a
 * label telling whether it was located automatically or chosen by hand. It loads no data itself:
 * refresh, load-more, item taps and location changes are passed to an OnLoadDataListener set by
 * the host, which pushes results back through refreshData, appendData, setDisplayEmptyGroup and
 * refreshComplete. A location arrives either as an AMapLocation event from EventBus or as an
 * address picked on another screen and returned through onActivityResult.
 */
package com.gallevik.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.gallevik.app.R;
import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.widget.BaseStoreRecyclerAdapter;
import com.gallevik.app.widget.SpringRecycleView;
import com.gallevik.app.widget.StoreRecycleListAdapter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StorePatternListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Values accepted by setLocationMode to choose the automatic or manual label.
     */
    private final int LOCATION_MODE_AUTO = 0x0;
    private final int LOCATION_MODE_MANUAL = 0x1;

    private TextView mBizAddress, mLocationMode;
    private SpringRecycleView mStoreList;
    private Button mSpecifiedLocation, mRelocation;
    private StoreRecycleListAdapter mStoreRecycleListAdapter;
    /**
     * Null until the host calls setOnLoadDataListener; each call site checks for null, so any
     * gesture or location received before then is dropped.
     */
    private OnLoadDataListener mOnLoadDataListener;

    @Override
    public int onCreate() {
        return R.layout.fragment_store_pattern_list;
    }

    @Override
    public void initView(View view) {
        mStoreRecycleListAdapter = new StoreRecycleListAdapter(getContext());

        mBizAddress = findViewById(R.id.biz_address);
        mLocationMode = findViewById(R.id.location_mode);
        mStoreList = findViewById(R.id.store_list);
        mStoreList.setDefaultLayoutManage();
        mStoreList.setAdapter(mStoreRecycleListAdapter);
        mStoreList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (mOnLoadDataListener != null)
                    mOnLoadDataListener.refresh();
            }

            @Override
            public void onLoadmore() {
                if (mOnLoadDataListener != null)
                    mOnLoadDataListener.loadMore();
            }
        });
        mStoreRecycleListAdapter.setOnItemClickListener(new BaseStoreRecyclerAdapter.OnItemClickListener<StoreBriefBean>() {
            @Override
            public void onItemClick(StoreBriefBean item) {
                if (mOnLoadDataListener != null)
                    mOnLoadDataListener.loadStore(item.getSid());
            }
        });
        mSpecifiedLocation = findViewById(R.id.specified_location);
        mRelocation = findViewById(R.id.reset_location);
        mSpecifiedLocation.setOnClickListener(this);
        mRelocation.setOnClickListener(this);
        // Needed to receive AMapLocation events; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.mOnLoadDataListener = onLoadDataListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //重新定位
            case R.id.reset_location:
                // Relocation is started only when the host activity is a HomeActivity; in any
                // other activity the tap does nothing.
                Activity activity = getActivity();
                if (activity instanceof HomeActivity)
                    ((HomeActivity) activity).startLocation();
                break;
            //指定地址
            case R.id.specified_location:
                toLocationMap();
                break;
        }
    }

    /**
     * 事件接收函数
     *
     * @param location
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AMapLocation location) {
        showLoading();
        if (location != null) {
            // The address label joins street, street number and AOI name, the mode is set to
            // automatic, and the coordinates go to the listener, which in StoreExhibitionFragment
            // triggers a reload from page 0.
            mBizAddress.setText(location.getStreet() + location.getStreetNum() + location.getAoiName());
            setLocationMode(LOCATION_MODE_AUTO);
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (mOnLoadDataListener != null)
                mOnLoadDataListener.relocation(latLng);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on an OK result for the location request. It reads the chosen PoiItem from the
        // "selectAddress" extra, reloads at its coordinates, and shows its title with the manual
        // label.
        if (requestCode == LOCATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            PoiItem location = data.getParcelableExtra("selectAddress");
            if (location != null && mOnLoadDataListener != null) {
                //地址选择回调
                LatLng latLng = new LatLng(location.getLatLonPoint().getLatitude(), location.getLatLonPoint().getLongitude());
                mOnLoadDataListener.relocation(latLng);
                mBizAddress.setText(location.getTitle());
                setLocationMode(LOCATION_MODE_MANUAL);
            }
        }
    }

    /**
     * An unknown mode leaves the label as it is, and the null check covers calls made before
     * initView has found the view.
     */
    private void setLocationMode(int mode) {
        if (mLocationMode != null) {
            switch (mode) {
                case LOCATION_MODE_AUTO:
                    mLocationMode.setText(R.string.txt_auto);
                    break;
                case LOCATION_MODE_MANUAL:
                    mLocationMode.setText(R.string.txt_manual);
                    break;
            }
        }
    }

    /**
     * 数据接口
     *
     * @param data
     */
    public void appendData(List<StoreBriefBean> data) {
        // Both data methods first stop the spring view's refresh or load-more indicator.
        // appendData hands the rows to the adapter's append, and refreshData hands them to update.
        mStoreList.refreshComplete();
        mStoreRecycleListAdapter.append(data);
    }

    public void refreshData(List<StoreBriefBean> data) {
        mStoreList.refreshComplete();
        mStoreRecycleListAdapter.update(data);
    }

    public void setDisplayEmptyGroup(boolean v) {
        mStoreList.displayEmptyGroup(v);
    }

    public void scrollToTop() {
        mStoreList.scrollToTop();
    }

    /**
     * Null-checked because the host may call this before initView has set the list, for example
     * when initData finds no location.
     */
    public void refreshComplete() {
        if (mStoreList != null) {
            mStoreList.refreshComplete();
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no further location events reach a fragment
        // that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Implemented by StoreExhibitionFragment, which turns each callback into a presenter request.
     */
    public interface OnLoadDataListener {

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 刷新
         */
        void refresh();

        /**
         * 点击商家列表
         *
         * @param sid
         */
        void loadStore(long sid);

        /**
         * 重新定位到某处
         *
         * @param location
         */
        void relocation(LatLng location);
    }

}
