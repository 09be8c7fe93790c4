/*
 * Drop-list dialog that offers to navigate to a fixed end point with the Amap, Baidu Map or
 * Tencent Map app. initContent runs init, which wires the cancel button, gives each installed
 * app's button a handler that launches that app by a URI scheme, and removes the buttons of apps
 * that are missing. Each launch first records an Arrive count for the shop id when one was given,
 * then dismisses the dialog.
 */
package com.gallevik.app.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.R;
import com.gallevik.app.bean.ShopCountType;
import com.gallevik.app.mvp.model.IShopCountModel;
import com.gallevik.app.mvp.model.imp.ShopCountModelImp;
import com.gallevik.app.utils.MobileUtils;
import com.gallevik.app.utils.T;

public class NavigationAppListDialog extends BaseDropListDialog implements View.OnClickListener {

    /**
     * These package names are used to check whether each app is installed. The Amap name also pins
     * the Amap intent to that package.
     */
    private final String PACKAGENAME_BAIDU_MAP = "com.baidu.BaiduMap";
    private final String PACKAGENAME_AMAP = "com.autonavi.minimap";
    private final String PACKAGENAME_TENCENT_MAP = "com.tencent.map";
    private Activity mContext;
    private LatLng mEndPoint;
    private Button mAmap;
    private Button mBaiduMap;
    private Button mGallevik;
    private Button mTencent;
    private View.OnClickListener mNoAppListener;
    private IShopCountModel mShopCountModel;
    /**
     * Shop id for counting. The two-argument constructor passes -1, and count skips every id below
     * 0.
     */
    private long mSid;

    public NavigationAppListDialog(@NonNull Activity context, LatLng endPoint, long sid) {
        super(context);
        this.mContext = context;
        this.mEndPoint = endPoint;
        this.mShopCountModel = new ShopCountModelImp();
        this.mSid = sid;
    }

    public NavigationAppListDialog(@NonNull Activity context, LatLng endPoint){
        this(context,endPoint,-1);
    }

    private void init() {
        ViewGroup buttonGroup = (ViewGroup) findViewById(R.id.button_group);
        // Toast text is "请安装" followed by the tapped button's label.
        mNoAppListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T.showShort(getContext(), "请安装" + ((TextView) v).getText());
            }
        };
        // The dialog's own onClick is set on all three map buttons here, but each branch below
        // replaces it with a launch or no-app listener.
        findViewById(R.id.cancel).setOnClickListener(this);
        mAmap = (Button) findViewById(R.id.amap);
        mBaiduMap = (Button) findViewById(R.id.baidu);
        mTencent = (Button) findViewById(R.id.tencent);
        mAmap.setOnClickListener(this);
        mBaiduMap.setOnClickListener(this);
        mTencent.setOnClickListener(this);
        setOutSideCancelable(true);

        if (MobileUtils.checkMapAppsIsExist(getContext(), PACKAGENAME_AMAP)) {
            mAmap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count();
                    // Amap's navi URI carries the latitude and longitude, with dev=0 and style=2.
                    String uri = "androidamap://navi?sourceApplication=示例应用&lat=" + mEndPoint.latitude +
                            "&lon=" + mEndPoint.longitude + "&dev=0&style=2";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.setPackage(PACKAGENAME_AMAP);
                    getContext().startActivity(intent);
                    dismiss();
                }
            });
        } else {
            mAmap.setOnClickListener(mNoAppListener);
            buttonGroup.removeView(mAmap);
        }
        if (MobileUtils.checkMapAppsIsExist(getContext(), PACKAGENAME_BAIDU_MAP)) {
            mBaiduMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count();
                    Intent intent = new Intent();
                    // The point is sent to Baidu Map declared as gcj02 coordinates. No package is
                    // set, so the system resolves the intent by its baidumap scheme.
                    String url = "baidumap://map/navi?coord_type=gcj02&location=";
                    url += mEndPoint.latitude + "," + mEndPoint.longitude;
                    intent.setData(Uri.parse(url));
                    getContext().startActivity(intent);
                    dismiss();
                }
            });
        } else {
            mBaiduMap.setOnClickListener(mNoAppListener);
            buttonGroup.removeView(mBaiduMap);
        }
        if (MobileUtils.checkMapAppsIsExist(getContext(), PACKAGENAME_TENCENT_MAP)) {
            mTencent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count();
                    // Tencent Map plans a driving route from the current location to the point.
                    // The intent is resolved by its qqmap scheme.
                    String url = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&" +
                            "tocoord=" + mEndPoint.latitude + "," + mEndPoint.longitude;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    getContext().startActivity(intent);
                    dismiss();
                }
            });
        } else {
            mTencent.setOnClickListener(mNoAppListener);
            mTencent.setVisibility(View.GONE);
            buttonGroup.removeView(mTencent);
        }
        // A toast reports that no navigation app is installed when one or no children remain in
        // the button group after the removals.
        if (buttonGroup.getChildCount() <= 1) {
            T.showShort(getContext(), "您没有安装导航软件");
        }
    }

    private void count() {
        // The count is recorded before the navigation activity starts, and only for a non-negative
        // shop id.
        if(mSid >= 0){
            mShopCountModel.count(mSid, ShopCountType.Arrive);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button still routes here, because the map buttons' listeners were
        // replaced in init.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.dialog_navigation_app;
    }

    @Override
    public void initContent() {
        init();
    }
}
