/*
 * Shows the order list for one status filter. initData calls getOrder, which shows the loading
 * frame and requests the orders. When the reply comes, the frame is hidden and the main container
 * shown; on success the list is also filled from the parsed response. The status must be set
 * before the data loads.
 */
package com.gallevik.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gallevik.adapter.OrderAdapter;
import com.gallevik.app.R;
import com.gallevik.model.OrderListinfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class OrderFragment extends BaseFragment {

	@Bind(R.id.lv_list)
	ListView lvList;
	@Bind(R.id.loading_ly)
	FrameLayout loadingLy;
	@Bind(R.id.ll_main)
	LinearLayout llMain;
	private OrderListinfo listinfo;
	/**
	 * Defaults to 0. The value -1 means no filter, so the request then carries no status
	 * parameter.
	 */
	public int status =0;

	@Override
	protected void onCreateViewLS(Bundle savedInstanceState) {
		super.onCreateViewLS(savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_order, null);
		setContentView(view);
		ButterKnife.bind(this, view);

	}

	@Override
	protected void onResumeLS() {
		super.onResumeLS();
	}

	@Override
	protected void onDestroyViewLS() {
		super.onDestroyViewLS();
		ButterKnife.unbind(this);
	}

	@Override
	protected void initData() {
		super.initData();
		getOrder();
	}
	public void setStatus(int status) {
		this.status = status;
	}

	OrderAdapter adapter;
	public void getOrder(){
		// Example: status 2 gives "?status=2"; status -1 leaves parmes empty, so the URL has no
		// query.
		String parmes="";
		if (status!=-1){
			parmes="?status="+status;
		}
		loadingLy.setVisibility(View.VISIBLE);
		llMain.setVisibility(View.GONE);
		HttpUtils.doGet(API.reciveorretordersAPI+parmes, new RequestListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String response) {
				// Null means the view was unbound before the reply arrived, so no view is touched.
				if (loadingLy == null) {
					return;
				}
				loadingLy.setVisibility(View.GONE);
				llMain.setVisibility(View.VISIBLE);
				listinfo = new Gson().fromJson(response, OrderListinfo.class);
				adapter = new OrderAdapter(getContext(), listinfo);
				lvList.setAdapter(adapter);

			}

			@Override
			public void onError(String errorMsg) {
				if (loadingLy == null) {
					return;
				}
				loadingLy.setVisibility(View.GONE);
				// On error the container is shown without a new adapter, so the list keeps its
				// previous adapter, if any.
				llMain.setVisibility(View.VISIBLE);

			}
		},true);

	}
}
