/*
 * Shows the order screen as four swipeable pages under a tab bar. onCreateViewLS inflates the
 * layout and binds the views. initData then sets the title, builds one OrderFragment per tab
 * label, hands the pages and labels to a TabFragmentAdapter on the pager, and links the tab bar to
 * the pager. initData reads the bound views, so onCreateViewLS must run first; onDestroyViewLS
 * releases those views. The back row closes the host activity.
 */
package com.gallevik.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.TabFragmentAdapter;
import com.gallevik.app.R;

import java.util.ArrayList;
import java.util.List;

public class ShoporderFragment extends BaseFragment {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.new_wear_tab)
    TabLayout newWearTab;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.loading_ly)
    FrameLayout loadingLy;
    @Bind(R.id.top_commit)
    Button topCommit;
    /**
     * Filled in initData in tab order, so fragments.get(i) pairs with titles[i] in the adapter.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    String[] titles = new String[]{"全部", "待收货", "已完成", "退换货"};

    @Override
    protected void onCreateViewLS(Bundle savedInstanceState) {
        super.onCreateViewLS(savedInstanceState);
        View mView = inflater.inflate(R.layout.fragment_shoporder, null);
        setContentView(mView);
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void onDestroyViewLS() {
        super.onDestroyViewLS();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        topTitle.setText("订单");
        // A limit equal to the tab count keeps all four order pages alive while the user swipes,
        // so a page is not rebuilt when it is shown again.
        pager.setOffscreenPageLimit(titles.length);
        for (int i = 0; i < titles.length; i++) {
            OrderFragment fragment = new OrderFragment();
            // Each page gets a status by its tab index: 0 gives -1, 1 gives 1, 2 gives 5 and 3
            // gives 3. A fifth label would get a page with no setStatus call.
            if (i == 0) {
                fragment.setStatus(-1);
            } else if (i == 1) {
                fragment.setStatus(1);
            } else if (i == 2) {
                fragment.setStatus(5);
            } else if (i == 3) {
                fragment.setStatus(3);
            }
            fragments.add(fragment);
        }
        pager.setOffscreenPageLimit(titles.length);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pager.setAdapter(new TabFragmentAdapter(fragments, titles, getChildFragmentManager(), getContext()));
        newWearTab.setupWithViewPager(pager);
        // Selecting a tab moves the pager to that tab's position, so tab i shows fragments.get(i).
        newWearTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick({R.id.get_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                // overridePendingTransition only takes effect when it is called right after
                // finish; here it makes the screen slide out to the right.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }
}
