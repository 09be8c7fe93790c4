/*
 * Lets the user pick a province, city and district from three linked lists and returns the three
 * chosen dictionary items to the caller. Once initView returns, the dictionary model is asked for
 * province, city and area data. onGetData(DictionaryBean2) keeps the city and area roots, fills
 * the province list and, if a cached location exists, preselects, highlights and scrolls to the
 * matching entries. A province click fills the city list and auto-selects its first city and that
 * city's first district; a city click does the same for districts. Each current selection lives as
 * the tag of its header TextView, which onSure reads.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.bean.DictionaryBean2;
import com.gallevik.app.bean.DictionaryItem;
import com.gallevik.app.bean.DictionaryRootItem;
import com.gallevik.app.bean.DictionaryType;
import com.gallevik.app.mvp.model.IDictionaryModel;
import com.gallevik.app.mvp.model.imp.DictionaryModelImp;
import com.gallevik.app.mvp.view.IDictionaryView;
import com.gallevik.app.utils.AddressCodeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Acts as the dictionary view, so the model delivers its results through the onGetData callbacks
 * below.
 */
public class CityListActivity extends BaseActivity implements IDictionaryView {
    /**
     * Result Intent extra key; its value is an ArrayList of three DictionaryItem in province,
     * city, district order.
     */
    public static final String KEY_SELECTED_REGION = "selected_region";
    TextView mSelectedProvince;
    TextView mSelectedCity;
    TextView mSelectedRegion;
    RecyclerView mProvince;
    RecyclerView mCity;
    RecyclerView mRegion;
    private RegionAdapter mProvinceAdapter;
    private RegionAdapter mCityAdapter;
    private RegionAdapter mRegionAdapter;
    private IDictionaryModel mDictionaryModel;
    private Toolbar mToolBar;
    private AMapLocation mLocation;
    private boolean mDefaultPosition;
    /**
     * Flat area and city roots from the last load; null until onGetData runs and searched on
     * demand for an item's children.
     */
    private DictionaryRootItem mRegionData;
    private DictionaryRootItem mCityData;
    // Region codes of Taiwan, Hong Kong and Macau, which cannot be selected
    private String[] GAT_Code = {"710000", "810000", "820000"};

    @Override
    public int initContent() {
        return R.layout.activity_city_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        mDictionaryModel = new DictionaryModelImp(this);

        mToolBar = findViewById(R.id.toolbar);
        initToolBar();

        mProvince = findViewById(R.id.province);
        mCity = findViewById(R.id.city);
        mRegion = findViewById(R.id.region);

        mSelectedProvince = findViewById(R.id.selected_province);
        mSelectedCity = findViewById(R.id.selected_city);
        mSelectedRegion = findViewById(R.id.selected_region);

        LinearLayoutManager provinceManager = new LinearLayoutManager(this);
        LinearLayoutManager cityManager = new LinearLayoutManager(this);
        LinearLayoutManager regionManager = new LinearLayoutManager(this);

        mProvince.setLayoutManager(provinceManager);
        mCity.setLayoutManager(cityManager);
        mRegion.setLayoutManager(regionManager);

        mProvinceAdapter = new RegionAdapter(R.layout.region_list_item);
        mCityAdapter = new RegionAdapter(R.layout.region_list_item);
        mRegionAdapter = new RegionAdapter(R.layout.region_list_item);

        mProvince.setAdapter(mProvinceAdapter);
        mCity.setAdapter(mCityAdapter);
        mRegion.setAdapter(mRegionAdapter);

        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override

            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DictionaryItem province = (DictionaryItem) adapter.getItem(position);

                // A province whose id is in GAT_Code only shows a warning and leaves the current
                // selection and lists untouched.
                if (Arrays.asList(GAT_Code).contains(province.getId())) {
                    showWarning("抱歉，暂不支持港澳台地区");
                } else {
                    mSelectedProvince.setText(province.getName());
                    mSelectedProvince.setTag(province);

                    // A province's cities are looked up from the flat city data only while its
                    // child list is empty, then kept on the item so later clicks reuse them.
                    List<DictionaryItem> cityList = province.getChildren();

                    if (cityList.size() == 0) {
                        province.setChildren(AddressCodeUtils.findChildren(province.getId(), mCityData.getData()));
                    }
                    mProvinceAdapter.setClickPosition(position);

                    // The highlight is reset to row 0 before the new data is shown, because the
                    // first city is auto-selected just below.
                    mCityAdapter.setClickPosition(0);
                    mCityAdapter.setNewData(province.getChildren());

                    // With at least one city, the first one becomes the selection and its
                    // districts are resolved and cascaded the same way.
                    if (mCityAdapter.getItemCount() > 0) {

                        DictionaryItem city = mCityAdapter.getItem(0);
                        mSelectedCity.setText(city.getName());
                        mSelectedCity.setTag(city);

                        if (city.getChildren().isEmpty()) {
                            city.setChildren(AddressCodeUtils.findChildren(city.getId(), mRegionData.getData()));
                        }

                        mRegionAdapter.setClickPosition(0);
                        mRegionAdapter.setNewData(city.getChildren());

                        if (mRegionAdapter.getItemCount() > 0) {
                            DictionaryItem region = mRegionAdapter.getItem(0);
                            mSelectedRegion.setText(region.getName());
                            mSelectedRegion.setTag(region);
                        }
                    }
                }
            }
        });

        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override

            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DictionaryItem city = (DictionaryItem) adapter.getItem(position);

                mSelectedCity.setText(city.getName());
                mSelectedCity.setTag(city);

                // Districts are resolved lazily from the flat area data and cached on the city
                // item, as in the province handler.
                List<DictionaryItem> regionList = city.getChildren();

                if (regionList.size() == 0) {
                    city.setChildren(AddressCodeUtils.findChildren(city.getId(), mRegionData.getData()));
                }
                mCityAdapter.setClickPosition(position);
                // Row 0 is highlighted because the first district, if any, is auto-selected below.
                mRegionAdapter.setClickPosition(0);
                mRegionAdapter.setNewData(city.getChildren());


                if (mRegionAdapter.getItemCount() > 0) {
                    DictionaryItem region = mRegionAdapter.getItem(0);
                    mSelectedRegion.setText(region.getName());
                    mSelectedRegion.setTag(region);
                } else {
                    mSelectedRegion.setText("");
                    mSelectedRegion.setTag(null);
                }

            }
        });

        mRegionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override

            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a district changes only the district selection; the province and city
                // lists stay as they are.
                DictionaryItem region = (DictionaryItem) adapter.getItem(position);
                mSelectedRegion.setText(region.getName());
                mSelectedRegion.setTag(region);

                mRegionAdapter.setClickPosition(position);

            }
        });

        // The data request is posted to run after initView returns, not inside it.
        mProvince.post(new Runnable() {
            @Override
            public void run() {
                mDictionaryModel.getData(DictionaryType.province, DictionaryType.city, DictionaryType.area);
            }
        });


        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });

        // A cached location fills the header texts only; their tags stay null until onGetData
        // finds the matching items, so onSure warns if pressed before data arrives.
        mLocation = App.getLocation();
        if (mLocation != null) {
            mDefaultPosition = true;
            mSelectedProvince.setText(mLocation.getProvince());
            mSelectedCity.setText(mLocation.getCity());
            mSelectedRegion.setText(mLocation.getDistrict());
        }
    }

    public void onSure() {
        // All three tags must be set; text alone, such as names from the cached location, is not
        // enough.
        if (mSelectedProvince.getTag() == null || mSelectedCity.getTag() == null || mSelectedRegion.getTag() == null) {
            showWarning("请选择区域");
        } else {
            ArrayList<DictionaryItem> regions = new ArrayList<>();
            regions.add((DictionaryItem) mSelectedProvince.getTag());
            regions.add((DictionaryItem) mSelectedCity.getTag());
            regions.add((DictionaryItem) mSelectedRegion.getTag());
            Intent data = new Intent();
            data.putExtra(KEY_SELECTED_REGION, regions);
            setResult(RESULT_OK, data);
            // Going back finishes the activity, so the caller receives the result set just above.
            onBackPressed();
        }
    }

    private void initToolBar() {

        setSupportActionBar(mToolBar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public void onGetData(DictionaryBean data) {
    }

    @Override
    public void onGetData(DictionaryBean2 data) {
        // The province list is the top level shown to the user; city and area data are kept for
        // lazy child lookup on clicks.
        DictionaryRootItem provinceRoot = data.getProvince();
        List<DictionaryItem> provinces = provinceRoot.getData();

        mCityData = data.getCity();
        mRegionData = data.getArea();

        // The tree is formatted before the location lookup and the getChildren calls below, which
        // read children of the province and city items.
        AddressCodeUtils.formatTreeData(data);
        if (mLocation == null) {
            mProvinceAdapter.setNewData(provinces);
            return;
        }
        // The location's ad code is mapped to the items under keys "p", "c" and "r" for province,
        // city and district.
        Map<String, DictionaryItem> dictionary = AddressCodeUtils.getCodes(mLocation.getAdCode(), provinces);
        DictionaryItem province = dictionary.get("p");
        DictionaryItem city = dictionary.get("c");
        DictionaryItem region = dictionary.get("r");
        mSelectedRegion.setTag(region);
        mSelectedCity.setTag(city);
        mSelectedProvince.setTag(province);

        mProvinceAdapter.setNewData(provinces);

        List<DictionaryItem> citys = province.getChildren();
        mCityAdapter.setNewData(citys);

        List<DictionaryItem> regions = city.getChildren();
        mRegionAdapter.setNewData(regions);

        // indexOf gives -1 for an item not in the list; setClickPosition turns that into 0, so the
        // first row is highlighted.
        int p = provinces.indexOf(province);
        int c = citys.indexOf(city);
        int r = regions.indexOf(region);

        mProvince.scrollToPosition(p);
        mProvinceAdapter.setClickPosition(p);

        mCity.scrollToPosition(c);
        mCityAdapter.setClickPosition(c);

        mRegion.scrollToPosition(r);
        mRegionAdapter.setClickPosition(r);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();

                break;
        }

        // Returning true consumes every menu selection, not only the home button.
        return true;
    }

    /**
     * Highlights one row, chosen by its layout position; clickPosition starts at 0, so the first
     * row is highlighted before any click.
     */
    public class RegionAdapter extends BaseQuickAdapter<DictionaryItem, BaseViewHolder> {
        private int clickPosition = 0;

        public RegionAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Negative positions clamp to 0, e.g. -1 from a failed indexOf becomes 0.
         * notifyDataSetChanged rebinds every row, which clears the old highlight.
         */
        public void setClickPosition(int position) {
            if (position < 0) {
                clickPosition = 0;
            } else {
                clickPosition = position;
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, DictionaryItem item) {
            TextView name = helper.getView(R.id.name);
            name.setText(item.getName());

            if (clickPosition == helper.getLayoutPosition()) {
                helper.itemView.setBackgroundResource(R.drawable.border_blue_left);
            } else {
                // The background is cleared explicitly because recycled rows may still carry the
                // highlight from an earlier binding.
                helper.itemView.setBackground(null);
            }
        }
    }
}
