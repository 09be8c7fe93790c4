/*
 * Shows a navigation settings screen with three radio groups: route preference, voice prompt mode
 * and map mode. initData sets the title, creates a NavSettingInfo and attaches one change listener
 * per group. Each listener only records, in a boolean flag, that one of its group's known buttons
 * has been chosen. Nothing here persists the choices or reads the flags back.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gallevik.app.R;
import com.gallevik.view.SwitchView;

public class NavSettingActivity extends BaseActivity{
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.luxianpianhao)
    RadioGroup luxianpianhao;
    @Bind(R.id.bobaomoshi)
    RadioGroup bobaomoshi;
    @Bind(R.id.lianwangmoshi)
    RadioGroup lianwangmoshi;
    @Bind(R.id.lk_sv)
    SwitchView lkSv;
    private NavSettingInfo navSettingInfo;
    /**
     * All three flags start false and only ever become true. No branch sets one back to false, and
     * no code here reads which button was chosen.
     */
    private boolean lxischeck;
    private boolean bbischeck;
    private boolean lwischeck;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_setting);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        topTitle.setText("导航设置");
        navSettingInfo = new NavSettingInfo();
        // Every case sets the same value, so any of the three route buttons has the same effect.
        // An id with no case, such as -1 after a cleared check, leaves the flag unchanged. The
        // listener is attached after inflation, so a button checked in the layout does not trigger
        // it.
        luxianpianhao.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tuijian:
                        lxischeck = true;
                        break;
                    case R.id.gaosu:
                        lxischeck = true;
                        break;
                    case R.id.lessgaosu:
                        lxischeck = true;
                        break;
                }
            }
        });
        // Same pattern for the voice prompt group. Any of beginner, expert or mute sets bbischeck
        // to true.
        bobaomoshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.beginner:
                        bbischeck = true;
                        break;
                    case R.id.expert:
                        bbischeck = true;
                        break;
                    case R.id.mute:
                        bbischeck = true;
                        break;
                }
            }
        });
        // Same pattern for the map mode group. auto, day or night each set lwischeck to true.
        lianwangmoshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.auto:
                        lwischeck = true;
                        break;
                    case R.id.day:
                        lwischeck = true;
                        break;
                    case R.id.night:
                        lwischeck = true;
                        break;
                }
            }
        });
    }

    /**
     * Has no members. initData creates the only instance, and nothing is stored in it.
     */
    class NavSettingInfo{
    }
}
