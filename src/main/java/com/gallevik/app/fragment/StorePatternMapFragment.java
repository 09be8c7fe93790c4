/*
 * Shows stores as markers on an AMap map, with a horizontal DiscreteScrollView of store cards kept
 * in step with them: tapping a marker scrolls the list, and settling the list on a card moves the
 * camera and highlights that card's marker. When the user pans the camera more than moveDistance
 * metres from the last settled centre, the fragment asks the presenter for stores around the new
 * centre, and onStoreListResult redraws the markers and the cards. The autoMoveCamera and
 * autoMoveIndex flags mark moves made by the code, so the matching callback skips one event
 * instead of reloading or re-syncing. Device locations arrive through EventBus, registered in
 * initView and unregistered in onDestroy, and the fragment's lifecycle calls are forwarded to the
 * map view.
 */
package com.gallevik.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.mvp.presenter.IStoreListPresenter;
import com.gallevik.app.mvp.presenter.imp.StoreListPresenterImp;
import com.gallevik.app.mvp.view.IStoreListView;
import com.gallevik.app.utils.T;
import com.gallevik.app.widget.StoreMapRecyclerAdapter;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the map's marker-click listener, and passes card taps to
 * an OnLoadDataListener set by the host.
 */
public class StorePatternMapFragment extends BaseFragment implements AMap.OnMarkerClickListener, IStoreListView {

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * onScrollEnd uses an adapter position as the index into this list, so it relies on the
     * markers being in the same order as the list given to drawStoreMarker; the list is replaced
     * on every redraw.
     */
    private List<Marker> mStoreMarker;
    private StoreMapRecyclerAdapter mStoreRecyclerAdapter;
    /**
     * The marker that currently has the highlighted icon; it is reset to the normal icon before
     * another marker is highlighted.
     */
    private Marker mLastClickMarker;
    private OnLoadDataListener mOnLoadDataListener;
    private DiscreteScrollView mRecyclerView;
    private String cond;
    private String sort;
    private boolean mLoading;
    private ViewGroup mMapGroup;
    private TextureMapView mMapView;
    private AMap aMap;
    /**
     * Marker for the device position; onMarkerClick ignores taps on it.
     */
    private Marker locationMarker;
    private IStoreListPresenter mStoreListPresenter;

    private final float zoomLevel = 13f;
    /**
     * Measured in metres, since it is compared with AMapUtils.calculateLineDistance.
     */
    private float moveDistance = 1000f;    //移动地图距离，超过将重新获取数据

    /**
     * Centre after the last camera change the user finished. It is null until the first one, so
     * that first change never triggers a load.
     */
    private LatLng mLastCameraPosition;

    //标记是否是界面自动移动
    private boolean autoMoveCamera = false;
    /**
     * Set just before a programmatic smooth scroll so that the next onScrollEnd is consumed
     * instead of moving the camera back.
     */
    private boolean autoMoveIndex = false;
    /**
     * setData leaves the camera alone on its first call and fits all stores on later calls.
     */
    private boolean firstShowAllMarker=true;

    @Override
    public int onCreate() {
        return R.layout.fragment_store_pattern_map;
    }

    @Override
    public void initView(View view) {

        // The presenter reports back through onStoreListResult and onError on this fragment.
        mStoreListPresenter = new StoreListPresenterImp(this);

        mMapGroup = (ViewGroup) findViewById(R.id.root_view);

        createMap(savedInstanceState);

        initStoreInfoGroup();

        // Registered after the map is created, so a location event already finds aMap in place.
        EventBus.getDefault().register(this);
    }

    //创建地图
    private void createMap(Bundle savedInstanceState) {
        // Default centre used until a location is received.
        LatLng centerHNPoint = new LatLng(28.228272, 112.938888);
        AMapOptions mapOptions = new AMapOptions();
        mapOptions.camera(new CameraPosition(centerHNPoint, zoomLevel, 0, 0));

        // The map view is created in code and added into root_view; onCreate must receive the
        // saved state before the map is used.
        mMapView = new TextureMapView(getContext(), mapOptions);
        aMap = mMapView.getMap();
        mMapView.onCreate(savedInstanceState);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mMapGroup.addView(mMapView, params);

        aMap.getUiSettings().setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_CENTER);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                //如果是自动移动的就直接返回,不加载数据
                if (autoMoveCamera == true) {
                    autoMoveCamera = false;
                    return;
                }

                LatLng latLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);


                if (mLastCameraPosition != null) {
                    // Example: a 1500 m pan gives 1500 > 1000, so the loading view is shown and
                    // stores around the new centre are requested. A 600 m pan only updates
                    // mLastCameraPosition, so a series of small pans, each measured from the one
                    // before, never reloads.
                    float distance = AMapUtils.calculateLineDistance(mLastCameraPosition, latLng);
                    if (distance > moveDistance) {

                        showLoading();

                        initData(latLng);

                    }
                }
                mLastCameraPosition = latLng;
            }
        });


    }


    private void initStoreInfoGroup() {

        mStoreRecyclerAdapter = new StoreMapRecyclerAdapter(getContext());
        mRecyclerView = (DiscreteScrollView) findViewById(R.id.store_list);
        mRecyclerView.setAdapter(mStoreRecyclerAdapter);

        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        mRecyclerView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

                //如果是自动滚动就直接返回
                if (autoMoveIndex == true) {
                    autoMoveIndex = false;
                    return;
                }

                if (mStoreMarker == null) {
                    return;
                }

                // A card position with no matching marker is ignored.
                if (adapterPosition > mStoreMarker.size() - 1) {
                    return;
                }

                Marker marker = mStoreMarker.get(adapterPosition);
                if (marker == null) {
                    return;
                }

                // Marks the move as programmatic so the camera listener does not treat it as a pan
                // and reload.
                autoMoveCamera = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));

                if (mLastClickMarker != null) {
                    mLastClickMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.blue_map_icon));
                }

                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_marker_h));
                mLastClickMarker = marker;
            }

            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

            }
        });


        mStoreRecyclerAdapter.setOnItemClickListener(new StoreMapRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(StoreBriefBean item) {
                // Passes the tapped store's sid to the host; the tap is dropped if no listener is
                // set.
                if (mOnLoadDataListener != null) {
                    mOnLoadDataListener.loadStore(item.getSid());
                }

            }
        });


    }

    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        mOnLoadDataListener = onLoadDataListener;
    }

    /**
     * Runs on the main thread: it centres the map on the fix at zoomLevel without a reload and
     * draws the location marker there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AMapLocation event) {

        if (event == null) {
            return;
        }

        LatLng latLng = new LatLng(event.getLatitude(), event.getLongitude());

        autoMoveCamera = true;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));

        addLocationMarker(latLng);
    }


    //按位置加载门店列表
    private void initData(LatLng latLng) {

        // The request uses the current cond and sort filters; a null centre only shows a tip.
        if (latLng != null) {
            mStoreListPresenter.getStoreList(latLng, 0, cond, sort);
        } else {
            T.showShort(getContext(), getString(R.string.txt_location_tips_2));
        }
    }

    /**
     * Redraws the markers and cards; from the second call on, it also fits the camera to all
     * stores.
     */
    public void setData(List<StoreBriefBean> mData) {

        drawStoreMarker(mData);

        mStoreRecyclerAdapter.update(mData);

        if (firstShowAllMarker){
            firstShowAllMarker=false;
        }else {
            showAllMarker(mData);
        }

    }

    //显示所有MAke
    private void showAllMarker(List<StoreBriefBean> mData) {
        // With no stores there are no bounds to fit, so the camera stays where it is.
        if (mData.isEmpty()) {
            return;
        }
        final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        for (StoreBriefBean store : mData) {
            // Coordinates are stored as strings; a value that is not numeric makes parseDouble
            // throw NumberFormatException.
            LatLng latLng = new LatLng(Double.parseDouble(store.getPosi().getLatitude()), Double.parseDouble(store.getPosi().getLongitude()));
            boundsBuilder.include(latLng);
        }

        // Deferred to the map view's message queue. The flag stops this bounds animation, padded
        // by 30, from counting as a user pan.
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                autoMoveCamera = true;
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 30);
                aMap.animateCamera(cameraUpdate);
            }
        });

    }

    public void drawStoreMarker(List<StoreBriefBean> mData) {

        // clear also removes the location marker, so it is re-added from App's stored location.
        aMap.clear();

        addLocationMarker(null);

        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();

        for (StoreBriefBean store : mData) {

            LatLng latLng = new LatLng(Double.parseDouble(store.getPosi().getLatitude()), Double.parseDouble(store.getPosi().getLongitude()));

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_map_icon));
            markerOptions.position(latLng);
            // The title carries the store id as a string; indexOfStore matches cards on it.
            markerOptions.title(String.valueOf(store.getSid()));
            markerOptions.snippet(String.valueOf(store.getShopName()));

            markerOptionsList.add(markerOptions);
        }

        mStoreMarker = aMap.addMarkers(markerOptionsList, false);
    }


    @Override
    public void onGetStore(StoreBean store) {

    }

    @Override
    public void onReceiveSuccess(long id) {

    }

    public void setCond(String cond) {
        this.cond = cond;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }


    /**
     * Recentres without loading stores, because the flag makes the camera listener skip this move.
     */
    public void setLocation(LatLng latLng) {

        autoMoveCamera = true;

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Taps on the location marker are consumed with no change.
        if (marker.equals(locationMarker)) {
            return true;
        }

        if (mLastClickMarker != null) {
            mLastClickMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.blue_map_icon));
        }

        mLastClickMarker = marker;

        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_marker_h));


        indexOfStore(marker.getTitle());

        // Returning true consumes the tap, so the map's default marker-click handling is not
        // applied.
        return true;
    }

    //设置RecyclerView选中
    private void indexOfStore(String id) {
        // Linear search by id. The flag is set only when a scroll will actually start, so it is
        // never left set with no scroll end to clear it.
        List<StoreBriefBean> data = mStoreRecyclerAdapter.getData();
        for (StoreBriefBean store : data) {
            if (String.valueOf(store.getSid()).equals(id)) {
                int index = data.indexOf(store);
                if (index >= 0 && index != mRecyclerView.getCurrentItem()) {
                    autoMoveIndex = true;
                    mRecyclerView.smoothScrollToPosition(index);
                }
                break;
            }
        }
    }

    @Override
    public void onStoreListResult(StoreListBean storeListBean) {

        // Unlike setData, this path does not fit the camera, because the camera is already where
        // the user panned.
        aMap.clear();
        addLocationMarker(null);

        drawStoreMarker(storeListBean.getContent());

        mStoreRecyclerAdapter.update(storeListBean.getContent());

        hideLoading();
    }

    @Override
    public void onError(String errorMsg) {
        hideLoading();
        showError(mMapView, errorMsg);
    }

    private void addLocationMarker(LatLng latLng) {

        // With no point given, App's last location is used; if neither exists, no marker is added
        // and locationMarker keeps its old reference.
        if (latLng == null && App.getLocation() != null) {
            latLng = new LatLng(App.getLocation().getLatitude(), App.getLocation().getLongitude());
        }
        if (latLng == null) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.spot));
        markerOptions.position(latLng);
        // A z-index of 1 draws it above markers with a lower z-index, such as the store markers,
        // which set none.
        markerOptions.zIndex(1f);

        locationMarker = aMap.addMarker(markerOptions);
    }

    /**
     * Implemented by the host to open the store with the given sid.
     */
    public interface OnLoadDataListener {
        void loadStore(long sid);
    }
}
