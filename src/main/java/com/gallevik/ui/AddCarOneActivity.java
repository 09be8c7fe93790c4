/*
 * Lets the user search car types by name and pick one, then either returns the choice to the
 * caller or passes it forward to AddCarTwoActivity. onCreate inflates the layout, binds the views
 * and runs initData, which hides the top bar when the launching intent has a getResult extra. The
 * search button calls getTypeInfo, whose GET response fills carList and the list adapter.
 * onItemClick then reads carList at the tapped position, so it relies on a search having filled
 * that list. The getResult extra decides both the top bar's visibility and where the chosen item
 * goes.
 */
package com.gallevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.gallevik.adapter.CarTypeAdapter;
import com.gallevik.app.R;
import com.gallevik.model.CarTypeInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.net.URLEncoder;
import java.util.List;

public class AddCarOneActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.car_search)
    ClearEditText carSearch;
    @Bind(R.id.bt_search)
    Button btSearch;
    @Bind(R.id.car_lv)
    ListView carLv;
    @Bind(R.id.cartype_loading_ly)
    LinearLayout cartypeLoadingLy;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Created in initData and reused by onItemClick on the forward path; the result path builds
     * its own Bundle.
     */
    Bundle bundle;
    CarTypeAdapter adapter;
    /**
     * The inflated root, kept so ChhUtils.hideInput can be given a view after a successful search.
     */
    private View view;
    /**
     * Types from the latest search that returned a non-empty list; null until then, and replaced
     * whole by each such search.
     */
    List<CarTypeInfo.DataEntity.TypesEntity> carList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.add_car_one, null);
        setContentView(view);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        topTitle.setText("选择品牌");
        bundle = new Bundle();
        // Any non-null getResult value hides llTop; a missing extra leaves it visible.
        if (getIntent().getStringExtra("getResult") != null) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.get_back, R.id.bt_search})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.bt_search:
                // Only exactly empty text is rejected; whitespace-only text still goes to
                // getTypeInfo.
                if (carSearch.getText().toString().equals("")) {
                    ToastUtils.show("车型不能为空", 3);
                    return;
                }
                // Exceptions from building or sending the request are only printed, with nothing
                // shown to the user.
                try {
                    getTypeInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    public void getTypeInfo() throws Exception {
        // Loading is shown and the list hidden before the request; every branch of onSuccess and
        // onError hides loading again, but only some make the list visible.
        cartypeLoadingLy.setVisibility(View.VISIBLE);
        carLv.setVisibility(View.GONE);
        // The query is URL-encoded as UTF-8, so a name such as "a b" is sent as searchname=a+b.
        HttpUtils.doGet(API.typeinfoApi + "?searchname=" + URLEncoder.encode(carSearch.getText()
                .toString(), "UTF-8"), new RequestListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String response) {
                LogUtils.I("获取车型-----" + response);
                CarTypeInfo mCarTypeInfo = new Gson().fromJson(response,
                        CarTypeInfo.class);
                // Code 1 is the only value treated as success; with null data the list stays
                // hidden and a toast is shown.
                if (mCarTypeInfo.getCode() == 1) {
                    if (mCarTypeInfo.getData() == null) {
                        cartypeLoadingLy.setVisibility(View.GONE);
                        ToastUtils.show("没有数据", 3);
                    } else {
                        // The list and adapter are replaced only when types is non-null and
                        // non-empty. Otherwise the loading view is hidden and a message is shown.
                        if (mCarTypeInfo.getData().getTypes() != null && mCarTypeInfo.getData().getTypes().size() > 0) {
                            cartypeLoadingLy.setVisibility(View.GONE);
                            carLv.setVisibility(View.VISIBLE);
                            carList = mCarTypeInfo.getData().getTypes();
                            adapter = new CarTypeAdapter(AddCarOneActivity.this, carList);
                            carLv.setAdapter(adapter);
                            // The soft keyboard is hidden only when results are actually shown.
                            ChhUtils.hideInput(AddCarOneActivity.this, view);
                        } else {
                            cartypeLoadingLy.setVisibility(View.GONE);
                            ToastUtils.show("没有数据", 3);
                        }
                    }
                } else {
                    // On any code other than 1 the list is shown again with its previous adapter
                    // untouched, so results from an earlier search stay visible and clickable.
                    ToastUtils.show("获取失败", 3);
                    cartypeLoadingLy.setVisibility(View.GONE);
                    carLv.setVisibility(View.VISIBLE);
                    TextView tv = new TextView(AddCarOneActivity.this);
                    tv.setText("没有数据");
                    carLv.setEmptyView(tv);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Handled the same as a code other than 1: earlier results, if any, remain in
                // carList and the adapter.
                ToastUtils.show("获取失败", 3);
                cartypeLoadingLy.setVisibility(View.GONE);
                carLv.setVisibility(View.VISIBLE);
                TextView tv = new TextView(AddCarOneActivity.this);
                tv.setText("没有数据");
                carLv.setEmptyView(tv);

            }
        }, true);

    }

    @OnItemClick(R.id.car_lv)
    void onItemClick(int position) {
        // With a non-empty getResult, the chosen type goes back to the caller under "datas";
        // otherwise it goes forward in the shared bundle.
        if (ChhUtils.isNotEmpty(getIntent().getStringExtra("getResult"))) {
            Intent intent = new Intent(AddCarOneActivity.this,
                    UpdateCarActivity.class);
            Bundle bundle = new Bundle();
            // position indexes carList, the same list given to the current adapter, so it matches
            // the tapped row.
            bundle.putParcelable("datas", carList.get(position));
            intent.putExtras(bundle);
            // The result must be set before finish so the caller receives it with result code 2.
            setResult(2, intent);
            finish();
        } else {
            bundle.putParcelable("datas", carList.get(position));
            ChhUtils.SwitchActivity(AddCarOneActivity.this,
                    AddCarTwoActivity.class, bundle);
            finish();
        }

    }
}
