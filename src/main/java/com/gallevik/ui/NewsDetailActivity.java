/*
 * Shows one news item either as a web page or as a list built from a detail request. initData
 * reads the item from the intent extra "datas", shows a waiting dialog, and picks the path by
 * whether the item has a URL. Without a URL, getNewsDetails fetches the detail JSON, parses it
 * with Gson and sets a NewDetailsAdatper on the list. With a URL, the dialog is dismissed at once
 * and the web view loads the page. The back control finishes with a slide-out animation.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.NewDetailsAdatper;
import com.gallevik.app.R;
import com.gallevik.model.NewInfo;
import com.gallevik.model.NewsDetailsInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.view.ProgressWebView;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class NewsDetailActivity extends BaseActivity {

    @Bind(R.id.top_title)
    TextView topTitle;//标题控件

    @Bind(R.id.top_commit)
    Button topCommit;

    @Bind(R.id.get_back)
    LinearLayout getBack;

    @Bind(R.id.detail_listview)
    ListView mDetailListview;

    @Bind(R.id.webview)
    ProgressWebView mWebview;

    /**
     * Created in initData and dismissed on either request outcome, or immediately on the URL path.
     */
    WaitingDialog  dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        dialog = new WaitingDialog(this);
        dialog.showInfo("加载中...");
        //设置标题
        topTitle.setText("资讯");

        NewInfo.DataEntity info = getIntent().getParcelableExtra("datas");
        // The item must be present in the intent; whether getUrl is null alone decides which of
        // the two views is visible.
        if (info.getUrl() == null) {
            mWebview.setVisibility(View.GONE);
            mDetailListview.setVisibility(View.VISIBLE);
            getNewsDetails(info.getId(), info);
        } else {
            dialog.dismiss();
            mWebview.setVisibility(View.VISIBLE);
            mDetailListview.setVisibility(View.GONE);
            mWebview.loadUrl(info.getUrl());
        }

    }


    @OnClick(R.id.get_back)
    void onClick() {
        finish();
        // Called after finish so the closing transition uses these animations.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }


    /**
     * 获取资讯详情
     */
    private void getNewsDetails(String id, final NewInfo.DataEntity dataEntity) {

        // The id is appended as the aid query parameter, so an id of 15 requests newsdetailAPI
        // followed by "?aid=15".
        HttpUtils.doGet(API.newsdetailAPI + "?aid=" + id, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                NewsDetailsInfo info = new Gson().fromJson(response, NewsDetailsInfo.class);
                // Only code 1 with non-null data fills the list; any other response leaves it
                // empty, with the dialog already dismissed.
                if (info.getCode() == 1 && info.getData() != null) {
                    NewDetailsAdatper adapter = new NewDetailsAdatper(NewsDetailActivity.this, info, dataEntity);
                    mDetailListview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
            }
        }, true);

    }


}
