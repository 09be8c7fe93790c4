/*
 * Runs the user's "me" screen: nickname, plate number, counts of pending-payment and all service
 * orders, an unread-message badge, and a popup list for switching the current vehicle. initData
 * fills the header from the login user, starts the message-count and vehicle-list requests, and
 * posts handler message 1 after one second. That message shows the module layout and starts both
 * service requests, whose success callbacks post messages 2 and 3 to write the counts. Clicks from
 * bound views pass through setOnClicks. Picking a vehicle updates the adapter, hands the vehicle
 * to the host activity through OnHeadlineSelectedListener and posts the choice to the server.
 */
package com.gallevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.SwitchAdapter;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.listeners.OnHeadlineSelectedListener;
import com.gallevik.model.AllServiceInfo;
import com.gallevik.model.CodeInfo;
import com.gallevik.model.MessageCountBean;
import com.gallevik.model.UserInfo;
import com.gallevik.model.VehicleInfo;
import com.gallevik.ui.AddCarOneActivity;
import com.gallevik.ui.AllserviceActivity;
import com.gallevik.ui.CarManageActivity;
import com.gallevik.ui.LoginActivity;
import com.gallevik.ui.MessageCenterActivity;
import com.gallevik.ui.MyAccountActivity;
import com.gallevik.ui.TouSuActivity;
import com.gallevik.ui.WaiteServiceActivity;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.SharedPreferencesUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ConfirmDialog;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import java.util.List;

public class Me_Fragment extends BaseFragment {
    @Bind(R.id.me_user_name)
    TextView meUserName;
    @Bind(R.id.me_car_number)
    TextView meCarNumber;
    @Bind(R.id.me_daifukuan)
    LinearLayout meDaifukuan;
    @Bind(R.id.me_all_server)
    LinearLayout meAllServer;
    @Bind(R.id.me_car)
    RelativeLayout meCar;
    @Bind(R.id.me_message)
    RelativeLayout meMessage;
    @Bind(R.id.me_account)
    RelativeLayout meAccount;
    @Bind(R.id.me_updata)
    RelativeLayout meUpdata;
    @Bind(R.id.me_tousu)
    RelativeLayout meTousu;
    @Bind(R.id.me_exit)
    RelativeLayout meExit;
    @Bind(R.id.me_app_version)
    TextView meAppVersion;
    @Bind(R.id.update)
    TextView update;
    @Bind(R.id.me_switch_car)
    Button meSwitchCar;
    @Bind(R.id.me_fm_root)
    FrameLayout meFmRoot;
    @Bind(R.id.loading_ly)
    FrameLayout loadingLy;//加载中界面
    @Bind(R.id.me_layout)
    LinearLayout meLayout;//四个小模块的布局
    @Bind(R.id.tv_waiteservice)
    TextView tvWaiteservice;
    @Bind(R.id.tv_allservice)
    TextView tvAllservice;
    private static final String TAG = "Me_Fragment";//Fragment TAG
    /**
     * Created in initData and shown and dismissed only by changeCar, so a vehicle switch requires
     * initData to have run.
     */
    private WaitingDialog dialog;
    /**
     * Vehicles from the last successful getCarList. This is the same list as
     * vehicleInfo.getData().getVehicles(), so one list position indexes both.
     */
    private List<VehicleInfo.DataEntity.VehiclesEntity> list;


    /**
     * Reused for the all-services extras and the logout extras, with a fresh Bundle built at each
     * use.
     */
    private Bundle mBundle;
    private VehicleInfo vehicleInfo;
    //fragment与activity之间传递数据的接口
    protected OnHeadlineSelectedListener mCallback;
    private SwitchAdapter adapter;

    /**
     * These hold the last parsed responses. They are passed as the "datas" parcelable on click and
     * counted by handler messages 2 and 3.
     */
    AllServiceInfo allServiceInfo;
    AllServiceInfo waitepayServiceInfo;
    /**
     * Stays null until initData runs, which onResumeLS relies on to skip polling before the screen
     * is set up.
     */
    UserInfo userInfo;
    Intent intent;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    /**
     * Stays null until a response reports a non-zero unread count.
     */
    private BadgeView badgeView;


    @Override
    protected void onResumeLS() {
        super.onResumeLS();
        // Re-polls the count on resume only once both the user and a badge exist. Until then, the
        // request from initData is the only fetch.
        if (null != badgeView && null != userInfo) {
            getMessCount();
        }
    }

    @Override
    protected void onPauseLS() {
        super.onPauseLS();
    }

    /**
     * 获取消息数量
     */
    private void getMessCount() {
        // GET the unread-message count for the logged-in user. Errors are ignored, so the badge
        // keeps its last value.
        HttpUtils.doGet(API.messagecountAPI, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // getData() is the unread count itself, for example 4, which goes straight into
                // setBadgeCount.
                MessageCountBean messageCountBean = new Gson().fromJson(response,
                        MessageCountBean.class);

                // The first non-zero count builds the BadgeView on tvMessage; later responses,
                // including a zero count, update that same badge.
                if (null == badgeView && 0 != messageCountBean.getData()) {
                    badgeView = new BadgeView(getActivity());
                    badgeView.setBadgeCount(messageCountBean.getData());
                    badgeView.setBadgeMargin(0, 2, 5, 0);
                    badgeView.setBackgroundResource(R.drawable.badgeview_bg);
                    badgeView.setTargetView(tvMessage);
                }
                if (null != badgeView) {
                    badgeView.setBadgeCount(messageCountBean.getData());
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        }, true);
    }

    @Override
    protected void onCreateViewLS(Bundle savedInstanceState) {
        super.onCreateViewLS(savedInstanceState);
        // Inflated with no parent and handed to BaseFragment through setContentView. Binding has
        // to follow the inflate, because the fields are looked up inside this view.
        View view = inflater.inflate(R.layout.me_fragment, null);
        setContentView(view);
        //bufferknife框架的绑定
        ButterKnife.bind(this, view);
    }

    //bufferknife 框架的使用
    @OnClick({R.id.me_daifukuan, R.id.me_all_server, R.id.me_car, R.id.me_tousu, R.id.me_account, R.id.me_message, R.id.me_switch_car, R.id.me_exit})
    void setOnClicks(View view) {
        // Dispatches on the id of the clicked view. Ids not listed in @OnClick never reach here,
        // so default is only a fallback.
        switch (view.getId()) {
            case R.id.me_switch_car://切换当前车辆
                selectCar();
                break;
            case R.id.me_daifukuan:
                // The shown count is the gate: it changes only when handler message 3 writes the
                // size of waitepayServiceInfo's data. An empty list therefore shows "0", and
                // tapping does nothing.
                if (!tvWaiteservice.getText().toString().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("datas", waitepayServiceInfo);
                    ChhUtils.SwitchActivity(getContext(), WaiteServiceActivity.class, bundle);
                }
                break;
            case R.id.me_all_server:
                // Same gate as the pending-payment module, using tvAllservice, which handler
                // message 2 fills.
                if (!tvAllservice.getText().toString().equals("0")) {
                    mBundle = new Bundle();
                    mBundle.putParcelable("datas", allServiceInfo);
                    ChhUtils.SwitchActivity(getContext(), AllserviceActivity.class, mBundle);
                }
                break;
            case R.id.me_car:
                ChhUtils.SwitchActivity(getActivity(), CarManageActivity.class, null);
                break;
            case R.id.me_message:
                ChhUtils.SwitchActivity(getActivity(), MessageCenterActivity.class, null);
                break;
            case R.id.me_account:
                ChhUtils.SwitchActivity(getActivity(), MyAccountActivity.class, null);
                break;
            case R.id.me_tousu:
                ChhUtils.SwitchActivity(getActivity(), TouSuActivity.class, null);
                break;
            case R.id.me_exit:
                // This local ConfirmDialog shadows the WaitingDialog field inside this case only.
                final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setTitles("提示");
                dialog.setMessages("确定退出车哈哈吗?");

                dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        dialog.dismiss();
                        // Stored preferences are cleared before the login screen opens, and only
                        // the user's name is carried across in the "name" extra. finish() then
                        // removes the hosting activity so Back cannot return to it, and
                        // overridePendingTransition sets the exit animation for that change.
                        SharedPreferencesUtils.clearData();
                        mBundle = new Bundle();
                        mBundle.putString("name", userInfo.getName());
                        ChhUtils.SwitchActivity(getActivity(), LoginActivity.class, mBundle);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The login user is dereferenced right away, so initData requires a logged-in user and
        // bound views.
        userInfo = CheHHApplication.getInstance().getLoginUser();
        getMessCount();
        dialog = new WaitingDialog(getActivity());
        meUserName.setText(userInfo.getData().getNickname());
        meCarNumber.setText("车牌号:   " + userInfo.getData().getLicenseplatenumber());
        // The popup content is inflated once and reused by every selectCar call. popList and
        // mSwipeLayout must exist before getCarList's callbacks set the adapter or stop the
        // spinner.
        popViews = LayoutInflater.from(getActivity()).inflate(R.layout.switch_car_layout, null);
        popList = (ListView) popViews.findViewById(R.id.switch_car_lv);
        mSwipeLayout = (SwipeRefreshLayout) popViews.findViewById(R.id.id_swipe_ly);
        // 设置下拉进度的主题颜色
        mSwipeLayout.setColorSchemeResources(R.color.bt_purple, R.color.light_blue, R.color.tab_indicator_color, R.color.light_green);
        // false means no swipe spinner is running, so success leaves mSwipeLayout alone.
        getCarList(false);
        // After 1000 ms, message 1 reveals the modules and starts both service requests.
        handler.sendEmptyMessageDelayed(1, 1000);

    }

    /**
     * Network callbacks post messages 2 and 3 instead of touching the TextViews themselves, so the
     * count updates run on this handler's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadingLy.setVisibility(View.GONE);
                    meLayout.setVisibility(View.VISIBLE);

                    getAllServiceInfo();
                    getWaiteServiceInfo();
                    break;
                case 2:
                    // The null checks skip both views cleared by unbind and responses that have
                    // not arrived yet. For example, three services write "3".
                    if (tvAllservice != null && allServiceInfo != null) {
                        tvAllservice.setText(String.valueOf(allServiceInfo.getData().size()));
                    }
                    break;
                case 3:
                    if (tvWaiteservice != null && waitepayServiceInfo != null) {
                        tvWaiteservice.setText(String.valueOf(waitepayServiceInfo.getData().size()));
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyViewLS() {
        super.onDestroyViewLS();
        // Pending message 1 is removed so the delayed reveal cannot touch loadingLy after unbind
        // has set it to null. Messages 2 and 3 rely on their own null checks instead.
        ButterKnife.unbind(this);
        handler.removeMessages(1);
    }

    private View popView;
    private ListView popList;
    private PopupWindow mPop;
    private SwipeRefreshLayout mSwipeLayout;
    private PopupWindow popowindow;
    private View popViews;

    //请求服务器 获取车辆列表详情
    public void getCarList(final boolean isRefresh) {
        popowindow = ChhUtils.initPopWindow(getActivity(), meFmRoot, popView);
        HttpUtils.doGet(API.allCarApi, new RequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // Only a swipe-triggered load has a spinner to stop.
                if (isRefresh) {
                    mSwipeLayout.setRefreshing(false);
                }
                VehicleInfo info = new Gson().fromJson(response, VehicleInfo.class);
                // A response with null data keeps the previous vehicleInfo and list. Each success
                // builds a new adapter, which replaces the one in popList.
                if (info.getData() != null) {
                    vehicleInfo = info;
                    list = vehicleInfo.getData().getVehicles();
                    adapter = new SwitchAdapter(getActivity(), list);
                    popList.setAdapter(adapter);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Called whether or not a refresh is running. When no spinner is showing, this has
                // no visible effect.
                mSwipeLayout.setRefreshing(false);
            }
        }, true);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // The host activity must implement OnHeadlineSelectedListener. Otherwise attaching
            // fails at once rather than later, when a vehicle is picked.
            mCallback = (OnHeadlineSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    /**
     * 获取待付款数据信息
     */
    public void getWaiteServiceInfo() {
        // GET pending-payment services. The result is kept for the click extras, and message 3
        // writes its size.
        HttpUtils.doGet(API.waitepayserviceApi, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The field is replaced by every parsed response. The count text changes only when
                // the code is 1 and data is present.
                waitepayServiceInfo = new Gson().fromJson(response, AllServiceInfo.class);
                if (waitepayServiceInfo.getCode() == 1 && waitepayServiceInfo.getData() != null) {
                    //有值
                    if (meDaifukuan != null) {
                        meDaifukuan.setClickable(true);
                    }
                    handler.sendEmptyMessage(3);
                }

            }

            @Override
            public void onError(String errorMsg) {

            }
        }, true);
    }

    /**
     * 获取全部的service的信息
     */
    public void getAllServiceInfo() {
        // GET all services for the user. The parsed result feeds message 2 and the all-services
        // click.
        HttpUtils.doGet(API.allserviceApi, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // As with pending payment, the field is always replaced, but the count is
                // rewritten only when the code is 1 and data is not null.
                allServiceInfo = new Gson().fromJson(response, AllServiceInfo.class);
                if (allServiceInfo.getCode() == 1 && allServiceInfo.getData() != null) {
                    if (meAllServer != null) {
                        meAllServer.setClickable(true);
                    }
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        }, true);
    }

    /**
     * 切换默认车辆
     */
    //弹出popwindow  用于切换车的操作
    public void selectCar() {
        //设置popwindow里面的数据
        TextView top = (TextView) popViews.findViewById(R.id.top_title);
        top.setText("选择车辆");
        // Height is screen height minus status-bar height, and the popup is shown at a y offset
        // equal to the status-bar height. On a 1920-pixel screen with a 72-pixel bar, it is 1848
        // tall and placed at y 72, filling the area below the bar.
        mPop = new PopupWindow(popViews, ViewGroup.LayoutParams.MATCH_PARENT, ChhUtils.getScreenHeight(getActivity()) - ChhUtils.getStatusHeight(getActivity()));
        mPop.setAnimationStyle(R.style.PopupAnimation);
        // Setting a background drawable is what lets the outside-touchable popup close when tapped
        // outside on older platform versions.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.setContentView(popViews);
        mPop.showAtLocation(meFmRoot, Gravity.TOP, 0, ChhUtils.getStatusHeight(getActivity()));
        // Each call sets these listeners again, replacing rather than adding to the previous ones.
        LinearLayout meaddCar = (LinearLayout) popViews.findViewById(R.id.me_add_car);
        meaddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChhUtils.SwitchActivity(getActivity(), AddCarOneActivity.class, null);
            }
        });
        //点击列表项切换车辆
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes adapter, list and vehicleInfo alike. The step order is:
                // mark the row, pass the vehicle parcelable to the host, redraw, show the new
                // plate, then tell the server.
                adapter.setSelectedIndex(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("datas", vehicleInfo.getData().getVehicles().get(position));
                // 把获取到数据返回给activity
                mCallback.onArticleSelected(bundle);
                adapter.notifyDataSetChanged();
                meCarNumber.setText("车牌号:   " + list.get(position).getLicenseplatenumber());
                changeCar(vehicleInfo.getData().getVehicles().get(position).getVehicleid());
            }
        });
        //刷新数据
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCarList(true);
            }
        });
        // The back row only closes the popup and does not send a vehicle change.
        LinearLayout getBack = (LinearLayout) popViews.findViewById(R.id.get_back);
        getBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
                popViews.clearAnimation();

            }
        });
    }

    /**
     * 切换车辆
     *
     * @param vehicleid
     */
    public void changeCar(String vehicleid) {
        // The waiting dialog shows while the switch request runs. Both a success and a non-1 code
        // close the popup and the dialog, but only code 1 shows the success toast. A network error
        // also closes both.
        dialog.showInfo("正在切换");
        RequestMap map = new RequestMap();
        map.put("vehicleid", vehicleid);
        HttpUtils.doPost(API.changevehicleAPI, map, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                CodeInfo info = new Gson().fromJson(response, CodeInfo.class);
                if (info.getCode() == 1) {
                    ToastUtils.show("切换成功", 3);
                    mPop.dismiss();
                    dialog.dismiss();
                    popViews.clearAnimation();
                } else {
                    mPop.dismiss();
                    dialog.dismiss();
                    popViews.clearAnimation();
                }
            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
                mPop.dismiss();
            }
        }, true);
    }
}
