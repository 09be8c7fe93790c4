/*
 * Lists fifteen service names and opens a details screen for the chosen one. initData copies
 * serviceNames into mList for CheGuanAdapter. onItemClick puts the row position and its name into
 * a shared bundle before starting CheGuanDetailsActivity.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.gallevik.adapter.CheGuanAdapter;
import com.gallevik.app.R;
import com.gallevik.utils.ChhUtils;

import java.util.ArrayList;
import java.util.List;

public class CheGuanServiceActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout mGetBack;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.cheguan_lv)
    ListView mCheguanLv;

    private CheGuanAdapter adapter;
    private List<String> mList;

    /**
     * The array order is the contract with CheGuanDetailsActivity, which maps each index to an
     * asset file, so reordering or inserting names here changes which text opens.
     */
    private String[] serviceNames = new String[]{
            "停复驶", "变更登记", "年审", "注册注销", "临时号牌", "换证",
            "补证", "补换号牌", "补换行驶证", "抵押及注销抵押", "过户",
            "违章处理", "驾驶证审验", "驾驶证注销", "扣分标准"
    };
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.che_guan_service);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // 填充服务列表,点击时把位置和标题传给详情页
        mTopTitle.setText("车管服务");

        // One bundle is reused for every click; each click overwrites both keys before the screen
        // is started.
        mBundle = new Bundle();

        mList = new ArrayList<>();
        for (int i = 0; i < serviceNames.length; i++) {
            mList.add(serviceNames[i]);
        }
        adapter = new CheGuanAdapter(this, mList);
        mCheguanLv.setAdapter(adapter);
    }

    @OnClick(R.id.get_back)
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
        }
    }

    @OnItemClick(R.id.cheguan_lv)
    void onItemClick(int position) {
        mBundle.putInt("position", position);
        mBundle.putString("title", serviceNames[position]);
        ChhUtils.SwitchActivity(this, CheGuanDetailsActivity.class,mBundle);
    }
}
