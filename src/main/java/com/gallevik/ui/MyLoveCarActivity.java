/*
 * Hosts two tabbed pages, car details and alert settings, in a ViewPager tied to a TabLayout. The
 * top commit button is shown as a save button only while the second tab is selected, and a click
 * on it calls update on the alert fragment. initData builds both fragments, pairs them with TITLE
 * by index, and then installs its own tab listener.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.TabFragmentAdapter;
import com.gallevik.app.R;
import com.gallevik.fragment.CarMessageFragment;
import com.gallevik.fragment.LoveCarAlertFragment;

import java.util.ArrayList;
import java.util.List;

public class MyLoveCarActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.top_commit)
    Button topCommit;
    /**
     * The order must match the order the fragments are added in initData, since titles are paired
     * with pages by index.
     */
    private static final String[] TITLE = {"车辆信息", "提醒信息"};
    private CarMessageFragment carMessageFragment;
    private LoveCarAlertFragment loveCarAlertFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_love_car);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        topTitle.setText("我的爱车");
        List<Fragment> fragments = new ArrayList<>();
        carMessageFragment = new CarMessageFragment();
        loveCarAlertFragment = new LoveCarAlertFragment();
        fragments.add(carMessageFragment);
        fragments.add(loveCarAlertFragment);
        // With two pages, a limit of 2 keeps the page not on screen alive, so switching tabs does
        // not recreate either fragment or lose its unsaved input.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new TabFragmentAdapter(fragments, TITLE, getSupportFragmentManager(),this));
        // Links the tabs to the pager and fills the tabs from the adapter's titles.
        tablayout.setupWithViewPager(pager);
        // Setting this listener replaces the one setupWithViewPager installed, which is why
        // onTabSelected moves the pager to the tab's position itself.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
                // Index 1 is the alert page, matching the second entry in TITLE. Any other tab
                // hides the button and removes it from layout.
                if (tab.getPosition()==1) {
                    topCommit.setVisibility(View.VISIBLE);
                    topCommit.setText("保存");
                }else{
                    topCommit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.get_back, R.id.top_commit})
    void setOnClicks(View view){
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.top_commit:
                // This works only because initData keeps a reference to the same alert fragment
                // instance it gave to the pager adapter.
                loveCarAlertFragment.update();
                break;
        }
    }

    @Override
    public void onBackPressed() {
            super.onBackPressed();
    }
}
