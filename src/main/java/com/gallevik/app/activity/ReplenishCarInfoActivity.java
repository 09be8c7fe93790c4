/*
 * Form for completing a car's violation-query details: plate number, engine number, frame number
 * and query city. On start it loads the stored details for the car id from the intent through the
 * remind-info presenter. It also reads province and city lists from the region database as an
 * xUtils background task and hands them to mHandle on the main thread, which builds the city
 * picker. The fields can also be filled from a driving-licence scan that returns through
 * onActivityResult. Save checks the input locally and then calls replenishIllegal. On success it
 * posts UpdateCurCarInfoEvent, opens the violation detail screen for the same car and leaves this
 * form.
 */
package com.gallevik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarRemindInfoBean;
import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.bean.DrivingLicenseBean;
import com.gallevik.app.bean.IllegalInfoBean;
import com.gallevik.app.bean.InsureRemindInfoBean;
import com.gallevik.app.bean.LimitedInfoBean;
import com.gallevik.app.bean.MaintainRemindInfoBean;
import com.gallevik.app.database.RegionDBHelper;
import com.gallevik.app.eventbus.UpdateCurCarInfoEvent;
import com.gallevik.app.mvp.presenter.ICarRemindPresenter;
import com.gallevik.app.mvp.presenter.IRemindInfoPresenter;
import com.gallevik.app.mvp.presenter.imp.CarRemindPresenterImp;
import com.gallevik.app.mvp.presenter.imp.RemindInfoPresenterImp;
import com.gallevik.app.mvp.view.ICarRemindView;
import com.gallevik.app.mvp.view.IRemindInfoView;
import com.gallevik.app.utils.LicenseScanPermissionManage;
import com.gallevik.app.widget.GalleryDialog;
import com.gallevik.app.widget.LicenseplateEditor;
import com.lc.tsnackbar.TSnackbar;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class ReplenishCarInfoActivity extends BaseActivity implements View.OnClickListener,ICarRemindView,IRemindInfoView {

    private LicenseplateEditor mLicenseplateEditor;
    private EditText mEngineCode;
    private EditText mFrameCode;
    private View mCitySelectorGroup;
    private TextView mSelectCity;
    private ICarRemindPresenter mCarRemindPresenter;
    private OptionsPickerView pvOptions;
    private List<DictionaryBean.AreaItem>mProvinceList;
    /**
     * Index-aligned with mProvinceList: mCityList.get(i) holds the cities of mProvinceList.get(i),
     * which the picker relies on when it resolves a selection.
     */
    private List<List<DictionaryBean.AreaItem>>mCityList;
    // Receives the province/city lists loaded in the background and builds the picker
    private Handler mHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The message carries a two-element array: provinces at index 0 and the per-province
            // city lists at index 1.
            Object[] list = (Object[]) msg.obj;
            mProvinceList = (List<DictionaryBean.AreaItem>) list[0];
            mCityList = (List<List<DictionaryBean.AreaItem>>) list[1];
            initPickerView(mProvinceList,mCityList);
            return false;
        }
    });
    private LicenseScanPermissionManage scanPermissionManage;
    private IRemindInfoPresenter mRemindInfoPresenter;
    private GalleryDialog mEngineDialog;
    private GalleryDialog mFrameDialog;
    private ImageView mHelpEngineCode;
    private ImageView mHelpFrameCode;
    /**
     * Car id taken from the "car_id" extra. It is 0 when the extra is absent, and it is passed
     * unchanged to the info request, the save call and the scan.
     */
    private long vid;

    @Override
    public int initContent() {
        return R.layout.activity_add_car;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_break_rules_remind_set;
    }

    @Override
    public void initView() {
        vid = getIntent().getLongExtra("car_id",0);
       mCarRemindPresenter = new CarRemindPresenterImp(this);
        mRemindInfoPresenter = new RemindInfoPresenterImp(this);
        mLicenseplateEditor = (LicenseplateEditor) findViewById(R.id.license);
        mEngineCode = (EditText) findViewById(R.id.engine_code);
        mFrameCode = (EditText) findViewById(R.id.frame_code);
        mCitySelectorGroup = findViewById(R.id.city_group);
        mHelpEngineCode = (ImageView) findViewById(R.id.help_engine);
        mHelpFrameCode = (ImageView) findViewById(R.id.help_frame);
        mSelectCity = (TextView) findViewById(R.id.city);
        mHelpEngineCode.setOnClickListener(this);
        mHelpFrameCode.setOnClickListener(this);
        findViewById(R.id.do_save).setOnClickListener(this);
        findViewById(R.id.do_shoot).setOnClickListener(this);
        mCitySelectorGroup.setOnClickListener(this);
        // Posting to the plate editor queues the info request on the main thread, so it runs after
        // initView returns and all fields are bound.
        loadData();
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // The region query runs off the main thread, and the result goes back through
                // mHandle because the picker must be built on the UI thread.
                Object[] list = RegionDBHelper.query2();
                Message msg = Message.obtain();msg.obj = list;
                mHandle.sendMessage(msg);
            }
        });
        initGallery();
    }

    private void loadData() {
        mLicenseplateEditor.post(new Runnable() {
            @Override
            public void run() {
                mRemindInfoPresenter.getIllegalInfo(vid);
            }
        });
    }

    private void initGallery() {
        mEngineDialog = new GalleryDialog(this, new int[]{R.drawable.fdjh});
        mFrameDialog = new GalleryDialog(this, new int[]{R.drawable.sbdh});
    }


    @Override
    public void onClick(View v) {
        // Every click first hides the soft keyboard so it does not cover the error snackbar or the
        // picker.
        hideInputMethod(mFrameCode);
        switch (v.getId()) {
            case R.id.city_group:
                selectCity(mSelectCity);
                break;
            case R.id.do_save:
                    // Checks run in order and each failure shows its message and breaks, so only
                    // the first problem is reported.
                    if(!mLicenseplateEditor.check()){
                        showError(v,mLicenseplateEditor.errorMsg());
                        break;
                    }
                    // The city id is stored in the view's tag, not its text. It is set either by
                    // the picker or by onGetIllegalInfo, and an empty tag means no city has been
                    // chosen.
                    String city = (String) mSelectCity.getTag();
                    if(TextUtils.isEmpty(city)){
                        showError(v ,R.string.txt_tips_select_city);
                        break;
                    }
                    // The engine number needs at least 6 characters, so "12345" is rejected and
                    // "123456" passes.
                    if(TextUtils.isEmpty(getValue(mEngineCode))
                            || getValue(mEngineCode).length() < 6){
                        showError(v,R.string.txt_tips_engine_code);
                        break;
                    }
                    // The frame number must be exactly 17 characters long. Both 16 and 18
                    // characters fail.
                    if(TextUtils.isEmpty(getValue(mFrameCode))
                            || getValue(mFrameCode).length() != 17){
                        showError(v,R.string.txt_tips_input_frame_code);
                        break;
                    }
                mCarRemindPresenter.replenishIllegal(vid,getValue(mFrameCode),
                            mLicenseplateEditor.getValue(),getValue(mEngineCode),city);
                break;
            case R.id.do_shoot:
                // The scan manager is created on the first shoot tap and then reused.
                // onRequestPermissionsResult later forwards permission results to this same
                // instance.
                if(scanPermissionManage == null){
                    scanPermissionManage = new LicenseScanPermissionManage(this,vid, DrivingLicenseScanActivity.From.Violation);
                }
                scanPermissionManage.toLicenseScan();
                break;
            case R.id.help_engine:
                    if(mEngineDialog != null) {
                        mEngineDialog.show();
                    }
                break;
            case R.id.help_frame:
                if(mFrameDialog != null) {
                    mFrameDialog.show();
                }
                break;
            default:

                break;
        }
    }


    private void selectCity(View view) {
            // pvOptions stays null until the background region query has reached mHandle. Tapping
            // before then only shows a please-wait warning.
            if(pvOptions != null) {
                pvOptions.show(mSelectCity);
            } else {
                showWarning("省市区数据还未加载完成，请稍后");
            }
    }

    @Override
    public void onError(String msg) {
            showError(mEngineCode,msg);
    }

    @Override
    public void onGetCarRemindInfo(CarRemindInfoBean info) {

    }

    @Override
    public void onReplenishSuccess() {
        // Navigation waits until the success snackbar is dismissed so the user sees the
        // confirmation first.
        showSuccess(R.string.txt_save_success, new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                EventBus.getDefault().post(new UpdateCurCarInfoEvent());
                Intent intent = new Intent(ReplenishCarInfoActivity.this,IllegalDetailActivity.class);
                intent.putExtra("car_id", vid);
                startActivity(intent);
                // Closing this form after starting the detail screen means going back from the
                // detail does not return to the edited form.
                onBackPressed();
            }
        });
    }

    /**
     * The picker is built only once; later calls with new lists are ignored.
     */
    private void initPickerView(List<DictionaryBean.AreaItem> itemList, List<List<DictionaryBean.AreaItem>> cityList) {
        if(pvOptions == null) {
            pvOptions = new OptionsPickerView.Builder(this,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1,
                                                    int options2,
                                                    int options3,
                                                    View v) {
                            // The selection listener reads the fields rather than the parameters.
                            // Both refer to the lists delivered by mHandle, so the indices line
                            // up.
                            DictionaryBean.AreaItem province = mProvinceList.get(options1);
                            DictionaryBean.AreaItem city = mCityList.get(options1)
                                    .get(options2);
                            String text = province.getName();
                            // A city entry with an empty id stands for no specific city. The text
                            // then shows only the province, and the tag takes the province id.
                            // Otherwise the text is "Province City" and the tag is the city id.
                            if (!TextUtils.isEmpty(city.getId())) {
                                text += " " + city.getName();
                                v.setTag(city.getId());
                            } else {
                                v.setTag(province.getId());
                            }
                            ((TextView) v).setText(text);
                        }
                    })
                    .setTitleText("城市选择")
                    .setContentTextSize(20)
                    .build();
            pvOptions.setPicker(itemList, cityList);
        }
    }

    @Override
    public void onGetInsureInfo(InsureRemindInfoBean info) {

    }

    @Override
    public void onGetMaintainInfo(MaintainRemindInfoBean info) {

    }

    @Override
    public void onGetLimitedInfo(LimitedInfoBean info) {

    }

    @Override
    public void onGetIllegalInfo(IllegalInfoBean info) {
        // Only non-empty stored values overwrite the fields, so missing server data leaves any
        // user input as it is.
        if(!TextUtils.isEmpty(info.getNumber())){
            mLicenseplateEditor.setNumber(info.getNumber());
        }
        if(!TextUtils.isEmpty(info.getEngineNo())){
            mEngineCode.setText(info.getEngineNo());
        }
        if(!TextUtils.isEmpty(info.getClassNo())){
            mFrameCode.setText(info.getClassNo());
        }
        if(info.getIllegalCity()!= null){
            mSelectCity.setText(info.getIllegalCity().getName());
            // The id is converted to a String because the save path casts the tag to String.
            mSelectCity.setTag(String.valueOf(info.getIllegalCity().getId()));
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on so the scan manager can continue the licence scan once
        // the camera permission is granted.
        scanPermissionManage.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan data is used only for an OK result. The words_result map is looked up by the
        // licence's field labels for plate number, engine number and vehicle identification
        // number, and those values fill the three inputs.
        if(Activity.RESULT_OK == resultCode){
            switch (requestCode){
                case LicenseScanPermissionManage.REQUEST_SCAN_CODE:
                    DrivingLicenseBean mLicenseInfo = (DrivingLicenseBean) data.getSerializableExtra("key_license_info");
                    Map<String,DrivingLicenseBean.Item> licenseInfo = mLicenseInfo.getWords_result();
                    mLicenseplateEditor.setValue(licenseInfo.get("号牌号码").getWords());
                    mEngineCode.setText(licenseInfo.get("发动机号码").getWords());
                    mFrameCode.setText(licenseInfo.get("车辆识别代号").getWords());
                    break;
                default:
                    break;
            }
        }
    }

}
