/*
 * Shows the fields of a driving-license result passed in the Intent so the user can correct them,
 * then uploads the license image and saves the car. initView reads the car id and the license
 * bean, fills the form through setData and builds the pickers. Pressing confirm starts an image
 * upload. The upload callback calls submit, which builds a CarInfoBean from the widgets and either
 * updates or adds the car. Use nature and the dates are submitted from the view tags, not their
 * text, and both success callbacks post refresh events and leave the screen once the snackbar is
 * dismissed.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.DrivingLicenseBean;
import com.gallevik.app.bean.UploadFileInfo;
import com.gallevik.app.bean.UploadFileResponseBean;
import com.gallevik.app.bean.UploadImageInfoBean;
import com.gallevik.app.bean.UploadImageScope;
import com.gallevik.app.bean.UseNature;
import com.gallevik.app.eventbus.LicenseInfoSubmitEvent;
import com.gallevik.app.eventbus.UpdateCarListEvent;
import com.gallevik.app.mvp.presenter.IMyCarPresenter;
import com.gallevik.app.mvp.presenter.IUploadImgPresenter;
import com.gallevik.app.mvp.presenter.imp.MyCarPresenterImp;
import com.gallevik.app.mvp.presenter.imp.UploadImgPresenter;
import com.gallevik.app.mvp.view.IMyCarView;
import com.gallevik.app.mvp.view.IUploadImgView;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.widget.LicenseplateEditor;
import com.lc.tsnackbar.TSnackbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScanInfoConfirmActivity extends BaseActivity
        implements View.OnClickListener, IMyCarView, IUploadImgView {

    /**
     * Intent extra key under which the serializable DrivingLicenseBean arrives.
     */
    public static final String KEY_DRIVING_LICENSE_INFO = "key_license_info";

    private DrivingLicenseBean mLicenseInfo;

    private LicenseplateEditor mCarNum;
    private EditText mCarType;
    private TextView mNature;
    private EditText mIdentificationCode;
    private EditText mEngCode;
    private TextView mRegisterDate;

    private TextView mIssueDate;

    /**
     * Comes from the "car_id" extra, defaulting to -1; a positive value makes submit update that
     * car, anything else adds a new one.
     */
    private long carId;

    private OptionsPickerView mUseNaturePicker;
    private TimePickerView mDatePicker;

    private IMyCarPresenter myCarPresenter;
    private IUploadImgPresenter mUploadPresenter;

    @Override
    public void initTitle() {
        // Reuses the title bar's action view as a re-scan button, which simply goes back to the
        // previous screen.
        TextView reScan = (TextView) findViewById(R.id.function_map);
        reScan.setText("重扫");
        reScan.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int setTitleText() {
        return R.string.txt_scan_info_confirm;
    }

    @Override
    public int initContent() {
        return R.layout.activity_scan_info_confirm;
    }

    @Override
    public void initView() {

        carId = getIntent().getLongExtra("car_id", -1);

        myCarPresenter = new MyCarPresenterImp(this);

        mLicenseInfo = (DrivingLicenseBean)
                getIntent().getSerializableExtra(KEY_DRIVING_LICENSE_INFO);

        // Views are looked up and wired only when a license bean was passed; without one the
        // widget fields stay null and nothing on the form is connected.
        if (mLicenseInfo != null) {
            mCarNum = (LicenseplateEditor) findViewById(R.id.car_number);
            mCarType = (EditText) findViewById(R.id.car_type);
            mNature = (TextView) findViewById(R.id.nature);
            mIdentificationCode = (EditText) findViewById(R.id.identification_code);
            mEngCode = (EditText) findViewById(R.id.eng_code);
            mRegisterDate = (TextView) findViewById(R.id.register_date);
            mIssueDate = (TextView) findViewById(R.id.issue_date);

            mNature.setOnClickListener(this);
            mRegisterDate.setOnClickListener(this);
            mIssueDate.setOnClickListener(this);
            findViewById(R.id.confirm).setOnClickListener(this);

            setData();

            initPicker();
        }
    }

    /**
     * Copies each present entry of the words_result map into its widget; a missing key leaves that
     * widget with its layout default.
     */
    private void setData() {

        Map<String, DrivingLicenseBean.Item> licenseInfo =
                mLicenseInfo.getWords_result();

        if (licenseInfo.get("号牌号码") != null) {
            mCarNum.setValue(licenseInfo.get("号牌号码").getWords());
        }
        if (licenseInfo.get("车辆类型") != null) {
            mCarType.setText(licenseInfo.get("车辆类型").getWords());
        }
        if (licenseInfo.get("车辆识别代号") != null) {
            mIdentificationCode.setText(licenseInfo.get("车辆识别代号").getWords());
        }
        if (licenseInfo.get("发动机号码") != null) {
            mEngCode.setText(licenseInfo.get("发动机号码").getWords());
        }
        if (licenseInfo.get("使用性质") != null) {
            String useNature = licenseInfo.get("使用性质").getWords();
            if (!TextUtils.isEmpty(useNature)) {
                // Only the two exact values get a tag, "0" or "1", matching the picker keys; any
                // other text leaves the view blank and untagged, so submit sends no use nature.
                if (useNature.equals("营运")) {
                    mNature.setText(useNature);
                    mNature.setTag("0");
                } else if (useNature.equals("非营运")) {
                    mNature.setText(useNature);
                    mNature.setTag("1");
                }
            }
        }
        // The second key is tried only when the first is absent from the map, not when it is
        // present but empty; a value such as "20150304" parsed as yyyyMMdd becomes "2015-03-04" in
        // both text and tag.
        if (licenseInfo.get("注册日期") != null) {
            String registerDate = licenseInfo.get("注册日期").getWords();
            if (!TextUtils.isEmpty(registerDate)) {
                String formatDate =
                        getTime(DateUtils.str2Date(registerDate, "yyyyMMdd"));
                mRegisterDate.setText(formatDate);
                mRegisterDate.setTag(formatDate);
            }
        } else if (licenseInfo.get("注册登记日期") != null) {
            String registerDate = licenseInfo.get("注册登记日期").getWords();
            if (!TextUtils.isEmpty(registerDate)) {
                String formatDate =
                        getTime(DateUtils.str2Date(registerDate, "yyyyMMdd"));
                mRegisterDate.setText(formatDate);
                mRegisterDate.setTag(formatDate);
            }
        }

        if (licenseInfo.get("发证日期") != null) {
            String issueDate = licenseInfo.get("发证日期").getWords();
            if (!TextUtils.isEmpty(issueDate)) {
                String formatDate =
                        getTime(DateUtils.str2Date(issueDate, "yyyyMMdd"));
                mIssueDate.setText(formatDate);
                mIssueDate.setTag(formatDate);
            }
        }
    }

    /**
     * Option keys and labels here must match those setData assigns, since the tag is what submit
     * sends.
     */
    private void initPicker() {
        final List<UseNature> purposeList = new ArrayList<>();
        purposeList.add(new UseNature("0", "营运"));
        purposeList.add(new UseNature("1", "非营运"));

        mUseNaturePicker = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1,
                                                int options2, int options3, View v) {
                        // options1 is the chosen row index into purposeList, and v is the view
                        // passed to show, so the result lands on whichever view opened the picker.
                        UseNature item = purposeList.get(options1);
                        TextView btn = (TextView) v;
                        btn.setText(item.getItem());
                        btn.setTag(item.getKey());
                    }
                })
                .setContentTextSize(20)
                .setTitleText("请选择使用性质")
                .build();
        mUseNaturePicker.setPicker(purposeList, null, null);

        // One date picker serves both date fields; it opens on today's date and its type flags
        // show only year, month and day.
        Calendar selectedDate = Calendar.getInstance();
        mDatePicker = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        TextView btn = (TextView) v;
                        btn.setText(getTime(date));
                        btn.setTag(getTime(date));
                    }
                })
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setDecorView(null)
                .build();
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before a picker or the loading indicator covers the form.
        hideInputMethod(v);
        switch (v.getId()) {
            case R.id.nature:
                mUseNaturePicker.show(v);
                break;
            case R.id.register_date:
                mDatePicker.show(v);
                break;
            case R.id.issue_date:
                mDatePicker.show(v);
                break;
            case R.id.confirm:
                // The loading state shown here is cleared only in the add, update or error
                // callbacks.
                showLoading();

                // Created on first confirm and reused for later taps.
                if (mUploadPresenter == null) {
                    mUploadPresenter = new UploadImgPresenter(this);
                }

                Intent intent = getIntent();

                String path = intent.getStringExtra("path");

                // Without a file path the "license" extra is treated as base64 PNG data and sent
                // as a data URI through uploadImg2; with a path the file is uploaded by Uri, and
                // each route reports back through its own onUploadImgSuccess overload.
                if (TextUtils.isEmpty(path)) {

                    String license64 = "data:image/png;base64," +
                            intent.getStringExtra("license");

                    mUploadPresenter.uploadImg2(
                            new UploadFileInfo(license64, UploadImageScope.Vehicle));
                } else {
                    Uri uri = Uri.fromFile(new File(path));
                    mUploadPresenter.uploadImg(
                            new UploadImageInfoBean(uri, UploadImageScope.Vehicle));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds the car from what the widgets show now, so edits made after setData are included; the
     * VIN doubles as the class number and series comes straight from the Intent.
     */
    private void submit(String license) {

        CarInfoBean tempInfo = new CarInfoBean();

        tempInfo.setNumber(mCarNum.getValue());
        if (mNature.getTag() != null) {
            tempInfo.setUseNature(mNature.getTag().toString());
        }
        tempInfo.setVin(mIdentificationCode.getText().toString());
        tempInfo.setClassNo(tempInfo.getVin());
        tempInfo.setEngineNo(mEngCode.getText().toString());
        if (mRegisterDate.getTag() != null) {
            tempInfo.setBuyDate(mRegisterDate.getTag().toString());
        }

        tempInfo.setSeries(getIntent().getStringExtra("series"));

        tempInfo.setLicense(license);

        tempInfo.setVid(carId);

        // A positive id updates with module Xs and ends in updateSuccess; otherwise addCar2 is
        // used and ends in onAddCarSuccess.
        if (carId > 0) {
            myCarPresenter.updateCarInfo(tempInfo, CarEditActivity.Modular.Xs);
        } else {
            myCarPresenter.addCar2(tempInfo);
        }
    }

    /**
     * Left empty, like the other unused IMyCarView callbacks; this screen reacts only to add,
     * update and error results.
     */
    @Override
    public void onGetList(List<CarInfoBean> carList) {

    }

    @Override
    public void onGetCarInfo(CarInfoBean carInfo) {

    }

    @Override
    public void onDeleteCarSuccess() {

    }

    /**
     * The carId parameter shadows the field and is not used.
     */
    @Override
    public void onAddCarSuccess(long carId) {
        hideLoading();

        showSuccess("新增车辆成功", new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar TSnackbar, int event) {
                onBackPressed();
            }
        });

        // Both events are posted right away, before the snackbar is dismissed and the screen
        // closes.
        EventBus.getDefault().post(new UpdateCarListEvent());

        EventBus.getDefault().post(new LicenseInfoSubmitEvent());
    }

    @Override
    public void onBindSuccess(CarInfoBean itemData) {

    }

    @Override
    public void onEditCarSuccess(int vid) {

    }

    @Override
    public void updateSuccess(CarEditActivity.Modular modular) {
        hideLoading();

        showSuccess("保存成功", new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar TSnackbar, int event) {
                onBackPressed();
            }
        });

        EventBus.getDefault().post(new UpdateCarListEvent());

        EventBus.getDefault().post(new LicenseInfoSubmitEvent());
    }

    /**
     * Shared error path for both presenters, so a failed upload or save both end the loading state
     * here.
     */
    @Override
    public void onError(String msg) {
        hideLoading();
        showError(msg);
    }

    /**
     * File-based upload: the image's Uri string becomes the license value.
     */
    @Override
    public void onUploadImgSuccess(UploadImageInfoBean imageInfo) {

        submit(imageInfo.getUri());
    }

    /**
     * Base64 upload: the path returned by the server becomes the license value.
     */
    @Override
    public void onUploadImgSuccess(UploadFileResponseBean result) {

        submit(result.getPath());
    }

    /**
     * A new formatter is created on each call; for example 4 March 2015 formats as "2015-03-04".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
