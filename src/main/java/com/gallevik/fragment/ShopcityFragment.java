/*
 * Shows a shop screen with two parts: a category list loaded by brand or by kind, and a
 * three-column staggered grid of goods loaded either by category id or by a typed search. initData
 * sets up the type popup, the list, the grid and the refresh listener, then requests categories.
 * Tapping a category or searching builds a query string in parmes and passes it to
 * getRecyclerInfo. Both requests post LOADSHOW before they start and LOADDISMIS when they end, and
 * the handler swaps the loading frame with the main layout. Pull-to-refresh repeats the last
 * parmes after a two-second delay.
 */
package com.gallevik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.AbstractSpinerAdapter;
import com.gallevik.adapter.RefreshRecyclerAdapter;
import com.gallevik.adapter.ShopcityLVAdapter;
import com.gallevik.app.R;
import com.gallevik.model.GoodsListInfo;
import com.gallevik.model.GoodsTypeListInfo;
import com.gallevik.ui.GoodsDetailActivity;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.SpacesItemDecoration;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.MyRecyclerView;
import com.gallevik.view.PullToRefreshLayout;
import com.gallevik.view.SpinerPopWindow;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class ShopcityFragment extends BaseFragment implements AdapterView.OnItemClickListener{
  /**
   * ShopcityFragment$$ViewBinder assigns these fields in onCreateViewLS and resets them to null in
   * onDestroyViewLS. Outside that window they are null.
   */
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
  @Bind(R.id.recycler)
  MyRecyclerView recycler;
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
  @Bind(R.id.refresh_view)
  PullToRefreshLayout refreshView;
  @Bind(R.id.tv_shoporgoods)
  TextView tvShoporgoods;
  @Bind(R.id.cet_input)
  ClearEditText cetInput;
  @Bind(R.id.ll_sherch)
  LinearLayout llSherch;
  @Bind(R.id.ll_serchshop)
  LinearLayout llSerchshop;
  @Bind(R.id.loading_ly)
  FrameLayout loadingLy;
  @Bind(R.id.ll_main)
  LinearLayout llMain;
  @Bind(R.id.top_title)
  TextView topTitle;
  @Bind(R.id.top_commit)
  Button topCommit;
  @Bind(R.id.sp_tx)
  TextView spTx;
  @Bind(R.id.lv_typelist)
  ListView lvTypelist;
  @Bind(R.id.get_back)
  LinearLayout getBack;
  @Bind(R.id.rl_type)
  RelativeLayout rlType;
  @Bind(R.id.iv_serchgoods)
  ImageView ivSerchgoods;
  /**
   * Set in initData; the request callbacks use it for the adapters, the toasts and the activity
   * switch.
   */
  private Context context;
  private SpinerPopWindow typeWindow;//分类窗口
  private ShopcityLVAdapter adapter;//分类适配器
  TypeAdapter typeAdapter;
  /**
   * initData fills this with two labels, and a label's position is the value stored in typeindex.
   */
  List<String> typeList = new ArrayList<String>();
  /**
   * 0 means by brand and 1 means by kind, in the same order as typeList. It is sent as the type
   * query; listTypeindex, the type of the list last received, picks PP or ZL in onItemClick.
   */
  int typeindex = 0;//类型索引
  /**
   * This changes only when a category reply succeeds. After a failed request it still describes
   * the list on screen, even though typeindex has already moved.
   */
  private int listTypeindex = 0;//listinfo对应的类型索引
  /**
   * This is null until the first category reply arrives; onItemClick reads it by position.
   */
  GoodsTypeListInfo listinfo;
  RefreshRecyclerAdapter recyclerAdapter;
  /**
   * Each goods reply replaces this. The item-click listener reads the field at tap time, so a tap
   * always uses the latest data.
   */
  GoodsListInfo goodsListInfo;
  /**
   * Holds the last query string, which always starts with "?". It stays null until the first
   * search or category tap, and refresh skips the reload while it is null.
   */
  private String parmes;
  public final static String PP = "pp";//品牌
  public final static String ZL = "zl";//种类
  public final static String SHOP = "shop";//店铺
  public final static String TITLE = "title";//商品名
  /**
   * These four codes share the handler's single what space, so they must stay distinct.
   */
  public final static int LOADSHOW =2;//显示
  public final static int LOADDISMIS =3;//隐藏
  public final static int SERCHGOODS = 0;//搜索商品
  public final static int SERCHSHOP = 1;//搜索店铺

  /**
   * Android recreates fragments through a public no-argument constructor, so any state has to come
   * from initData rather than from here.
   */
  public ShopcityFragment() {

  }

  @Override
  protected void onCreateViewLS(Bundle savedInstanceState) {
    super.onCreateViewLS(savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_shopcity, null);
    setContentView(view);
    // Binding runs after setContentView, so every field points into the view this fragment
    // actually shows.
    ButterKnife.bind(this, view);
  }
  @Override
  protected void onDestroyViewLS() {
    super.onDestroyViewLS();
    ButterKnife.unbind(this);
  }

  @Override
  protected void initData() {
    super.initData();
    context=getContext();
    topTitle.setText("商城");
    typeWindow = new SpinerPopWindow(getActivity());
    typeAdapter = new TypeAdapter(getActivity());
    String[] types = {"按品牌", "按种类"};
    for (int i = 0; i < types.length; i++) {
      typeList.add(types[i]);
    }
    typeAdapter.refreshData(typeList, 0);
    typeWindow.setAdatper(typeAdapter);
    typeWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

      public void onItemClick(int pos) {
        // Picking the entry that is already selected does nothing, so no duplicate category
        // request is sent.
        if (typeindex != pos) {
          spTx.setText(typeList.get(pos));
          typeindex = pos;
          getTypeListinfo();
        }
      }
    });
    lvTypelist.setOnItemClickListener(this);
    recycler.addItemDecoration(new SpacesItemDecoration(12));
    // The grid has three vertical columns, with a spacing of 12 between items.
    recycler.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
    //设置刷新监听
    refreshView.setOnRefreshListener(new MyListener());
    //get数据
    getTypeListinfo();
  }

  /**
   * 获取商品列表
   */
 public void getRecyclerInfo(String parmes){
   // The main layout stays hidden from this point until onSuccess or onError posts LOADDISMIS.
   handler.sendEmptyMessage(LOADSHOW);
   // parmes already carries the "?", so it is appended straight to the path. For example, "?pp=7"
   // gives goodslistAPI + "?pp=7".
   HttpUtils.doGet(API.goodslistAPI + parmes, new RequestListener() {
     @Override
     public void onStart() {

     }

     @Override
     public void onSuccess(String response) {
       handler.sendEmptyMessage(LOADDISMIS);
       goodsListInfo = new Gson().fromJson(response, GoodsListInfo.class);
       // The first reply creates the adapter and attaches it. Later replies only swap in the new
       // list through setList, so the RecyclerView keeps a single adapter.
       if (recyclerAdapter == null) {
         recyclerAdapter = new RefreshRecyclerAdapter(context,goodsListInfo.getData());
         recycler.setAdapter(recyclerAdapter);

       } else {
         recyclerAdapter.setList(goodsListInfo.getData());
       }
       // The listener is set again on every reply; the same effect comes from the field being read
       // when an item is tapped.
       recyclerAdapter.setOnItemClickLitener(new RefreshRecyclerAdapter.OnItemClickLitener() {
         @Override
         public void onItemClick(View view, int position) {
           System.out.println(goodsListInfo.getData().get(position).getFilepath()+"==========");
             Bundle bundle = new Bundle();
           // The tapped item goes to GoodsDetailActivity as a Parcelable stored under the key
           // "datas".
           bundle.putParcelable("datas", goodsListInfo.getData().get(position));
             ChhUtils.SwitchActivity(context, GoodsDetailActivity.class, bundle);
         }
       });

     }

     @Override
     public void onError(String errorMsg) {
       // The error path also posts LOADDISMIS, so the main layout comes back even when the request
       // fails.
       handler.sendEmptyMessage(LOADDISMIS);
       Toast.makeText(context,"数据获取失败",Toast.LENGTH_LONG).show();
     }
   }, true);
 }
  /**
   * 获取分类数据
   */
  public void getTypeListinfo() {
    handler.sendEmptyMessage(LOADSHOW);
    // This captures the type at send time, so listTypeindex matches the list actually received.
    // For example, a brand request (0) is sent and the user then switches to kind; when the brand
    // reply lands, listTypeindex becomes 0 and taps use "pp".
    final int type = typeindex;
    HttpUtils.doGet(API.goodsTypeListAPI + "?type=" + typeindex, new RequestListener() {
      @Override
      public void onStart() {

      }
      @Override
      public void onSuccess(String response) {
        handler.sendEmptyMessage(LOADDISMIS);
        listinfo = new Gson().fromJson(response, GoodsTypeListInfo.class);
        listTypeindex = type;
        // A new adapter is built for every reply, replacing the previous one on the list.
        adapter = new ShopcityLVAdapter(listinfo.getData(), context);
        lvTypelist.setAdapter(adapter);
        adapter.notifyDataSetChanged();
      }
      @Override
      public void onError(String errorMsg) {
        handler.sendEmptyMessage(LOADDISMIS);
        Toast.makeText(context,"数据加载失败",Toast.LENGTH_LONG).show();
      }
    }, true);
  }

  @OnClick({R.id.rl_type, R.id.ll_sherch, R.id.iv_serchgoods,R.id.ll_serchshop, R.id.get_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_type:
        showSpinWindow(typeWindow, rlType);
        break;
      case R.id.ll_sherch://搜索
        // The key follows the label's current text: if it equals shopcity_goods the term is sent
        // under "shop", otherwise under "title". URLEncoder.encode turns the input "a b" into
        // "?title=a+b", so spaces and ampersands in the term cannot split the query.
        if(tvShoporgoods.getText().toString().equals(getString(R.string.shopcity_goods))){//搜店铺
          parmes = "?" + SHOP + "=" +URLEncoder.encode(cetInput.getText().toString());
        }else{//搜商品
          parmes = "?" + TITLE + "=" + URLEncoder.encode(cetInput.getText().toString());
        }
        getRecyclerInfo(parmes);
        ChhUtils.hideInput(context, view);
        break;
      case R.id.iv_serchgoods://搜索
        // This branch is the same as the ll_sherch branch above.
        if(tvShoporgoods.getText().toString().equals(getString(R.string.shopcity_goods))){//搜店铺
          parmes = "?" + SHOP + "=" +URLEncoder.encode(cetInput.getText().toString());
        }else{//搜商品
          parmes = "?" + TITLE + "=" + URLEncoder.encode(cetInput.getText().toString());
        }
        getRecyclerInfo(parmes);
        ChhUtils.hideInput(context, view);
        break;
      case R.id.ll_serchshop:
        // The toggle goes through the handler. The label shopcity_goods posts SERCHSHOP, which
        // sets the label to shopcity_shop, and the reverse happens for the other label. A label
        // matching neither string changes nothing.
        if(tvShoporgoods.getText().toString().equals(getString(R.string.shopcity_goods))){//切换店铺
          handler.sendEmptyMessage(SERCHSHOP);
        }else if(tvShoporgoods.getText().toString().equals(getString(R.string.shopcity_shop))){//切换商品
          handler.sendEmptyMessage(SERCHGOODS);
        }
        break;
      case R.id.get_back:
        // overridePendingTransition runs after finish, so the exit animation is the one that
        // slides to the right.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        break;
      default:
        break;
    }
  }

  /**
   * 显示分类框
   *
   * @param pop
   * @param view
   */
  private void showSpinWindow(SpinerPopWindow pop, View view) {
    // The popup is made as wide as its anchor before it drops down beneath it.
    pop.setWidth(view.getWidth());
    pop.showAsDropDown(view);
  }

  /**
   * 分类框适配器
   */
  class TypeAdapter extends AbstractSpinerAdapter<String> {

    public TypeAdapter(Context context) {
      super(context);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    GoodsTypeListInfo.DataBean info = listinfo.getData().get(position);
    // The branch uses listTypeindex, not typeindex, so the key matches the list being tapped. For
    // example, listTypeindex 1 with item id 7 gives "?zl=7".
    if (listTypeindex == 0) {
      parmes = "?" + PP + "=" + info.getId();
    } else {
      parmes = "?" + ZL + "=" +info.getId();
    }
    getRecyclerInfo(parmes);
  }

  /**
   * 刷新
   */
  class MyListener implements PullToRefreshLayout.OnRefreshListener {

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
      // 下拉刷新操作
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          // The view may be destroyed during the two-second delay, and then refreshView is null.
          if (refreshView == null) {
            return;
          }
          if (parmes != null) {
            getRecyclerInfo(parmes);
          }
          refreshView.refreshFinish(0);
        }
      }.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
      // 加载操作
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          refreshView.loadmoreFinish(0);
        }
      }.sendEmptyMessageDelayed(0, 2000);
    }
  }

  /**
   * The no-argument Handler binds to the looper of the thread that constructs this fragment, and
   * the request callbacks post their UI changes through it.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // A message can arrive after unbind has nulled the views; this check drops it instead of
      // touching a null field.
      if (llMain == null) {
        return;
      }
      switch (msg.what) {
        case SERCHGOODS://搜索商品
          // The SERCHGOODS label is shopcity_goods, while its hint uses the shop string.
          tvShoporgoods.setText(R.string.shopcity_goods);
          cetInput.setHint(R.string.shopcity_input_shop);
          break;
        case SERCHSHOP://搜索店铺
          tvShoporgoods.setText(R.string.shopcity_shop);
          cetInput.setHint(R.string.shopcity_input_goods);
          break;
        case LOADSHOW://显示
          loadingLy.setVisibility(View.VISIBLE);
          llMain.setVisibility(View.GONE);
          break;
        case LOADDISMIS://隐藏
          loadingLy.setVisibility(View.GONE);
          llMain.setVisibility(View.VISIBLE);
          break;
      }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
      return super.sendMessageAtTime(msg, uptimeMillis);
    }
  };
}
