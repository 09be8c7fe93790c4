package com.gallevik.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.fragment.Car_Fragment;
import com.gallevik.fragment.Map_Fragment;
import com.gallevik.fragment.Me_Fragment;
import com.gallevik.fragment.New_Fragment;
import com.gallevik.fragment.Waiter_Fragment;
import com.gallevik.listeners.OnHeadlineSelectedListener;
import com.gallevik.model.MessageCountBean;
import com.gallevik.model.UserInfo;
import com.gallevik.model.VehicleInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.libs.http.RequestListener;

public class MainActivity extends AppCompatActivity implements
        RadioGroup.OnCheckedChangeListener,
        OnHeadlineSelectedListener {

    @Bind(R.id.main_raidogroup) RadioGroup mainRaidogroup;

    private Fragment mContent;
    private VehicleInfo.DataEntity.VehiclesEntity info;

    UserInfo userInfo = CheHHApplication.getInstance().getLoginUser();
    private boolean isExit = false;
    New_Fragment new_fragment;
    Car_Fragment car_fragment;
    Waiter_Fragment waiter_fragment;
    Map_Fragment map_fragment;
    Me_Fragment me_fragment;
    private BadgeView badgeView;
    Fragment[] ftlist;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0)
                isExit = false;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        badgeView = new BadgeView(this);
        new_fragment  = new New_Fragment();
        car_fragment = new Car_Fragment();
        waiter_fragment = new Waiter_Fragment();
        map_fragment = new Map_Fragment();
        me_fragment = new Me_Fragment();
        ftlist = new Fragment[]{new_fragment,car_fragment,waiter_fragment,map_fragment,me_fragment};
        switchFragment(null,ftlist[0],"tab_new");
        mContent = ftlist[0];
        mainRaidogroup.setOnCheckedChangeListener(this);
        getMessCount();
    }


   /*获取消息数量*/
    private void getMessCount(){
        HttpUtils.doGet(API.messagecountAPI, new RequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                MessageCountBean messageCountBean = new Gson().fromJson(response,MessageCountBean.class);
                if(messageCountBean.getData()!=0) {
                    badgeView.setBadgeMargin(0, 2, 5, 0);
                    badgeView.setBackgroundResource(R.drawable.badgeview_bg);
                    badgeView.setBadgeCount(messageCountBean.getData());
                    badgeView.setTargetView(mainRaidogroup);
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        },true);
    }
    @Override
    public void onBackPressed() {
        if(!isExit){
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        }else{
            CheHHApplication.getInstance().exit();
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_new:
                switchFragment(mContent, ftlist[0], "tab_new");
                mContent = ftlist[0] ;
                break;
            case R.id.tab_car:
                switchFragment(mContent,ftlist[1],"tab_car");
                mContent = ftlist[1];
                break;
            case R.id.tab_fuwu:
                switchFragment(mContent,ftlist[2],"tab_fuwu");
                mContent = ftlist[2];
                break;
            case R.id.tab_map:
                switchFragment(mContent,ftlist[3],"tab_map");
                mContent = ftlist[3];
                break;
            case R.id.tab_me:
                switchFragment(mContent, ftlist[4], "tab_me");
                mContent = ftlist[4] ;
                break;
        }
    }
    public void switchFragment(Fragment from, Fragment to,String tag) {
        if (!(from == null && to == null)) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (!to.isAdded() && from != null) {
                transaction.hide(from).add(R.id.frame_main, to, tag).commit();
            } else if(!to.isAdded() && from == null){
                transaction.add(R.id.frame_main, to).commit();
            }else{
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    public void onArticleSelected(Bundle bundle) {
        if(bundle!=null){
            info = bundle.getParcelable("datas");
            CheHHApplication.getInstance().getLoginUser().getData().setLicenseplatenumber(info.getLicenseplatenumber());
            CheHHApplication.getInstance().getLoginUser().getData().setVehicleid(info.getVehicleid());
            CheHHApplication.getInstance().getLoginUser().getData().setDeviceid(info.getDeviceid());
            Map_Fragment map_fragment = (Map_Fragment)getSupportFragmentManager().findFragmentByTag("tab_map");
            if(map_fragment!=null){
                map_fragment.updata();
            }
        }
    }
    //检测消息
    @Override
    protected void onResume() {
        super.onResume();
        if(badgeView!=null&&userInfo!=null&&getSupportFragmentManager().findFragmentByTag("tab_me")!=null){
            getMessCount();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(badgeView!=null&&userInfo!=null){
            getMessCount();
        }
    }
}
