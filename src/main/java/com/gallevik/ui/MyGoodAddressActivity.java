/*
 * Shows the current user's delivery addresses fetched from the server, and opens a screen to add
 * one. The list is fetched in onCreate and again in every onResume, so returning from the add
 * screen shows fresh data. During a fetch the loading frame is shown and the list container is
 * hidden; both callbacks swap them back. When launched with the boolean extra "getAdd" set,
 * tapping an address returns it as the parcelable "datas" with result code 2 and closes the
 * screen.
 */
package com.gallevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.MyAccoutAdapter;
import com.gallevik.app.R;
import com.gallevik.model.AddressInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.util.List;

/**
 * 我的收货地址
 */
public class MyGoodAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.account_address_lv)
    ListView accountAddressLv;
    @Bind(R.id.account_add_address)
    LinearLayout accountAddAddress;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.loading_ly)
    FrameLayout loadingLy;
    @Bind(R.id.ll_list)
    LinearLayout llList;
    /**
     * Holds the last parsed response. list is its data list and backs the adapter, so onItemClick
     * positions index into it.
     */
    private AddressInfo info;
    List<AddressInfo.DataBean> list;
    MyAccoutAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_good_address);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The title is a literal string, not a resource. The first fetch starts here, before onResume
     * runs its own.
     */
    private void initData() {
        topTitle.setText("收货地址");
        getAddresslist();
    }

    //每次回到页面都重新获取地址列表
    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume also follows onCreate, the first launch issues two requests. Whichever
        // finishes last sets the list.
        getAddresslist();
    }

    /**
     * Hides the list behind the loading frame, then issues a GET. The callbacks update views
     * directly, which assumes the listener is called on the main thread.
     */
    public void getAddresslist() {
        loadingLy.setVisibility(View.VISIBLE);
        llList.setVisibility(View.GONE);
        HttpUtils.doGet(API.goodadrressApi, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                loadingLy.setVisibility(View.GONE);
                llList.setVisibility(View.VISIBLE);
                // Gson maps the response body onto AddressInfo. A body without a data array leaves
                // list null, and the size check below would then throw.
                info = new Gson().fromJson(response, AddressInfo.class);
                list = info.getData();
                // A non-empty list gets a new adapter and the item-click listener. For an empty
                // list, the adapter is detached so rows from an earlier fetch disappear.
                if (list.size() > 0) {
                    adapter = new MyAccoutAdapter(MyGoodAddressActivity.this, list);
                    accountAddressLv.setAdapter(adapter);
                    // Set only on the non-empty branch. It stays attached after a later empty
                    // result, but the list view then has no rows to tap.
                    accountAddressLv.setOnItemClickListener(MyGoodAddressActivity.this);
                } else {
                    adapter = null;
                    accountAddressLv.setAdapter(null);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On failure, only the loading frame is hidden. Whatever adapter was set by an
                // earlier successful fetch stays visible.
                loadingLy.setVisibility(View.GONE);
                llList.setVisibility(View.VISIBLE);
            }
        }, true);
    }

    @OnClick({R.id.get_back, R.id.account_add_address})
    void setOnClicks(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.account_add_address:
                bundle = new Bundle();
                // Sends isedit=false to the modification screen. No address data is passed with
                // it.
                bundle.putBoolean("isedit", false);
                ChhUtils.SwitchActivity(this, ModificationAddressActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the adapter built over this same list, so it is in range as long as
        // list was not replaced without a new adapter.
        AddressInfo.DataBean ads = list.get(position);
        // A missing "getAdd" extra reads as false, so in plain browsing mode a tap does nothing.
        boolean getAdd = getIntent().getBooleanExtra("getAdd", false);
        if (getAdd) {
            // This intent is only a carrier for the result. Naming GoodsPayActivity as its target
            // does not start that screen, since it is passed to setResult.
            Intent intent = new Intent(this, GoodsPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("datas", ads);
            intent.putExtras(bundle);
            // Result code 2 and key "datas" are what the caller must check for when it reads the
            // chosen address.
            setResult(2, intent);
            finish();
        }
    }
}
