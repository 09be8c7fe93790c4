/*
 * Shows one car's record, chosen by an id passed in the launching intent, in three sections:
 * basic, Xs and Js. Each section has its own SaveOrEditButton that unlocks its fields and later
 * sends a partial CarInfoBean through the presenter. Fields filled by pickers keep their chosen
 * value in the view's tag, and the save methods read those tags rather than the visible text.
 * Results come back through the IMyCarView callbacks, onGetCarInfo, updateSuccess and onError, and
 * each success triggers a reload. EventBus registration starts in initView and ends in onDestroy,
 * so a LicenseInfoSubmitEvent also causes a reload.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.bean.DictionaryDataBean;
import com.gallevik.app.bean.PopListItemBean;
import com.gallevik.app.eventbus.LicenseInfoSubmitEvent;
import com.gallevik.app.eventbus.UpdateCarListEvent;
import com.gallevik.app.mvp.model.ICarColorModel;
import com.gallevik.app.mvp.model.imp.CarColorModelImp;
import com.gallevik.app.mvp.presenter.IMyCarPresenter;
import com.gallevik.app.mvp.presenter.imp.MyCarPresenterImp;
import com.gallevik.app.mvp.view.ICarColorView;
import com.gallevik.app.mvp.view.IMyCarView;
import com.gallevik.app.utils.LicenseScanPermissionManage;
import com.gallevik.app.widget.DropListPopWindow;
import com.gallevik.app.widget.HoloCircularProgressBar;
import com.gallevik.app.widget.LicenseplateEditor;
import com.gallevik.app.widget.SaveOrEditButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both the car presenter and the car colour model, and as the click and
 * save/edit listener for its own widgets.
 */
public class CarEditActivity extends BaseActivity implements         IMyCarView,SaveOrEditButton.OnOperationListener,
        View.OnClickListener,ICarColorView {


    /**
     * Intent extra holding the car id as a long; initView reads it with a default of 0.
     */
    public static final String KEY_CAR_ID = "car_id";
    private LicenseplateEditor mLicenseEditor;
    private TextView mPercentage;
    private HoloCircularProgressBar mProgressBar;
    private IMyCarPresenter myCarPresenter;
    private TextView mBrand;
    private TextView mCarColor;
    private TextView mPurpose;
    private TextView mRegistDate;
    private TextView mLastHealthDate;
    private TextView mLastInsuranceDate;
    private TextView mFirstCertification;
    private EditText mCarCode;
    private EditText mEngineCode;
    private EditText mLicenseNumber;
    private EditText mPlateNumber;
    private EditText mUserName;
    private EditText mArchivesNumber;
    private EditText mMileage;
    private SaveOrEditButton mEditBasic;
    private SaveOrEditButton mEditXs;
    private SaveOrEditButton mEditJs;
    private ICarColorModel mCarColorModel;
    private TimePickerView mDatePicker;
    private OptionsPickerView mColorPicker;
    /**
     * Stays 0 when the extra is missing, and then no load, scan manager or pull-to-refresh is set
     * up.
     */
    private long carId=0;
    /**
     * Last record delivered by onGetCarInfo; each save method reads its vid to say which car to
     * update.
     */
    private CarInfoBean mCarInfo;
    private LicenseScanPermissionManage scanPermissionManage;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Built on the first tap of the purpose field, then reused.
     */
    private DropListPopWindow<PurposeBean> mPurposeList;

    @Override
    public int initContent() {
        return R.layout.activity_car_edit;
    }

    @Override
    public void initTitle() {
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.txt_car_info);
        // The title bar's image slot becomes a scan button; a tap does nothing unless
        // scanPermissionManage exists, which needs carId > 0.
        ImageView imageView = (ImageView) findViewById(R.id.function_map);
        imageView.setImageResource(R.drawable.scan);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(scanPermissionManage !=null){
                    scanPermissionManage.toLicenseScan();
                }
            }
        });
    }

    @Override
    public void initView() {
        myCarPresenter = new MyCarPresenterImp(this);
        mCarColorModel=new CarColorModelImp(this);
        mProgressBar = (HoloCircularProgressBar) findViewById(R.id.progress_bar);
        mPercentage=(TextView) findViewById(R.id.percentage);
        mPlateNumber =(EditText)findViewById(R.id.plate_number);
        mLicenseEditor=(LicenseplateEditor)findViewById(R.id.license_info);
        mMileage=(EditText) findViewById(R.id.mileage);
        mBrand =(TextView) findViewById(R.id.car_brand);
        mCarColor =(TextView) findViewById(R.id.car_color);
        mBrand.setOnClickListener(this);
        mCarColor.setOnClickListener(this);
        mPurpose=(TextView)findViewById(R.id.purpose);
        mCarCode=(EditText)findViewById(R.id.car_code);
        mEngineCode=(EditText)findViewById(R.id.engine_code);
        mRegistDate=(TextView) findViewById(R.id.regist_date);
        mLicenseNumber=(EditText)findViewById(R.id.license_number);
        mUserName=(EditText)findViewById(R.id.user_name);
        mLastHealthDate =(TextView)findViewById(R.id.last_health_date);
        mLastInsuranceDate=(TextView) findViewById(R.id.last_insurance_date);
        mLastHealthDate.setOnClickListener(this);
        mLastInsuranceDate.setOnClickListener(this);
        mFirstCertification=(TextView) findViewById(R.id.first_certification);
        mArchivesNumber =(EditText)findViewById(R.id.archives_number);
        mFirstCertification.setOnClickListener(this);
        mEditBasic=(SaveOrEditButton)findViewById(R.id.edit_basic);
        mEditBasic.setOnOperationListener(this);
        mEditXs=(SaveOrEditButton)findViewById(R.id.edit_xs);
        mEditXs.setOnOperationListener(this);
        mEditJs=(SaveOrEditButton)findViewById(R.id.edit_js);
        mEditJs.setOnOperationListener(this);
        mPurpose.setOnClickListener(this);
        mRegistDate.setOnClickListener(this);
        // getLongExtra returns 0 when the extra is absent, which the check below treats as no car.
        carId= getIntent().getLongExtra(KEY_CAR_ID,0);
        mRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        if(carId>0){
            loadData();
            scanPermissionManage=new LicenseScanPermissionManage(CarEditActivity.this,carId);
            // Pull-to-refresh gets a listener only when there is a car to reload.
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData();
                }
            });
        }
        initDatePicker();
        // Colour list is requested at once, so the colour picker is usually built before the first
        // tap on the colour field.
        loadCarColor();
        // Paired with the unregister in onDestroy; without that the bus would keep a reference to
        // a destroyed activity.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the reload can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LicenseInfoSubmitEvent event) {
        loadData();
    }

    private void loadData(){
        // View.post queues the presenter call on the UI thread's message queue, behind any work
        // already queued there.
        mProgressBar.post(new Runnable() {
            @Override
            public void run() {
                myCarPresenter.getCarInfo(carId);
            }
        });
    }
    private void loadCarColor(){
        mCarColorModel.getCarColor();
    }

    /**
     * Copies mCarInfo into the views. Picker-backed fields also get their value stored as a tag so
     * that a save sends it back. A field that comes back empty leaves that view's text and tag as
     * they were.
     */
    private void setData(){
        mBrand.setText(mCarInfo.getBrand()+ " "+mCarInfo.getSeriesName());
        // The text joins brand and series name with a space, but the tag holds the series, and
        // saveBasic sends that tag.
        mBrand.setTag(mCarInfo.getSeries());

        // The plate editor always gets the number, even an empty one; the read-only plate text
        // changes only when the number is non-empty.
        mLicenseEditor.setNumber(mCarInfo.getNumber());
        if(!TextUtils.isEmpty(mCarInfo.getNumber())){
            mPlateNumber.setText(mCarInfo.getNumber());
        }

        if(!TextUtils.isEmpty(mCarInfo.getColor())) {

            mCarColor.setText(
                   mCarInfo.getColor());
            mCarColor.setTag(mCarInfo.getColor());
        }
        if(mCarInfo.getMileage()>0){
            mMileage.setText(String.valueOf(mCarInfo.getMileage()));
        }
        if(!TextUtils.isEmpty( mCarInfo.getLastHealthDate())) {
            mLastHealthDate.setText(mCarInfo.getLastHealthDate());
            mLastHealthDate.setTag(mCarInfo.getLastHealthDate());
        }

        if(!TextUtils.isEmpty(mCarInfo.getLastInsuranceDate())) {
            mLastInsuranceDate.setText(mCarInfo.getLastInsuranceDate());
            mLastInsuranceDate.setTag(mCarInfo.getLastInsuranceDate());
        }
        if(!TextUtils.isEmpty(mCarInfo.getUseNature())) {
            // Only "0" and "1" have labels; any other value leaves the text alone but is still
            // stored as the tag below.
            switch (mCarInfo.getUseNature()) {
                case "0":
                    mPurpose.setText(R.string.txt_operate);
                    break;
                case "1":
                    mPurpose.setText(R.string.txt_non_operate);
                    break;
            }
            mPurpose.setTag(mCarInfo.getUseNature());
        }
        // classNo wins when both are present; vin fills the field only when classNo is empty.
        if(!TextUtils.isEmpty( mCarInfo.getClassNo())){
            mCarCode.setText( mCarInfo.getClassNo());
        }else if(!TextUtils.isEmpty( mCarInfo.getVin())){
            mCarCode.setText( mCarInfo.getVin());
        }
        if(!TextUtils.isEmpty( mCarInfo.getEngineNo())) {
            mEngineCode.setText( mCarInfo.getEngineNo());
        }

        if(!TextUtils.isEmpty(mCarInfo.getBuyDate())) {
            mRegistDate.setText(mCarInfo.getBuyDate());
            mRegistDate.setTag(mCarInfo.getBuyDate());
        }

        // These two are set without an empty check, so an empty value clears the field.
        mLicenseNumber.setText(mCarInfo.getDrivingNo());
        mUserName.setText(mCarInfo.getDrivingName());

        String firstDate =mCarInfo.getObtainDate();

        if (!TextUtils.isEmpty(firstDate)) {
            mFirstCertification.setText(firstDate);
            mFirstCertification.setTag(firstDate);
        }

        String archivesNumber =mCarInfo.getFileNo();
        if (!TextUtils.isEmpty(archivesNumber)) {
            mArchivesNumber.setText(archivesNumber);
        }
        // Completion is read on a 0–100 scale: 75 gives progress 0.75 and the label "75%"; the int
        // cast drops any fractional part.
        mProgressBar.setProgress(mCarInfo.getCompletion()/100f);
        mPercentage.setText((int)mCarInfo.getCompletion()+"%");
    }


    /**
     * Request code for the brand list; onActivityResult matches on it.
     */
    private final int REQUEST_BRAND_LIST = 1;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.car_brand:{
                Intent intent =new Intent(this,CarBrandActivity.class);
                // The brand screen receives an "is_edit" flag set to true.
                intent.putExtra("is_edit",true);
                startActivityForResult(intent,REQUEST_BRAND_LIST);
                break;
            }
            case R.id.car_color:
                showColorPicker((TextView)view);
                break;
            case R.id.purpose:
                if(mPurposeList==null){
                    initPurposeList();
                }
                // showAsDropDown makes the tapped view the popup's anchor, and the item listener
                // writes into that anchor.
                mPurposeList.showAsDropDown(view);
                break;
            case R.id.last_health_date:
            case R.id.last_insurance_date:
            case R.id.regist_date:
            case R.id.first_certification:
                // All four date fields share one picker; the anchor passed to show comes back as v
                // in onTimeSelect, so the date lands in the field that was tapped.
                showDatePicker((TextView)view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Anything other than RESULT_OK, such as backing out, leaves the brand as it was.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST_BRAND_LIST:
                    // The chosen series arrives as a Serializable under "series_info".
                    DictionaryBean.SeriesItem itemDat =(DictionaryBean.SeriesItem)data.getSerializableExtra("series_info");
                    mBrand.setText(itemDat.getName());
                    // Replaces the series set by setData with the new item's id, which saveBasic
                    // then sends.
                    mBrand.setTag(itemDat.getId());
                    break;
            }
        }
    }

    /**
     * Keys "0" and "1" are the same codes setData maps to these two labels, so a pick and a loaded
     * value round-trip.
     */
    private void initPurposeList(){
        List<PurposeBean> list=new ArrayList<>();
        PurposeBean run=new PurposeBean();
        run.setKey("0");
        run.setItem(getString(R.string.txt_operate));
        list.add(run);
        PurposeBean notRun=new PurposeBean();
        notRun.setKey("1");
        notRun.setItem(getString(R.string.txt_non_operate));
        list.add(notRun);
        mPurposeList=new DropListPopWindow<>(this,list);
        mPurposeList.setFocusable(true);
        mPurposeList.setOnItemClickListener(new DropListPopWindow.OnPopItemClickListener<PurposeBean>() {
            @Override
            public void onClick(int position, long id, View view, PurposeBean item) {
                ((TextView)mPurposeList.getAnchor()).setText(item.getItem());
                mPurposeList.getAnchor().setTag(item.getKey());
            }
        });

    }

    /**
     * Empty bodies: this screen reacts only to onGetCarInfo, updateSuccess, onError and the colour
     * list.
     */
    @Override
    public void onGetList(List<CarInfoBean> carlist) {

    }

    @Override
    public void onDeleteCarSuccess() {

    }

    @Override
    public void onAddCarSuccess(long carId) {

    }

    @Override
    public void onEditCarSuccess(int vid) {

    }

    @Override
    public void onError(String msg) {

        // Handles failures of both loads and saves, so the refresh spinner and loading state are
        // cleared either way.
        mRefreshLayout.setRefreshing(false);
        hideLoading();
        // A section whose save failed goes back to SAVE, so it can be sent again.
        for (SaveOrEditButton button : new SaveOrEditButton[]{mEditJs, mEditXs, mEditBasic}) {
            if (button.isLoading()) {
                button.setModel(SaveOrEditButton.Model.SAVE);
            }
        }

       // The error is shown against the progress bar.
       showError(mProgressBar,msg);
    }

    @Override
    public void onGetCarInfo(CarInfoBean carInfo) {
        // Called after every load, whether it came from initView, a refresh, a bus event or a
        // save.
        hideLoading();
        mCarInfo=carInfo;
        setData();//设置数据
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBindSuccess(CarInfoBean itemData) {

    }

    /**
     * Tags each update request so that updateSuccess knows which section's button and fields to
     * reset.
     */
    public enum Modular{
        Basic,Xs,Js
    }
    @Override
    public void updateSuccess(Modular modular) {
        hideLoading();
        // Reload after a save so the views and completion figure match what was stored.
        loadData();
       switch (modular){
           case Js:
               mEditJs.setModel(SaveOrEditButton.Model.EDIT);
               jsEnable(false);
               break;
           case Xs:
               mEditXs.setModel(SaveOrEditButton.Model.EDIT);
               xsEnable(false);
               break;
           case Basic:
               mEditBasic.setModel(SaveOrEditButton.Model.EDIT);
               basicEnable(false);
               break;
       }

      // Shows a fixed success message, then notifies any subscriber that the car list changed.
      showSuccess("保存成功");
        EventBus.getDefault().post(new UpdateCarListEvent());
    }

    @Override
    public void OnClickSave(SaveOrEditButton view) {
        switch (view.getId()){
            case R.id.edit_basic:
                saveBasic(view);
                break;
            case R.id.edit_js:
                saveJs(view);
                break;
            case R.id.edit_xs:
                saveXs(view);
                break;
        }
    }

    @Override
    public void onClickEdit(SaveOrEditButton view) {
        switch (view.getId()){
            case R.id.edit_basic:
                basicEnable(true);
                showInputMethod(mMileage);
                break;
            case R.id.edit_js:
                jsEnable(true);
                showInputMethod(mLicenseNumber);
                break;
            case R.id.edit_xs:
                xsEnable(true);
                showInputMethod(mCarCode);
                break;
        }
    }

    private void saveBasic(View view){
        // Only the basic section validates before sending; a failed plate check shows the editor's
        // message and nothing is sent.
        if (!mLicenseEditor.check()){
            showError(view,mLicenseEditor.errorMsg());
            return;
        }
        // Tags stay null for fields never loaded or picked, and those nulls go into the request as
        // they are.
        String carColor=(String)mCarColor.getTag();
        String lastHealth=(String)mLastHealthDate.getTag();
        String lastInsu=(String)mLastInsuranceDate.getTag();
        // The request holds the vid plus this section's fields only; other fields of the bean are
        // left unset.
        CarInfoBean tempInfo=new CarInfoBean();
        tempInfo.setVid(mCarInfo.getVid());
        tempInfo.setNumber(mLicenseEditor.getValue());
        tempInfo.setSeries((String)mBrand.getTag());
        // An empty mileage box leaves mileage unset in the request instead of sending a number.
        if(!TextUtils.isEmpty(mMileage.getText().toString())) {
            tempInfo.setMileage(Float.parseFloat(mMileage.getText().toString()));
        }
        tempInfo.setLastHealthDate(lastHealth);
        tempInfo.setLastInsuranceDate(lastInsu);
        tempInfo.setColor(carColor);
        // The button shows loading until updateSuccess sets it back to EDIT, or onError to SAVE.
        mEditBasic.setModel(SaveOrEditButton.Model.LOADING);
        myCarPresenter.updateCarInfo(tempInfo, Modular.Basic);

    }
    private void saveXs(View view){
        // Purpose comes from the tag ("0" or "1"), not from the displayed label.
        String purpose=(String) mPurpose.getTag();
        String carCode=mCarCode.getText().toString();
        String engineCode=mEngineCode.getText().toString();
        String registDate=(String)mRegistDate.getTag();
        CarInfoBean tempInfo=new CarInfoBean();
        tempInfo.setVid(mCarInfo.getVid());
        tempInfo.setUseNature(purpose);
        // Whatever is in the car code box is sent as the vin, even when setData filled it from
        // classNo.
        tempInfo.setVin(carCode);
        tempInfo.setEngineNo(engineCode);
        tempInfo.setBuyDate(registDate);

        // Same LOADING hand-off as in saveBasic, with Modular.Xs routing the reply.
        mEditXs.setModel(SaveOrEditButton.Model.LOADING);
        myCarPresenter.updateCarInfo(tempInfo, Modular.Xs);
    }
    private void saveJs(View view){
        // The licence number is read straight from the box, unlike name and archives number, which
        // go through getValue.
        String licen =mLicenseNumber.getText().toString();
        String name=getValue(mUserName);
        // First certification date is taken from the tag the date picker or setData stored.
        String first=(String)mFirstCertification.getTag();
        String archivesNumber=getValue(mArchivesNumber);
        CarInfoBean tempInfo=new CarInfoBean();
        tempInfo.setVid(mCarInfo.getVid());
        tempInfo.setDrivingNo(licen);
        tempInfo.setDrivingName(name);
        tempInfo.setObtainDate(first);
        tempInfo.setFileNo(archivesNumber);
        // Same LOADING hand-off as the other sections, with Modular.Js routing the reply.
        mEditJs.setModel(SaveOrEditButton.Model.LOADING);
        myCarPresenter.updateCarInfo(tempInfo, Modular.Js);
    }


    /**
     * In edit mode the read-only plate text is swapped for the plate editor and mileage gets an
     * underline; read mode reverses both.
     */
    private void basicEnable(boolean enable){
        if(enable){
            mPlateNumber.setVisibility(View.GONE);
            mLicenseEditor.setVisibility(View.VISIBLE);
            mMileage.setBackgroundResource(R.drawable.border_white_bottom);
        }else{
            mPlateNumber.setVisibility(View.VISIBLE);
            mLicenseEditor.setVisibility(View.GONE);
            // Removing the background hides the underline so the field reads as plain text.
            mMileage.setBackground(null);
        }
        // Enabling brand, colour and date views also decides whether their click handlers open
        // pickers.
        mMileage.setEnabled(enable);
        mBrand.setEnabled(enable);
        mCarColor.setEnabled(enable);
        mLastInsuranceDate.setEnabled(enable);
        mLastHealthDate.setEnabled(enable);
    }
    /**
     * Toggles the car code and engine fields, with their underlines, plus the purpose and
     * registration-date pickers.
     */
    private void xsEnable(boolean enable){
        if(enable){
            mCarCode.setBackgroundResource(R.drawable.border_white_bottom);
            mEngineCode.setBackgroundResource(R.drawable.border_white_bottom);
        }else{
            mCarCode.setBackground(null);
            mEngineCode.setBackground(null);
        }
        mCarCode.setEnabled(enable);
        mEngineCode.setEnabled(enable);
        mPurpose.setEnabled(enable);
        mRegistDate.setEnabled(enable);
    }
    /**
     * Toggles the Js fields; the first-certification date needs no underline since it is a picker,
     * not a text box.
     */
    private void jsEnable(boolean enable){
        if(enable){
            mLicenseNumber.setBackgroundResource(R.drawable.border_white_bottom);
            mUserName.setBackgroundResource(R.drawable.border_white_bottom);
            mArchivesNumber.setBackgroundResource(R.drawable.border_white_bottom);
        }else{

            mLicenseNumber.setBackground(null);
            mUserName.setBackground(null);
            mArchivesNumber.setBackground(null);
        }
        mFirstCertification.setEnabled(enable);
        mLicenseNumber.setEnabled(enable);
        mUserName.setEnabled(enable);
        mArchivesNumber.setEnabled(enable);
    }

    @Override
    public void onGetColorList(List<DictionaryDataBean> carColorList) {
        // The colour model calls back here with the dictionary list.
        initColorPicker(carColorList);
    }
    /**
     * Gives the year, month and day as a hyphen-joined string; the same string serves as both the
     * text and the tag sent on save.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * Built once, starting at the current date; setType keeps year, month and day and hides the
     * time columns.
     */
    private void initDatePicker(){
        if(mDatePicker==null) {
            Calendar selectedDate = Calendar.getInstance();

            mDatePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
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
    }

    private void showDatePicker(TextView anchor){
        if(mDatePicker!=null){
            mDatePicker.show(anchor);
        }
    }

    /**
     * Only the first list builds the picker; later lists are ignored because mColorPicker is no
     * longer null. options1 indexes into that first list.
     */
    private  void initColorPicker(final List<DictionaryDataBean> carColorList){
        if(mColorPicker==null) {
            mColorPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    ((TextView) v).setText(carColorList.get(options1).getName());
                    // The tag gets the colour's id while the text gets its name, and saveBasic
                    // sends the tag.
                    v.setTag(carColorList.get(options1).getId());

                }
            })
                    .setContentTextSize(20)

                    .setTitleText(getString(R.string.txt_car_color_tips))
                    .build();
            // Only one column is filled; the two nulls leave the second and third levels empty.
            mColorPicker.setPicker(carColorList, null, null);
        }
    }
    /**
     * If the colours have not arrived, the tap only asks for them again; a later tap opens the
     * picker once they are in.
     */
    private void showColorPicker(TextView anchor){
        if(mColorPicker!=null) {
            // The keyboard is closed before the picker opens.
            hideInputMethod(anchor);
            mColorPicker.show(anchor);
        }else{
            loadCarColor();
        }

    }

    /**
     * Adds the purpose code to the display item that PopListItemBean already carries.
     */
    static class PurposeBean extends PopListItemBean {
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the scan manager, which started the request from the
        // scan button.
        scanPermissionManage.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
