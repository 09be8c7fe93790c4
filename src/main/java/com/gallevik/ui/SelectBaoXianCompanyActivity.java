/*
 * Shows the logged-in user's plate number as the title and fills a grid with insurance companies
 * fetched from the server. The grid's item listener is attached right away, but the grid stays
 * empty until a successful response builds the adapter from the parsed list. A tap puts that
 * company's entry into a shared bundle under "datas", opens the insurance-type screen, and
 * registers this screen with the application without finishing it.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.BaoXianIconAdapter;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.BaoXianCompanyInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.util.List;

/**
 * 选择保险公司
 */

public class SelectBaoXianCompanyActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.select_baoxian_gridview)
    GridView selectBaoxianGridview;

    private BaoXianCompanyInfo info;
    private List<BaoXianCompanyInfo.DataEntity> baoxianIcon;
    BaoXianIconAdapter adapter;
    private Bundle bundle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_bao_xian_company);
        // Binding must come before initData, which writes to topTitle and the grid at once.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        bundle = new Bundle();
        topTitle.setText(CheHHApplication.getInstance().getLoginUser().getData().getLicenseplatenumber());
        HttpUtils.doGet(API.baoxianiconApi, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                info = new Gson().fromJson(t, BaoXianCompanyInfo.class);
                // Only code 1 fills the grid; any other code, or an error, leaves it empty with no
                // message.
                if (info.getCode() == 1) {
                    baoxianIcon = info.getData();
                    adapter = new BaoXianIconAdapter(SelectBaoXianCompanyActivity.this, baoxianIcon);
                    selectBaoxianGridview.setAdapter(adapter);
                }
            }

            @Override
            public void onError(String err) {

            }
        }, true);
        selectBaoxianGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes info's list, the same list the adapter shows, so it matches the
                // tapped cell; the one bundle is reused, so each tap overwrites "datas".
                bundle.putParcelable("datas", info.getData().get(position));
                ChhUtils.SwitchActivity(SelectBaoXianCompanyActivity.this, TypesOfInsuranceActivity.class, bundle);
                CheHHApplication.getInstance().addActivity(SelectBaoXianCompanyActivity.this);
            }
        });
    }

    /**
     * Only the back view is wired here, and it finishes the screen.
     */
    @OnClick({R.id.get_back})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.get_back:
                finish();
                break;
        }

    }
}
