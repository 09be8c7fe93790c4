/*
 * Shows one service description. onCreate reads a title and a position from the launching intent.
 * initData then sets the title and maps the position to an asset file name whose text fills
 * mCheguanDetails. Positions 0 to 14 follow the order of the serviceNames list in
 * CheGuanServiceActivity, which launches this screen.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.R;
import com.gallevik.utils.ChhUtils;

import java.io.IOException;
import java.io.InputStream;

public class CheGuanDetailsActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout mGetBack;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.cheguan_details)
    TextView mCheguanDetails;

    private int position;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.che_guandetails);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        // Defaults to 0 when no "position" extra is present, so the first description is loaded.
        position = getIntent().getIntExtra("position", 0);
        initData();
    }

    @OnClick(R.id.get_back)
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.get_back:
                finish();
                break;
        }
    }

    private void initData() {
        // 根据传入的位置读取对应的说明文本
        mTopTitle.setText(title);
        // Each case picks an asset base name; for example, position 3 reads "zczx.txt". A position
        // outside 0 to 14 matches no case and leaves the text view as the layout set it.
        switch (position) {
            case 0:
                getText("tfs");
                break;
            case 1:
                getText("bgdj");
                break;
            case 2:
                getText("ns");
                break;
            case 3:
                getText("zczx");
                break;
            case 4:
                getText("lshp");
                break;
            case 5:
                getText("hz");
                break;
            case 6:
                getText("bz");
                break;
            case 7:
                getText("bhhp");
                break;
            case 8:
                getText("bhxsz");
                break;
            case 9:
                getText("dy");
                break;
            case 10:
                getText("gh");
                break;
            case 11:
                getText("wzcl");
                break;
            case 12:
                getText("jszsy");
                break;
            case 13:
                getText("jszzx");
                break;
            case 14:
                getText("kfbz");
                break;
        }
    }

    /**
     * Opens the name plus ".txt" from the app's assets and passes the stream to
     * ChhUtils.readTextFromSDcard, whose result becomes the details text.
     */
    private void getText(String name) {
        InputStream is = null;
        try {
            is = getAssets().open(name + ".txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String text = ChhUtils.readTextFromSDcard(is);
        mCheguanDetails.setText(text);
    }

}
