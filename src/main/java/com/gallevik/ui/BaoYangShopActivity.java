/*
 * Lets the logged-in user book a vehicle maintenance appointment. Three date fields start at the
 * current date, and one shared time picker writes into whichever field was tapped last. Photos
 * live in the static Constant.tempSelectBitmap list that the grid shows: results with request code
 * 1 add to it, onRestart refreshes the grid, and onDestroy empties it. commiteyuyue checks the
 * fields, fills a RequestMap and posts it only after the user confirms in a dialog.
 */
package com.gallevik.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.gallevik.view.ConfirmDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;
import com.libs.selectTime.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaoYangShopActivity extends BaseActivity {

	@Bind(R.id.get_back) LinearLayout getBack;
	@Bind(R.id.top_title) TextView topTitle;
	@Bind(R.id.baoyang_add_photo) LinearLayout baoyangAddPhoto;
	@Bind(R.id.noScrollgridview) GridView noScrollgridview;
	@Bind(R.id.last_time_baoyang) TextView lastTimeBaoyang;
	@Bind(R.id.expire_baoyang) TextView expireBaoyang;
	@Bind(R.id.yuyue_baoyang) TextView yuyueBaoyang;
	@Bind(R.id.login_commit) Button loginCommit;
	@Bind(R.id.top_commit) Button topCommit;
	@Bind(R.id.yy_type_sm) RadioButton yyTypeSm;
	@Bind(R.id.yy_type_jc) RadioButton yyTypeJc;
	@Bind(R.id.yy_type_zj) RadioButton yyTypeZj;
	@Bind(R.id.yy_type_rg) RadioGroup yyTypeRg;
	private  GridAdapter adapter;
	TimePickerView timePickerView;//时间选择
	/**
	 * The field the picker writes into. setOnClicks sets it to the tapped TextView before showing
	 * the picker, so it is null until the first date tap.
	 */
	TextView tv;
	/**
	 * Decoded from icon_addpic_focused in each initData call; because it is static, it is shared
	 * across instances and replaced each time this screen is created.
	 */
	public static Bitmap bimap ;
	/**
	 * Root of the inflated layout, kept as the anchor for showing the photo popup at the bottom of
	 * the window.
	 */
	private  View parentView ;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = getLayoutInflater().inflate(R.layout.bao_yang_shop, null);
		setContentView(parentView);
		// bind must follow setContentView because the views are looked up in the activity's
		// content, and initData relies on the bound fields.
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		topTitle.setText("预约保养");
		// The pattern starts with a space, so each default text begins with a space, and
		// commiteyuyue sends that space if the field is left unchanged. The booking field also
		// shows hours and minutes.
		lastTimeBaoyang.setText(new SimpleDateFormat(" yyyy-MM-dd").format(new Date()));
		expireBaoyang.setText(new SimpleDateFormat(" yyyy-MM-dd").format(new Date()));
		yuyueBaoyang.setText(new SimpleDateFormat(" yyyy-MM-dd HH:mm").format(new Date()));
		bimap = BitmapFactory.decodeResource(
				getResources(),
				R.mipmap.icon_addpic_focused);
		// The picker is YEAR_MONTH_DAY even for the booking field, so a pick there replaces its
		// HH:mm default with whatever string onTimeSelect(String) receives.
		timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(String time) {
				tv.setText(time);
			}

			// Only the String overload updates a field; this Date overload does nothing.
			@Override
			public void onTimeSelect(Date date) {

			}
		});
		adapter = new GridAdapter(this);
        // update runs here and again in onRestart, which keeps the grid in step with
        // tempSelectBitmap.
        adapter.update();
		noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A position equal to tempSelectBitmap.size() is one past the last photo index
                // (with three photos, position 3) and opens the photo popup. Lower positions open
                // GalleryActivity with the photo index passed as ID.
                if (position == Constant.tempSelectBitmap.size()) {
                    ChhUtils.photoPopWindow(BaoYangShopActivity.this).showAtLocation(BaoYangShopActivity.this.parentView, Gravity.BOTTOM, 0, 0);
                } else {
                    Intent intent = new Intent(BaoYangShopActivity.this,
                            GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 17 is the request code that setOnClicks passes for the camera permission. An empty
		// grantResults, which the platform delivers when the request is interrupted, falls through
		// to the denial toast.
		if (requestCode == 17) {
			if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
				ChhUtils.photoPopWindow(this).showAtLocation(BaoYangShopActivity.this.parentView, Gravity.BOTTOM, 0, 0);
			else
			ToastUtils.show("请求权限被拒绝",3);
		}

	}

	@OnClick({R.id.last_time_baoyang, R.id.expire_baoyang, R.id.yuyue_baoyang, R.id.baoyang_add_photo, R.id.login_commit,R.id.get_back})
	void setOnClicks(View v){
		switch (v.getId()){
			case R.id.last_time_baoyang:
				// tv must be set before show so the picker's result lands in the tapped field; the
				// other two date views do the same.
				tv = lastTimeBaoyang;
				timePickerView.show();

				break;
			case R.id.expire_baoyang:
				tv = expireBaoyang;
				timePickerView.show();
				break;
			case R.id.yuyue_baoyang:
				tv = yuyueBaoyang;
				timePickerView.show();
				break;
			case R.id.baoyang_add_photo:
				// The grid replaces the add button. If camera permission is already held the popup
				// opens here. Otherwise it opens from onRequestPermissionsResult once permission is
				// granted.
				baoyangAddPhoto.setVisibility(View.GONE);
				noScrollgridview.setVisibility(View.VISIBLE);
				if(ContextCompat.checkSelfPermission
						(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
					ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},17);
				else
					ChhUtils.photoPopWindow(this).showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

				break;
			case R.id.login_commit:
				commiteyuyue();
				break;
			case R.id.get_back:
				finish();
				break;
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs when the activity returns from the stopped state, such as after the gallery or
		// another screen, so photos added in the meantime appear in the grid.
		adapter.update();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Request code 1 adds the returned bitmap only when the result is OK and fewer than
			// nine photos are held. With nine already held, the result is dropped, so this path
			// never grows the list past nine.
			if (Constant.tempSelectBitmap.size() < 9 && resultCode == Activity.RESULT_OK) {  

				// The current time in milliseconds names the saved file, and the bitmap is read
				// from the result's "data" extra.
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				FileUtils.saveBitmap(bm, fileName);

				ImageItemInfo takePhoto = new ImageItemInfo();
				takePhoto.setBitmap(bm);
				Constant.tempSelectBitmap.add(takePhoto);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cleanup runs only when photos are held. The shared list is emptied and Constant.max
		// reset before data.broadcast.action is sent, so receivers see the cleared state; all of
		// this happens before super.onDestroy.
		if(Constant.tempSelectBitmap.size()>0){
			Constant.tempSelectBitmap.clear();
			Constant.max = 0;
			Intent intent = new Intent("data.broadcast.action");
			sendBroadcast(intent);
			adapter.notifyDataSetChanged();
		}
		super.onDestroy();
	}

	private void commiteyuyue() {
		// type and vehicleid are added before validation; if validation fails, the map is simply
		// discarded.
		final RequestMap map = new RequestMap();
		map.put("type", "1");
		map.put("vehicleid", CheHHApplication.getInstance().getLoginUser().getData().getVehicleid() );
		// All three date texts must be non-empty and a type must be checked; otherwise exactly one
		// toast from the else branch explains what is missing.
		if(ChhUtils.isNotEmpty(lastTimeBaoyang.getText().toString())
				&&ChhUtils.isNotEmpty(expireBaoyang.getText().toString())
				&&ChhUtils.isNotEmpty(yuyueBaoyang.getText().toString())
				&&yyTypeRg.getCheckedRadioButtonId()!=-1){
			map.put("scnssj", lastTimeBaoyang.getText().toString());
			map.put("nsdqsj", expireBaoyang.getText().toString());
			map.put("ordertime", yuyueBaoyang.getText().toString());
			// smlx is 0, 1 or 2 for the three buttons.
			switch (yyTypeRg.getCheckedRadioButtonId()){
				case R.id.yy_type_sm:
					map.put("smlx", "0");
					break;
				case R.id.yy_type_jc:
					map.put("smlx", "1");
					break;
				case R.id.yy_type_zj:
					map.put("smlx", "2");
					break;
			}
			//上传文件
			for (int i = 0; i <Constant.tempSelectBitmap.size() ; i++) {
				ImageItemInfo info = Constant.tempSelectBitmap.get(i);
				map.put("file"+i, ChhUtils.getBitmapFile(this,info.getBitmap(),i) );
			}
			// The request is sent only from doConfirm, and the dialog title is the user's license
			// plate number.
			final ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitles(CheHHApplication.getInstance().getLoginUser().getData().getLicenseplatenumber());
			dialog.setMessages("您是否要提交该保养请求?");
			dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
				@Override
				public void doConfirm() {

					HttpUtils.doPost(API.all_appointmentApi, map, new RequestListener() {
						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(String response) {
							ResonseInfo info = new Gson().fromJson(response,ResonseInfo.class);
							// Code 1 means success: a toast is shown and the activity finishes.
							// Otherwise the server's desc is shown if present. The dialog is
							// dismissed in both cases, after finish has been requested.
							if(info.getCode()==1){
							   ToastUtils.show("提交成功",3);
							   finish();
							}
							else if(info.getDesc()!=null){
								ToastUtils.show(info.getDesc(),3);
							}
							dialog.dismiss();
						}

						@Override
						public void onError(String errorMsg) {
							// A network error closes the dialog and shows a fixed toast; the
							// activity stays open, so the commit button can be pressed again.
							dialog.dismiss();
							ToastUtils.show("网络连接错误",3);
						}
					},true);
				}

				@Override
				public void doCancel() {
					dialog.dismiss();
				}
			});
		}else
		if(yyTypeRg.getCheckedRadioButtonId()==-1){
			// A missing type is reported ahead of an empty time.
			ToastUtils.show("请选择保养类型",3);
		}else{
			ToastUtils.show("时间不能为空",3);
		}

	}
}
