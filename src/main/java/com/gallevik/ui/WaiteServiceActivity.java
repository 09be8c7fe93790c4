/*
 * Shows a list of service records that arrives with the starting Intent, then reloads that list
 * from a server endpoint when the user pulls to refresh. onCreate binds the views, and initDate
 * shows the loading layer, then getInfos builds the adapter from the Intent data and reveals the
 * main layout. A pull calls onRefresh and then getInfo, which issues a GET request. On success,
 * Gson parses the response and the shared adapter gets the new list. Pulling up to load more does
 * nothing.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.AllServiceAdapter;
import com.gallevik.app.R;
import com.gallevik.model.AllServiceInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.view.PullDownListView;
import com.gallevik.view.PullToRefreshLayout;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class WaiteServiceActivity  extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

	@Bind(R.id.get_back)LinearLayout getBack;
	@Bind(R.id.top_title)TextView topTitle;
	@Bind(R.id.top_commit)Button topCommit;
	@Bind(R.id.loading_ly)FrameLayout loadingLy;
	@Bind(R.id.pull_icon)ImageView pullIcon;
	@Bind(R.id.refreshing_icon)ImageView refreshingIcon;
	@Bind(R.id.state_tv)TextView stateTv;
	@Bind(R.id.state_iv)ImageView stateIv;
	@Bind(R.id.head_view)RelativeLayout headView;
	@Bind(R.id.msg_pull_lv)PullDownListView msgPullLv;
	@Bind(R.id.pullup_icon)ImageView pullupIcon;
	@Bind(R.id.loading_icon)ImageView loadingIcon;
	@Bind(R.id.loadstate_tv)TextView loadstateTv;
	@Bind(R.id.loadstate_iv)ImageView loadstateIv;
	@Bind(R.id.loadmore_view)RelativeLayout loadmoreView;
	@Bind(R.id.msg_refresh_view)PullToRefreshLayout msgRefreshView;
	@Bind(R.id.ll_main)LinearLayout llMain;

	/**
	 * This adapter is shared by getInfos and the refresh callback. The callback reuses it when
	 * present and builds one only if it is still null.
	 */
	AllServiceAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allservice);
		// Binding must come after setContentView and before initDate, because initDate touches the
		// bound fields.
		ButterKnife.bind(this);
		initDate();
	}

	private void initDate(){
		topTitle.setText("待付款");
		msgRefreshView.setOnRefreshListener(this);
		// The loading layer stays visible and the main layout stays hidden until getInfos swaps
		// them. Here that swap happens in the same call chain.
		loadingLy.setVisibility(View.VISIBLE);
		llMain.setVisibility(View.GONE);
		getInfos();
	}

	public void getInfos(){
		// The starting Intent must carry an AllServiceInfo parcel under "datas". No network call
		// is made on the first display.
		AllServiceInfo waiteserviceInfo=getIntent().getParcelableExtra("datas");
		adapter = new AllServiceAdapter(waiteserviceInfo.getData() ,this);
		msgPullLv.setAdapter(adapter);
		loadingLy.setVisibility(View.GONE);
		llMain.setVisibility(View.VISIBLE);
	}

	public void getInfo(){
		System.out.println("刷新啊刷新");
		HttpUtils.doGet(API.waitepayserviceApi, new RequestListener() {
			@Override
			public void onStart() {

			}
			@Override
			public void onSuccess(String response) {
				// refreshFinish(0) resets the pull header as a success, and it runs before
				// parsing. The error path passes 1 instead.
				msgRefreshView.refreshFinish(0);
				AllServiceInfo waiteserviceInfo= new Gson().fromJson(response, AllServiceInfo.class);
				// Normally true, because getInfos already built the adapter. The else branch
				// covers a refresh when no adapter exists yet.
				if(adapter != null){
					adapter.setList(waiteserviceInfo.getData());
				}else{
					adapter = new AllServiceAdapter(waiteserviceInfo.getData() , WaiteServiceActivity.this);
					msgPullLv.setAdapter(adapter);
				}
			}
			@Override
			public void onError(String errorMsg) {
				msgRefreshView.refreshFinish(1);
				Toast.makeText(WaiteServiceActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
			}
		},true);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		getInfo();
	}

	/**
	 * Left empty, so pulling up does not fetch further pages.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * top_commit is routed here but falls to the default branch. Only get_back has an effect,
	 * which is to close the screen.
	 */
	@OnClick({R.id.get_back ,R.id.top_commit})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.get_back:
				finish();
				break;
			default:
				break;
		}
	}

}
