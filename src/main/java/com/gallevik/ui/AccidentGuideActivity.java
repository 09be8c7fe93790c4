/*
 * Screen that sets its title and fills a ListView from two string-array resources, shigutext and
 * shiguimg, through AccidentGuideAdapter; it closes when the back view is tapped.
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

import com.gallevik.adapter.AccidentGuideAdapter;
import com.gallevik.app.R;

public class AccidentGuideActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout mGetBack;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.accident_lv)
    ListView mAccidentLv;

    AccidentGuideAdapter mAccidentGuideAdapter;
    String[] mTextList, mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accident_guide);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede initData, which writes to mTopTitle and mAccidentLv.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        mTopTitle.setText("事故指南");

        // The two arrays are read separately and passed side by side to the adapter; nothing here
        // checks that their lengths match.
        mTextList = getResources().getStringArray(R.array.shigutext);
        mImgList = getResources().getStringArray(R.array.shiguimg);

        mAccidentGuideAdapter = new AccidentGuideAdapter(this, mTextList, mImgList);
        mAccidentLv.setAdapter(mAccidentGuideAdapter);
    }

    @OnClick(R.id.get_back)
    void setOnClicks(View view) {
        // Only get_back is bound to this method, so that is the single case handled.
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;

        }
    }

}
