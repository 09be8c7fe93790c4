/*
 * Shows the car-keeper service screen: a membership card styled from the app theme for the user's
 * VIP level, a validity date and five service tiles. The date comes from the "date" intent extra
 * when present, otherwise from the logged-in user's VIP data. The first two tiles post a
 * HomeIndexEvent and a FilterStoreEvent and close the screen, the third posts only a
 * HomeIndexEvent and closes, the fourth opens IllegalDetailActivity for the user's vehicle and the
 * fifth passes a number to doCall.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.ThemeBean;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.VipCardItem;
import com.gallevik.app.eventbus.FilterStoreEvent;
import com.gallevik.app.eventbus.HomeIndexEvent;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.T;

import org.greenrobot.eventbus.EventBus;

public class CarkeeperActivity extends BaseActivity implements View.OnClickListener {
    private TextView mVipEffDate, mCardTitle;
    private ImageView mGoldCar;

    @Override
    public int initContent() {
        return R.layout.activity_carkeeper;
    }


    @Override
    public void initView() {
        // A null or empty extra means the date is built from the user's data below.
        String date = getIntent().getStringExtra("date");
        mVipEffDate = (TextView) findViewById(R.id.eff_date);
        mCardTitle = (TextView) findViewById(R.id.card_title);
        mGoldCar = (ImageView) findViewById(R.id.gold_car);
        setTitleText("车管家服务");

        if (TextUtils.isEmpty(date)) {
            UserBean user = App.getUserData().getUser();
            UserBean.VipBean vip = user.getVip();
            String txtDate = getString(R.string.txt_validity_day);
            // Only a VIP with an id above 0 gets a date after the label, formatted from
            // getVipFail; a missing VIP or an id of 0 or less shows the label alone.
            if (vip != null && vip.getId() > 0) {
                mVipEffDate.setText(txtDate + ":" + DateUtils.longToString(user.getVipFail()));
            } else {
                mVipEffDate.setText(txtDate);
            }
        } else {
            mVipEffDate.setText(date);
        }

        findViewById(R.id.group1).setOnClickListener(this);
        findViewById(R.id.group2).setOnClickListener(this);
        findViewById(R.id.group3).setOnClickListener(this);
        findViewById(R.id.group4).setOnClickListener(this);
        findViewById(R.id.group5).setOnClickListener(this);

        // Runs last because it styles mCardTitle and mVipEffDate, which are found above.
        setCard();
    }

    public void setCard() {
        try {
            // Any exception in this method, such as an unparseable color, is printed and the
            // remaining styling is skipped. A missing VIP is treated as level 0.
            UserBean.VipBean vip = App.getUserData().getUser().getVip();
            int vipLevel = vip != null ? vip.getId() : 0;// 等级可能为负数
            // Example: a level of -1 becomes 0, the same card as a user with no VIP.
            if (vipLevel < 0) vipLevel = 0;
            // A null item leaves the layout's own background and text colors.
            VipCardItem cardItem = App.getAppTheme().getViewCarItem(vipLevel);
            if (cardItem != null) {
                ImageUtils.loader(cardItem.getImg(), (ImageView) findViewById(R.id.card_background));
                // The item's font string is parsed as a color and applied to both the card title
                // and the date.
                int textColor = Color.parseColor(cardItem.getFont());
                mCardTitle.setTextColor(textColor);
                mVipEffDate.setTextColor(textColor);
            }
            // The theme's logo map is read with the key "card"; a logo marked default, or no logo,
            // hides the image with INVISIBLE, which keeps its space in the layout.
            ThemeBean.LogoBean logo = App.getAppTheme().getLogo().get("card");
            if (logo != null) {
                if (logo.isDefaults()) {
                    mGoldCar.setVisibility(View.INVISIBLE);
                } else {
                    mGoldCar.setVisibility(View.VISIBLE);
                    ImageUtils.loader(logo.getValue(), mGoldCar);
                }
            } else {
                mGoldCar.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group1:
                findStore("C03", "免费救援");
                break;
            case R.id.group2:
                findStore("B36", "24项安全检测");
                break;
            case R.id.group3:
                // Unlike findStore, this posts no FilterStoreEvent before closing.
                EventBus.getDefault().post(new HomeIndexEvent(2));
                onBackPressed();
                break;
            case R.id.group4:
                toIllegalDetail();
                break;
            case R.id.group5:
                doCall("0000-00000");
                break;
        }
    }

    private void findStore(String bizCode, String bizName) {
        // Posts the index event and then the store filter, and closes this screen after both are
        // posted.
        EventBus.getDefault().post(new HomeIndexEvent(1));
        EventBus.getDefault().post(new FilterStoreEvent(bizCode, bizName));
        onBackPressed();
    }

    private void toIllegalDetail() {
        // Not logged in goes to login; logged in without a vehicle opens CarBrandActivity and
        // shows a toast.
        if (App.isLogin()) {
            CarInfoBean carInfo = App.getUserData().getVehicle();
            if (carInfo != null) {
                Intent intent = new Intent(this, IllegalDetailActivity.class);
                // The vehicle's vid goes under "car_id", the key CarManageActivity also uses.
                intent.putExtra("car_id", carInfo.getVid());
                startActivity(intent);
            } else {
                to(CarBrandActivity.class);
                T.showShort(this, "请先添加车辆");
            }
        } else {
            toLogin();
        }
    }
}
