/*
 * Shows a fuel-consumption statistics screen with two tabs, each backed by a fragment inside a
 * ViewPager. onCreate inflates the layout and binds the views, and then initData builds the
 * fragment list in the same order as the TITLE entries. It also links the TabLayout to the pager,
 * and the back button closes the screen.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.TabFragmentAdapter;
import com.gallevik.app.R;
import com.gallevik.fragment.AVGFuelFragment;
import com.gallevik.fragment.AmountOfFuelFragment;

import java.util.ArrayList;
import java.util.List;

public class Oil_WearActivity extends BaseActivity {

    @Bind(R.id.loading_ly)
    FrameLayout loadingLy;
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.oil_wear_tab)
    TabLayout oilWearTab;
    @Bind(R.id.pager)
    ViewPager pager;

    private AVGFuelFragment avgfuelfragment;//平均油耗
    private AmountOfFuelFragment offuelfragment;//日油耗总量
    private static final String[] TITLE = {"平均油耗", "日油耗总量"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oil__wear);
        // Binding must come after setContentView and before initData, because initData reads the
        // bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        topTitle.setText("油耗统计");
        List<Fragment> fragments = new ArrayList<>();
        avgfuelfragment = new AVGFuelFragment();
        offuelfragment = new AmountOfFuelFragment();
        fragments.add(avgfuelfragment);
        fragments.add(offuelfragment);
        // With TITLE.length being 2, the pager keeps the other page alive instead of rebuilding
        // its fragment on each switch.
        pager.setOffscreenPageLimit(TITLE.length);
        // Fragments are added in the same order as TITLE, so the average-consumption fragment is
        // page 0 and the daily-total fragment is page 1.
        pager.setAdapter(new TabFragmentAdapter(fragments, TITLE, getSupportFragmentManager(), this));
        oilWearTab.setupWithViewPager(pager);
        // Tapping a tab moves the pager to that tab's position; unselect and reselect need no
        // action.
        oilWearTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

    /**
     * Only get_back is routed here, and it finishes the activity.
     */
    @OnClick(R.id.get_back)
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
        }
    }
}
