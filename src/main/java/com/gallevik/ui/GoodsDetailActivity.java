/*
 * Shows one product's details, taken from a parcelable in the launching intent, and lets the user
 * go back, add to cart or buy through a bottom popup. onCreate inflates and keeps the root view,
 * binds the fields, then fills them in InitDate. InitDate also builds a two-page pager of image
 * and parameter fragments whose tab indicator tracks swipes. The info set in InitDate is shared
 * with onClick.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallevik.adapter.TabFragmentAdapter;
import com.gallevik.app.R;
import com.gallevik.fragment.GoodsDetailImageFragment;
import com.gallevik.fragment.GoodsDetailParmsFragment;
import com.gallevik.model.GoodsInfo;
import com.gallevik.utils.ChhUtils;
import com.gallevik.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity {
    /**
     * The root view is kept after inflation so onClick can anchor the purchase popup to it.
     */
    private View parentView;
    private GoodsInfo info;
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.in_shopcar)
    LinearLayout inShopcar;
    @Bind(R.id.iv_shop_mai)
    ImageView ivShopMai;
    @Bind(R.id.buy_liji)
    RelativeLayout buyLiji;
    @Bind(R.id.tab_bottom)
    LinearLayout tabBottom;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_zhaiyao)
    TextView tvZhaiyao;
    @Bind(R.id.tv_shopname)
    TextView tvShopname;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager pager;
    @Bind(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator mIndicator;

    public GoodsDetailActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activity_goods_detail, null);
        setContentView(parentView);
        // Binding must follow setContentView so the ids resolve, and InitDate must follow binding
        // because it writes to the bound fields.
        ButterKnife.bind(this);
        InitDate();
    }


    public void InitDate() {
        topTitle.setText("商品详情");
        // The product arrives as a parcelable under the extra key datas and is kept for the click
        // handlers.
        info = this.getIntent().getParcelableExtra("datas");
        System.out.println("商品详情     "+info.getId());
        Glide.with(this)
                .load("http://img.example" + info.getFilepath())
                .fitCenter()
                .into(ivImg);
        tvTitle.setText(info.getTitle());
        // Content is prefixed with spaces to indent its first line; when the helper reports it
        // empty, only the spaces are shown.
        if (ChhUtils.isNotEmpty(info.getContent())) {
            tvZhaiyao.setText("           " + info.getContent());
        } else {
            tvZhaiyao.setText("           ");
        }
        tvPrice.setText("￥" + info.getPrice());
        // Price falls back to getDj when it is null or empty. With a price of "", the text is
        // first "￥" and is then replaced by "￥" plus the dj value.
        if(info.getPrice() == null || info.getPrice().equals("")){
            tvPrice.setText("￥"+info.getDj());
        }
        tvShopname.setText(info.getPpname());


        String[] FrangmentTitle = new String[]{"图文详情", "商品参数"};
        mIndicator.setTitles(FrangmentTitle);
        List<Fragment> fragments = new ArrayList<Fragment>();
        GoodsDetailImageFragment goodsDetailImageFragment = new GoodsDetailImageFragment();
        goodsDetailImageFragment.setGid(info.getId());
        // An empty or null id falls back to gid, and the second setGid call overwrites the first
        // value.
        if(info.getId() == null || info.getId().equals("")){
            goodsDetailImageFragment.setGid(info.getGid());
        }
        fragments.add(goodsDetailImageFragment);
        GoodsDetailParmsFragment goodsDetailParmsFragment = new GoodsDetailParmsFragment();
        goodsDetailParmsFragment.setInfo(info);
        fragments.add(goodsDetailParmsFragment);
        // With only two pages, any limit of one or more already keeps both fragments alive.
        pager.setOffscreenPageLimit(2);  //设置缓存的前后page数量,避免page刷新

        pager.setAdapter(new TabFragmentAdapter(fragments, FrangmentTitle, getSupportFragmentManager(), this));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the fractional swipe progress to the indicator, for example position 0
                // with offset 0.5 midway through a swipe to the second tab. The other callbacks
                // stay empty.
                mIndicator.scroll(position, positionOffset);
            }

            public void onPageSelected(int position) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Back closes the screen. The cart and buy buttons open the same confirmation popup for info,
     * differing only in the mode argument 0 or 1, and show it at the bottom of parentView.
     */
    @OnClick({R.id.get_back, R.id.in_shopcar, R.id.buy_liji})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.in_shopcar:
                //加入购物车

                ChhUtils.confirmBuyWindow(GoodsDetailActivity.this, info, 0).showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.buy_liji:
                //立即购买
                ChhUtils.confirmBuyWindow(GoodsDetailActivity.this, info, 1).showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

}
