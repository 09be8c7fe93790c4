/*
 * Runs the services screen: a three-image banner, a service list fetched from the server, and an
 * entry per service that opens its own screen. initData sets the title, hides the back row, loads
 * the banner and starts the GET request, whose success handler parses the reply into mInfo. It
 * also posts a message that swaps the loading layer for the content after one second, whether or
 * not the reply has arrived. The detail entries read mInfo through content(), so a tap before a
 * successful reply passes null text. The banner cycles only between the start and stop callbacks.
 */
package com.gallevik.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.model.ADInfo;
import com.gallevik.model.VehicleInfo;
import com.gallevik.ui.BaoXianActivity;
import com.gallevik.ui.BaoYangActivity;
import com.gallevik.ui.CheGuanServiceActivity;
import com.gallevik.ui.JiuYuanActivity;
import com.gallevik.ui.LiuYanActivity;
import com.gallevik.ui.NianShenActivity;
import com.gallevik.ui.ShiGuActivity;
import com.gallevik.ui.StoreActivity;
import com.gallevik.ui.WeiXiuActivity;
import com.gallevik.ui.WeiZhangActivity;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.BannerCycleView;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class Waiter_Fragment extends BaseFragment {
    private static final String TAG = "Waiter_Fragment";
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.waiter_baoyang)
    LinearLayout waiterBaoyang;
    @Bind(R.id.waiter_weixiu)
    LinearLayout waiterWeixiu;
    @Bind(R.id.waiter_nianshen)
    LinearLayout waiterNianshen;
    @Bind(R.id.waiter_baoxian)
    LinearLayout waiterBaoxian;
    @Bind(R.id.waiter_weizhang)
    LinearLayout waiterWeizhang;
    @Bind(R.id.waiter_jiuyuan)
    LinearLayout waiterJiuyuan;
    @Bind(R.id.waiter_shigu)
    LinearLayout waiterShigu;
    @Bind(R.id.waiter_zixun)
    LinearLayout waiterZixun;
    @Bind(R.id.waiter_shangcheng)
    RelativeLayout waiterShangcheng;
    @Bind(R.id.waiter_cheguan)
    RelativeLayout waiterCheguan;
    @Bind(R.id.waiter_liuyan)
    RelativeLayout waiterLiuyan;
    @Bind(R.id.auto_bannre)
    BannerCycleView autoBannre;
    @Bind(R.id.loading_ly)
    FrameLayout loadingLy;
    @Bind(R.id.waiter_layout)
    LinearLayout waiterLayout;
    /**
     * One Bundle serves every click. Each detail branch overwrites "datas" before it switches
     * screens, so text from an earlier tap is replaced.
     */
    private Bundle mBundle;
    /**
     * Set only by a successful GET. It stays null before the reply and after an error, and then
     * keeps the last parsed value.
     */
    private AboutServerInfo mInfo;
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    private String[] imageUrls = {"http://api.banner-host.example/photo/banner/banner1.png",
            "http://api.banner-host.example/photo/banner/banner2.png",
            "http://api.banner-host.example/photo/banner/banner3.png"};
    /**
     * The Handler is bound to the thread that creates the fragment. Any message reveals the
     * content; the message's what value is not checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingLy.setVisibility(View.GONE);
            waiterLayout.setVisibility(View.VISIBLE);
        }
    };
    VehicleInfo vehicleInfo;

    @Override
    protected void onCreateViewLS(Bundle savedInstanceState) {
        super.onCreateViewLS(savedInstanceState);
        View mView = inflater.inflate(R.layout.waiter_fragment, null);
        setContentView(mView);
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void initData() {
        super.initData();
        mBundle = new Bundle();
        topTitle.setText("服务");
        // Hidden, since no click handler is bound to it in this fragment.
        getBack.setVisibility(View.GONE);
        // A local list with one ADInfo per entry of imageUrls, three in total.
        List<ADInfo> infos = new ArrayList<>();
        for (int i = 0; i < imageUrls.length; i++) {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls[i]);
            infos.add(info);
        }
        // The callback casts each object it receives to ADInfo, so the list passed here must hold
        // only ADInfo items.
        autoBannre.loadData(infos, new BannerCycleView.LoadImageCallBack() {
            @Override
            public ImageView loadAndDisplay(Object obj) {
                // Makes a new ImageView on each call. Glide loads the URL asynchronously and
                // scales the image to fit inside the view.
                ImageView imageView = new ImageView(getActivity());
                ADInfo adInfo = (ADInfo) obj;
                Glide.with(getActivity()).load(adInfo.getUrl()).fitCenter().into(imageView);
                return imageView;
            }
        });
        // The request runs alongside the one-second timer. The screen is shown either way, and
        // only a success changes mInfo, since onStart and onError do nothing.
        HttpUtils.doGet(API.fwlxAPI, new RequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String msg) {
                // Gson matches JSON keys to field names: code and data, and id, fwfl and content
                // in each entry. A missing key leaves 0 or null.
                mInfo = new Gson().fromJson(msg, AboutServerInfo.class);
            }

            @Override
            public void onError(String msg) {
            }
        }, true);
        // Message 1 arrives after 1000 ms; handleMessage then hides loadingLy and shows
        // waiterLayout.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onDestroyViewLS() {
        super.onDestroyViewLS();
        ButterKnife.unbind(this);
        // Removing message 1 stops a pending reveal from touching views that unbind has just
        // cleared.
        handler.removeMessages(1);
    }

    @OnClick({R.id.waiter_baoyang, R.id.waiter_weixiu, R.id.waiter_nianshen,
            R.id.waiter_baoxian, R.id.waiter_weizhang, R.id.waiter_jiuyuan,
            R.id.waiter_shigu, R.id.waiter_zixun, R.id.waiter_shangcheng,
            R.id.waiter_cheguan, R.id.waiter_liuyan})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.waiter_baoyang:
                // Entries read mInfo.getData() by fixed index. For example, index 0 is weixiu, 1
                // is baoyang, 2 is baoxian, 3 is jiuyuan, 4 is shigu, 5 is nianshen and 6 is
                // weizhang; a missing or shorter list passes null text.
                mBundle.putString("datas", content(1));
                ChhUtils.SwitchActivity(getActivity(), BaoYangActivity.class, mBundle);
                break;
            // Each detail branch follows the same steps: it puts the indexed service text under
            // "datas", then opens the matching screen with the shared bundle.
            case R.id.waiter_weixiu:
                mBundle.putString("datas", content(0));
                ChhUtils.SwitchActivity(getActivity(), WeiXiuActivity.class, mBundle);
                break;
            case R.id.waiter_nianshen:
                mBundle.putString("datas", content(5));
                ChhUtils.SwitchActivity(getActivity(), NianShenActivity.class, mBundle);
                break;
            case R.id.waiter_baoxian:
                mBundle.putString("datas", content(2));
                ChhUtils.SwitchActivity(getActivity(), BaoXianActivity.class, mBundle);
                break;
            case R.id.waiter_weizhang:
                mBundle.putString("datas", content(6));
                ChhUtils.SwitchActivity(getActivity(), WeiZhangActivity.class, mBundle);
                break;
            case R.id.waiter_jiuyuan:
                mBundle.putString("datas", content(3));
                ChhUtils.SwitchActivity(getActivity(), JiuYuanActivity.class, mBundle);
                break;
            case R.id.waiter_shigu:
                mBundle.putString("datas", content(4));
                ChhUtils.SwitchActivity(getActivity(), ShiGuActivity.class, mBundle);
                break;
            case R.id.waiter_zixun://拨打咨询电话
                // Placing a call needs CALL_PHONE at runtime. Without it the permission is
                // requested with code 17, and onRequestPermissionsResult places the call once it
                // is granted.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE}, 17);
                } else {
                    ChhUtils.MakingCalls(getActivity(), "0000-00000");
                }
                break;
            // These three screens get no bundle and do not read mInfo, so they open the same way
            // before the service list loads.
            case R.id.waiter_shangcheng:
                ChhUtils.SwitchActivity(getActivity(), StoreActivity.class, null);
                break;
            case R.id.waiter_liuyan:
                ChhUtils.SwitchActivity(getActivity(), LiuYanActivity.class, null);
                break;
            case R.id.waiter_cheguan:
                ChhUtils.SwitchActivity(getActivity(), CheGuanServiceActivity.class, null);
                break;
        }
    }

    /**
     * Content of the service at index, or null while the service list is missing or shorter.
     */
    private String content(int index) {
        // The checks run left to right, so each one runs only after the earlier value is known to
        // be non-null. For example, a list of 5 entries asked for index 6 gives 5 <= 6 and returns
        // null instead of throwing.
        if (mInfo == null || mInfo.getData() == null || mInfo.getData().size() <= index) {
            return null;
        }
        return mInfo.getData().get(index).getContent();
    }

    /**
     * Stops the banner's automatic cycling when the fragment stops; onFragmentStartLS restarts it,
     * so the two calls stay paired.
     */
    @Override
    protected void onFragmentStopLS() {
        super.onFragmentStopLS();
        autoBannre.stopImageCycle();
    }

    @Override
    protected void onFragmentStartLS() {
        super.onFragmentStartLS();
        autoBannre.startImageCycle();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 17) {
            // grantResults can be empty when the request is cancelled, so its length is checked
            // before the first result is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChhUtils.MakingCalls(getActivity(), "0000-00000");
                System.out.println("Yes");
            } else {
                // On denial a toast is shown and no call is placed. The user must tap the entry
                // again to be asked again.
                ToastUtils.show("请求权限被拒绝", 3);
                System.out.println("No");
            }
        }
    }

    /**
     * A static nested type, so Gson can create it without an enclosing fragment. It mirrors the
     * JSON reply of the service list request.
     */
    static class AboutServerInfo {

        private int code;
        private List<DataEntity> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        /**
         * One service entry. This fragment reads only its content, through content(index).
         */
        static public class DataEntity {
            private int id;
            private int fwfl;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getFwfl() {
                return fwfl;
            }

            public void setFwfl(int fwfl) {
                this.fwfl = fwfl;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
