/*
 * Runs the repair booking screen: a time field that defaults to now, a fault description box, a
 * radio group for the service kind, and a photo grid backed by the shared list
 * Constant.tempSelectBitmap. Clicks go through setOnClicks, which opens the time picker, checks
 * the camera permission before showing the photo popup, or starts submission. onActivityResult
 * appends camera results to the shared list and onRestart refreshes the grid adapter from it.
 * commiteyuyue checks the inputs, builds a RequestMap with the fields and photos, asks for
 * confirmation and then posts it. onDestroy empties the shared list and broadcasts the change.
 */
package com.gallevik.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.GridAdapter;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.ImageItemInfo;
import com.gallevik.model.ResonseInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.Constant;
import com.gallevik.utils.FileUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.ConfirmDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;
import com.libs.selectTime.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 预约维修
 */
public class WeiXiuShopActivity extends AppCompatActivity {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.yuyue_weixiu_time)
    TextView yuyueWeixiuTime;
    @Bind(R.id.weixiu_edtext)
    ClearEditText weixiuEdtext;
    @Bind(R.id.weixiu_add_photo)
    LinearLayout weixiuAddPhoto;
    @Bind(R.id.noScrollgridview)
    GridView noScrollgridview;
    @Bind(R.id.weixiu_commit)
    Button weixiuCommit;

    /**
     * Keeps the inflated root so the photo popup can be anchored to it from click, grid and
     * permission callbacks.
     */
    private View parentView;


    private GridAdapter adapter;
    private TimePickerView timePicker;
    @Bind(R.id.yy_type_rg)
    RadioGroup yyTypeRg;

    /**
     * Receives the time picked in the picker; setOnClicks assigns it just before showing the
     * picker, and the string callback writes into it.
     */
    TextView tv;

    public static Bitmap bimap ;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.yy_type_sm)
    RadioButton yyTypeSm;
    @Bind(R.id.yy_type_jc)
    RadioButton yyTypeJc;
    @Bind(R.id.yy_type_zj)
    RadioButton yyTypeZj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent yields the root view directly, which is then both the
        // content view and the popup anchor.
        parentView = getLayoutInflater().inflate(R.layout.wei_xiu_shop, null);
        setContentView(parentView);
        // Binding must follow setContentView, because the view lookups search the content that was
        // just set.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        topTitle.setText("预约维修");
        adapter = new GridAdapter(this);
        adapter.update();
        // The pattern gives a 24-hour time to the minute, so the field holds a valid time before
        // the user ever opens the picker.
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        yuyueWeixiuTime.setText(simpleFormat.format(new Date()));
        timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

            }

            @Override
            public void onTimeSelect(String time) {
                tv.setText(time);
            }
        });
        yyTypeSm.setText("上门维修服务");
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell right after the last photo acts as the add button: with two photos,
                // positions 0 and 1 open GalleryActivity for that index, and position 2 opens the
                // photo popup.
                if (position == Constant.tempSelectBitmap.size()) {
                   ChhUtils.photoPopWindow(WeiXiuShopActivity.this).showAtLocation(parentView,
                           Gravity.BOTTOM, 0, 0);
                } else {
                    Intent intent = new Intent(WeiXiuShopActivity.this,
                            GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.get_back,R.id.yuyue_weixiu_time,R.id.weixiu_add_photo,R.id.weixiu_commit})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.yuyue_weixiu_time:
                // tv has to be set before show, because the picker callback writes into tv and has
                // no other way to know its target.
                tv = yuyueWeixiuTime;
                timePicker.show();
                break;
            case R.id.weixiu_add_photo:
                // The add-photo button gives way to the grid, which then carries its own add cell.
                weixiuAddPhoto.setVisibility(View.GONE);
                noScrollgridview.setVisibility(View.VISIBLE);
                // Request code 0x11 ties this request to the branch in onRequestPermissionsResult
                // that opens the same popup once the permission is granted.
                int permissionCheck = ContextCompat.checkSelfPermission(WeiXiuShopActivity.this,
                        Manifest.permission.CAMERA);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(WeiXiuShopActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 0x11);
                } else {
                    ChhUtils.photoPopWindow(WeiXiuShopActivity.this).showAtLocation(parentView,
                            Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.weixiu_commit:
                commiteyuyue();
                break;
        }
    }

    //权限请求回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x11){
            // The length check covers an interrupted request, which returns empty results, so that
            // case shows the denial toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                ChhUtils.photoPopWindow(this).showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            }else {
                ToastUtils.show("请求权限被拒绝",3);
            }
        }

    }

    /**
     * 提交预约
     */
    private void commiteyuyue() {
        RequestMap requestMap = new RequestMap();
        requestMap.put("type", "3");
        requestMap.put("broken", weixiuEdtext.getText().toString());
        // The vehicle id comes from the logged-in user held by the application; the plate number
        // from the same user titles the confirm dialog.
        requestMap.put("vehicleid", CheHHApplication.getInstance().getLoginUser().getData().getVehicleid());
        // -1 means no radio button is checked, so the request is only built when both the time
        // text is non-empty and a service kind is selected.
        if (ChhUtils.isNotEmpty(yuyueWeixiuTime.getText().toString()) && yyTypeRg.getCheckedRadioButtonId() != -1) {
            requestMap.put("ordertime", yuyueWeixiuTime.getText().toString());
            // smlx is 0, 1 or 2 by checked button.
            switch (yyTypeRg.getCheckedRadioButtonId()) {
                case R.id.yy_type_sm:
                    requestMap.put("smlx", "0");
                    break;
                case R.id.yy_type_jc:
                    requestMap.put("smlx", "1");
                    break;
                case R.id.yy_type_zj:
                    requestMap.put("smlx", "2");
                    break;
            }
            // Photos are added under indexed keys in list order: three photos give file0, file1
            // and file2, and the index is also passed to getBitmapFile.
            for (int i = 0; i < Constant.tempSelectBitmap.size(); i++) {
                ImageItemInfo imageItemInfo = Constant.tempSelectBitmap.get(i);
                requestMap.put("file" + i, ChhUtils.getBitmapFile(this, imageItemInfo.getBitmap(), i));
            }
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitles(CheHHApplication.getInstance().getLoginUser().getData().getLicenseplatenumber());
            dialog.setMessages("您是否要提交该维修请求?");
            dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // Nothing is sent until the user confirms; cancelling only closes the dialog,
                    // and the map built above is discarded.
                    HttpUtils.doPost(API.all_appointmentApi, requestMap, new RequestListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String result) {
                            ResonseInfo resonseInfo = new Gson().fromJson(result, ResonseInfo.class);
                            // A code of 1 means success, which shows a toast and closes the
                            // screen; any other code shows the server's description if there is
                            // one, and the dialog is dismissed in both cases.
                            if (resonseInfo.getCode() == 1) {
                                ToastUtils.show("提交成功", 3);
                                finish();
                            } else if (resonseInfo.getDesc() != null) {
                                ToastUtils.show(resonseInfo.getDesc(), 3);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.show("网络连接错误", 3);
                            dialog.dismiss();
                        }
                    }, true);
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
        }else if (yyTypeRg.getCheckedRadioButtonId()==-1){
            // The radio check runs first, so when both inputs are missing the user is told about
            // the service kind before the time.
            ToastUtils.show("请选择保险类型",3);
        }else {
            ToastUtils.show("时间不能为空",3);
        }
    }

    @Override
    protected void onRestart() {
        // Returning from the camera or gallery lands here, so the adapter rereads the shared list
        // that onActivityResult or the gallery may have changed.
        adapter.update();
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Request code 1 results are stored only when fewer than 9 photos exist and the
                // result is OK; a tenth photo is dropped. The bitmap comes from the "data" extra
                // and is saved under the current time in milliseconds.
                if (Constant.tempSelectBitmap.size()<9&&resultCode == RESULT_OK) {
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    FileUtils.saveBitmap(bm, fileName);
                    ImageItemInfo imageItemInfo = new ImageItemInfo();
                    imageItemInfo.setBitmap(bm);
                    Constant.tempSelectBitmap.add(imageItemInfo);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing happens only when photos exist; it resets Constant.max, broadcasts the change
        // under the action "data.broadcast.action" and refreshes the adapter before the activity
        // goes away.
        if (Constant.tempSelectBitmap.size() > 0) {
            Constant.tempSelectBitmap.clear();
            Constant.max = 0;
            Intent intent = new Intent("data.broadcast.action");
            sendBroadcast(intent);
            adapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }
}
