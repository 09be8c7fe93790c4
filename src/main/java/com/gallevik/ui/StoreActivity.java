/*
 * Hosts a three-tab store screen: a RadioGroup of tabs selects which of three fragments is visible
 * inside frame_main, and a server call stores a cart id in a static field. onCreate builds or
 * recovers the fragments, adds the first tab's fragment if it is not attached, and records the
 * visible fragment in mContent. onCheckedChanged then passes mContent and the tab's fragment to
 * switchFragment, which hides the old one and adds or shows the new one, so mContent must be
 * updated after every switch.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gallevik.app.R;
import com.gallevik.fragment.ShopcarFragment;
import com.gallevik.fragment.ShopcityFragment;
import com.gallevik.fragment.ShoporderFragment;
import com.gallevik.model.ResonseInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class StoreActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Shared by all instances; holds the data string of the last successful getCarid response and
     * stays null until one arrives.
     */
    public static String shopcarid;
    Fragment mContent;
    /**
     * Indexed by tab: 0 shop, 1 cart, 2 order; onCheckedChanged relies on this order.
     */
    Fragment[] fragments;
    @Bind(R.id.frame_main)
    FrameLayout frameMain;
    @Bind(R.id.tab_shop)
    RadioButton tabShop;
    @Bind(R.id.tab_shopcar)
    RadioButton tabShopcar;
    @Bind(R.id.tab_shoporder)
    RadioButton tabShoporder;
    @Bind(R.id.main_raidogroup)
    RadioGroup mainRaidogroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store);
        ButterKnife.bind(this);
        // Fragments are looked up by the tag they were added with, so after the activity is
        // recreated the attached instances are reused instead of duplicates being added to
        // frame_main.
        ShopcarFragment carFrg = (ShopcarFragment) getSupportFragmentManager().findFragmentByTag("tab_shopcar");
        if (carFrg == null) carFrg = new ShopcarFragment();
        ShopcityFragment shopcityFrg = (ShopcityFragment) getSupportFragmentManager().findFragmentByTag("tab_shopcity");
        if (shopcityFrg == null) shopcityFrg = new ShopcityFragment();
        ShoporderFragment shoporderFrg = (ShoporderFragment) getSupportFragmentManager().findFragmentByTag("tab_shoporder");
        if (shoporderFrg == null) shoporderFrg = new ShoporderFragment();
        fragments = new Fragment[]{shopcityFrg, carFrg, shoporderFrg};
        // With from null, switchFragment takes the add-only branch, which also tags the
        // fragment.
        if (!fragments[0].isAdded()) switchFragment(null, fragments[0], "tab_shopcity");
        mContent = fragments[0];
        // Picks an attached fragment that is not hidden; if none qualifies yet, the shop-tab
        // default set on the line above stays.
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden()) mContent = f;
        }
        mainRaidogroup.setOnCheckedChangeListener(this);
        // The response is parsed as ResonseInfo and only its data string is kept; onStart and
        // onError do nothing, so a failed request leaves shopcarid as it was.
        HttpUtils.doPost(API.getCarid, null, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                ResonseInfo res = new Gson().fromJson(result, ResonseInfo.class);
                shopcarid = res.getData();
            }

            @Override
            public void onError(String e) {

            }
        }, true);
    }


    /**
     * Target not yet added and a current fragment given: hide the current one and add the target
     * under tag; no current fragment: just add; target already added: hide the current one and
     * show the target. The tag is set only when adding, which is what lets onCreate find the
     * fragment again.
     */
    public void switchFragment(Fragment from, Fragment to, String tag) {
        if (from == null && to == null) {// fragment都没有，直接返回
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (!to.isAdded() && from != null) {// 目标fragment没有添加到事务中
            transaction.hide(from).add(R.id.frame_main, to, tag).commit();
        } else if (!to.isAdded() && from == null) {
            transaction.add(R.id.frame_main, to, tag).commit();
        } else {
            transaction.hide(from).show(to).commit();
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_shop:
                switchFragment(mContent, fragments[0], "tab_shopcity");
                mContent = fragments[0];
                break;
            case R.id.tab_shopcar:
                switchFragment(mContent, fragments[1], "tab_shopcar");
                mContent = fragments[1];
                break;
            case R.id.tab_shoporder:
                switchFragment(mContent, fragments[2], "tab_shoporder");

                mContent = fragments[2];
                break;
        }
    }
}
