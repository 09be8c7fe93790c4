/*
 * Shows the articles of one news category as a pull-to-refresh list. initData runs once the views
 * are bound; it creates the waiting dialog, registers this fragment as refresh and item-click
 * listener and starts the first load. getInfos requests the article list filtered by status 2 and
 * by this fragment's type. Its callback replaces the list and the adapter and switches between the
 * loading frame, the list and the no-data text. The parent sets the type before the fragment
 * loads, and a tap on a row opens the detail screen with that entry.
 */
package com.gallevik.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gallevik.adapter.NewsListAdapter;
import com.gallevik.app.R;
import com.gallevik.model.NewInfo;
import com.gallevik.ui.NewsDetailActivity;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.view.PullDownListView;
import com.gallevik.view.PullToRefreshLayout;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class NewListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

	@Bind(R.id.pull_icon)
	ImageView pullIcon;
	@Bind(R.id.refreshing_icon)
	ImageView refreshingIcon;
	@Bind(R.id.state_tv)
	TextView stateTv;
	@Bind(R.id.state_iv)
	ImageView stateIv;
	@Bind(R.id.head_view)
	RelativeLayout headView;
	@Bind(R.id.msg_pull_lv)
	PullDownListView msgPullLv;
	@Bind(R.id.pullup_icon)
	ImageView pullupIcon;
	@Bind(R.id.loading_icon)
	ImageView loadingIcon;
	@Bind(R.id.loadstate_tv)
	TextView loadstateTv;
	@Bind(R.id.loadstate_iv)
	ImageView loadstateIv;
	@Bind(R.id.loadmore_view)
	RelativeLayout loadmoreView;
	@Bind(R.id.msg_refresh_view)
	PullToRefreshLayout msgRefreshView;
	@Bind(R.id.loading_ly)
	FrameLayout mLoadingLy;
	@Bind(R.id.not_data)
	TextView notData;
	/**
	 * Holds the entries currently shown. getInfos replaces the whole list, and onItemClick indexes
	 * into it by row position, so it must stay the same list the adapter was given.
	 */
	List<NewInfo.DataEntity> infos = new ArrayList<>();
	private NewsListAdapter adapter;
	/**
	 * Created in initData; a successful load that returns data dismisses it.
	 */
	WaitingDialog dialog;
	//资讯分类id，默认为0
	private int type=0;

	@Override
	protected void onCreateViewLS(Bundle savedInstanceState) {
		super.onCreateViewLS(savedInstanceState);
		// Inflated without a parent and handed to the base fragment through setContentView before
		// binding.
		View view = inflater.inflate(R.layout.fragment_new_list, null);
		setContentView(view);
		// Fills the @Bind fields; initData and the request callbacks rely on them.
		ButterKnife.bind(this, view);
	}

	@Override
	protected void onDestroyViewLS() {
		super.onDestroyViewLS();
		// Clears the bound fields. The callbacks' null checks detect this when a response arrives
		// after the view is gone.
		ButterKnife.unbind(this);
	}

	/**
	 * refresh is true only from onRefresh, where the pull gesture must be ended with
	 * refreshFinish; the first load passes false. Example: with type 3 the URL ends in
	 * ?status=2&type=3.
	 */
	public void getInfos(final boolean refresh) {
			HttpUtils.doGet(API.articlelistAPI+"?status=2&type="+getType(), new RequestListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String response) {
				// A response that arrives after onDestroyViewLS finds these fields null, and
				// returning here keeps the callback off the destroyed view.
				if (msgRefreshView == null) {
					return;
				}
				if (refresh){
					// 0 reports success to the refresh layout; the error path passes 1.
					msgRefreshView.refreshFinish(0);
				}
				NewInfo info = new Gson().fromJson(response, NewInfo.class);
				// total - 1 >= 0 means total >= 1, so a total of 0 shows the no-data text instead
				// of the list.
				if (info.getTotal()-1>=0){
					infos=info.getData();
					// A new adapter is built on each successful load, so the list shows the
					// entries from the latest response.
					adapter = new NewsListAdapter(getContext(), infos);
					msgPullLv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					dialog.dismiss();
					mLoadingLy.setVisibility(View.GONE);
					msgRefreshView.setVisibility(View.VISIBLE);
					notData.setVisibility(View.GONE);
				}else{
					mLoadingLy.setVisibility(View.GONE);
					notData.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (msgRefreshView == null) {
					return;
				}
				if (refresh){
					// A failed request ends a pending pull with state 1 and then shows the no-data
					// text, the same as an empty result.
					msgRefreshView.refreshFinish(1);
				}
				mLoadingLy.setVisibility(View.GONE);
				notData.setVisibility(View.VISIBLE);
			}
		}, true);

	}

	@Override
	protected void initData() {
		super.initData();
		dialog = new WaitingDialog(getContext());
		// The listeners are registered before the first request, so a pull or tap during loading
		// already reaches this fragment.
		msgRefreshView.setOnRefreshListener(this);
		msgPullLv.setOnItemClickListener(this);
		getInfos(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as an index into infos. The entry must be Parcelable to travel
		// in the bundle, where the detail screen receives it under the key "datas".
		NewInfo.DataEntity info = infos.get(position);
		Bundle bundle = new Bundle();
		bundle.putParcelable("datas", info);
		ChhUtils.SwitchActivity(getActivity(), NewsDetailActivity.class, bundle);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		getInfos(true);
	}


	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}

	public int getType() {
		return type;
	}

	/**
	 * Must be called before the first load. A later change affects only the next getInfos request.
	 */
	public void setType(int type) {
		this.type = type;
	}


}
