/*
 * Shows the shopping cart for StoreActivity.shopcarid as a list. getCarList fetches the order
 * items over HTTP, parses them with Gson into info, and creates or refreshes the
 * ShopcarListAdapter. The adapter's Boolean checkbox array drives onClick, which clears all
 * selections, deletes the checked items both on the server and locally, or passes them to
 * GoodsPayActivity. One Handler, also given to the adapter, switches between the loading overlay
 * and the content and toggles the bottom bar. Views are bound in onCreateViewLS and unbound in
 * onDestroyViewLS, so async callbacks test a bound view for null first.
 */
package com.gallevik.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.ShopcarListAdapter;
import com.gallevik.app.R;
import com.gallevik.model.GoodsInfo;
import com.gallevik.model.ListOrderItemsInfo;
import com.gallevik.ui.GoodsPayActivity;
import com.gallevik.ui.StoreActivity;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class ShopcarFragment extends BaseFragment {
	@Bind(R.id.get_back)
	LinearLayout getBack;
	@Bind(R.id.top_title)
	TextView topTitle;
	@Bind(R.id.top_commit)
	Button topCommit;
	@Bind(R.id.lv_list)
	ListView lvList;
	@Bind(R.id.ll_quxiao)
	LinearLayout llQuxiao;
	@Bind(R.id.ll_delete)
	LinearLayout llDelete;
	@Bind(R.id.ll_bottom)
	RelativeLayout llBottom;
	@Bind(R.id.tv_chosecount)
	TextView tvChosecount;
	@Bind(R.id.loading_ly)
	FrameLayout loadingLy;
	@Bind(R.id.rl_main)
	RelativeLayout rlMain;
	/**
	 * Holds the last parsed cart response; ll_delete reads server gids from it using the same
	 * index as the checkbox array.
	 */
	private ListOrderItemsInfo info;
	ShopcarListAdapter adapter;
	/**
	 * Message codes for handler: 0 and 1 hide and show the bottom bar, 2 and 3 show and hide the
	 * loading overlay over rlMain.
	 */
	public final static int BOTTOMGON = 0;
	public final static int BOTTOMVISIBLE = 1;
	public final static int LODINGSHOW = 2;
	public final static int LODINGDISMIS = 3;

   public ShopcarFragment() {
   }

	@Override
	protected void onCreateViewLS(Bundle savedInstanceState) {
		super.onCreateViewLS(savedInstanceState);
		View v = inflater.inflate(
				R.layout.fragment_shopcar, null);
		setContentView(v);
		ButterKnife.bind(this, v);

	}

	@Override
	protected void onResumeLS() {
		super.onResumeLS();
		// Refetches the cart on every resume; an adapter that already exists is refreshed rather
		// than replaced.
		getCarList();
	}

	@Override
	protected void onDestroyViewLS() {
		super.onDestroyViewLS();
		ButterKnife.unbind(this);
		// Once adapter is cleared, the next successful load builds a new adapter for the newly
		// bound lvList, and onClick ignores bottom actions until then.
		adapter = null;
	}

	@Override
	protected void initData() {
		super.initData();
		getCarList();
		topTitle.setText("购物车");
	}

	@OnClick({ R.id.ll_quxiao, R.id.ll_delete, R.id.ll_topay,R.id.get_back,R.id.ll_bottom})
	public void onClick(View view) {
		// Bottom actions wait until the list has loaded once, because adapter is only created in
		// getCarList's success callback.
		if (adapter == null && view.getId() != R.id.get_back) {
			return;
		}
		// This is null only for get_back before anything has loaded, the one case the guard above
		// lets through.
		Boolean[] ischeckds = adapter != null ? adapter.getIscheckds() : null;
		switch (view.getId()) {
		case R.id.ll_quxiao:
			// The flags are cleared in the adapter's own array, so notifyDataSetChanged redraws
			// every row unchecked.
			for (int i = 0; i < ischeckds.length; i++) {
				ischeckds[i] = false;
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.ll_delete:
			List<GoodsInfo> list = adapter.getList();
			List<GoodsInfo> removlist=new ArrayList<GoodsInfo>();
			RequestMap parmes=new RequestMap();
			// Index i is used in both list and info.getData(), so the flags must line up with
			// both. For example, flags [true,false,true] collect items 0 and 2 and put their gids
			// under "ogids".
			for (int i = 0; i < ischeckds.length; i++) {
				Boolean ischeckd = ischeckds[i];
				if(ischeckd){
					removlist.add(list.get(i));
					parmes.put("ogids", info.getData().get(i).getGid());
				}
			}
			parmes.put("oid",StoreActivity.shopcarid);
			// The request is sent before the local removal, and the list is updated without
			// waiting for the reply; deleteGood's onError reloads the cart.
			deleteGood(parmes);
			// Items are removed by object rather than by index, so earlier removals do not shift
			// the positions of later ones.
			for (int i = 0; i < removlist.size(); i++) {
				GoodsInfo removeinfo = removlist.get(i);
				if(list.contains(removeinfo)){
					list.remove(removeinfo);
				}
			}
			adapter.setList(list);
			break;
		case R.id.ll_topay:
			// pay keeps the full list length, so unchecked positions stay null; flags [false,true]
			// give [null, item 1]. Null flags count as unchecked here.
			Parcelable [] pay=new Parcelable[ischeckds.length];
			for (int i = 0; i < ischeckds.length; i++) {
				if(ischeckds[i]!=null&&ischeckds[i]){
					pay[i]=adapter.getItem(i);
				}
			}
			Bundle bundle=new Bundle();
			bundle.putParcelableArray("datas",pay);
			ChhUtils.SwitchActivity(getContext(),
					GoodsPayActivity.class,bundle);
			break;
		case R.id.get_back:
			// overridePendingTransition follows finish so the exit plays the left-to-right slide.
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		}
	}

	public void getCarList() {
		handler.sendEmptyMessage(LODINGSHOW);
		// Both success and error hide the loading overlay.
		HttpUtils.doGet(API.getorderlistitems+"?oid="+ StoreActivity.shopcarid, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
				// lvList is null once unbind has run, so a response that arrives after the view is
				// destroyed is dropped.
				if (lvList == null) {
					return;
				}
				handler.sendEmptyMessage(LODINGDISMIS);
	            // info is replaced on each load; a new adapter receives tvChosecount and this
	            // handler so it can post to the same handler.
	            info = new Gson().fromJson(response,ListOrderItemsInfo.class);
	            if(adapter==null){
		            adapter = new ShopcarListAdapter(info.getData(),getActivity(),tvChosecount,handler);
		            lvList.setAdapter(adapter);
	            }else{
		            adapter.setList(info.getData());
	            }
            }

            @Override
            public void onError(String errorMsg) {
				if (lvList == null) {
					return;
				}
				handler.sendEmptyMessage(LODINGDISMIS);
				Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        },true);
	}

	public void deleteGood(RequestMap parmes) {
		HttpUtils.doPost(API.deleteordergoodAPI,parmes,new RequestListener() {
            @Override
            public void onStart() {

            }

            // Nothing happens on success because onClick has already removed the items from the
            // list.
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(String errorMsg) {
				if (lvList == null) {
					return;
				}
				Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
				// Reloading puts the list back to the server's state after a failed delete.
				getCarList();
            }
        },true);
	}

	public Handler handler = new Handler() {

		// llBottom stands in as the check for all four views, because bind and unbind set them
		// together.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (llBottom == null) {
				return;
			}
			switch (msg.what) {
				case BOTTOMGON:
					llBottom.setVisibility(View.GONE);
					break;
				case BOTTOMVISIBLE:
					llBottom.setVisibility(View.VISIBLE);
					break;
				// The overlay and rlMain are always switched opposite to each other, so only one
				// of them is visible.
				case LODINGSHOW:
					loadingLy.setVisibility(View.VISIBLE);
					rlMain.setVisibility(View.GONE);
					break;
				case LODINGDISMIS:
					rlMain.setVisibility(View.VISIBLE);
					loadingLy.setVisibility(View.GONE);
					break;
			}
		};
	};
}
