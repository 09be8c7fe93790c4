/*
 * Collects a car's annual-inspection details (registration date, inspection expiry date, use type,
 * seat class and injury-accident status) and submits them through the annual presenter. On start
 * it reads the car from the intent, fills the read-only plate editor and requests the saved info.
 * onGetAnnualInfo then fills the fields and, when a registration date exists, asks for candidate
 * expiry dates. Each chosen value is kept on its text view twice: as display text and as a tag (a
 * millisecond time or a "0"/"1" key), and submit reads only the tags. Picking a registration date
 * requests expiry dates again, and the list that arrives opens the expiry picker, except the first
 * list after loading.
 */
package com.gallevik.app.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.AnnualCarOrderInfo;
import com.gallevik.app.bean.AnnualInfo;
import com.gallevik.app.bean.AnnualStatusInfo;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.UseNature;
import com.gallevik.app.mvp.presenter.IAnnualPresenter;
import com.gallevik.app.mvp.presenter.imp.AnnualPresenterImp;
import com.gallevik.app.mvp.view.IAnnualView;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.widget.GalleryDialog;
import com.gallevik.app.widget.LicenseplateEditor;
import com.lc.tsnackbar.TSnackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AnnualInspectionInfoActivity extends BaseActivity implements IAnnualView, View.OnClickListener {

    /**
     * Intent extra key for the CarInfoBean. When it yields null, initView returns before creating
     * the presenter or attaching any click listener, so the screen does nothing.
     */
    public static final String KEY_CAR_INFO = "car_info";
    private IAnnualPresenter mAnnualPresenter;

    private TextView mRegisterDate;
    private TextView mMaturityDate;
    private TextView mUseNature;
    private TextView mSeatNumber;
    private Switch mAccident;
    private Button mSubmit;

    /**
     * Created lazily on first use and reused afterwards, like the other pickers below.
     */
    private OptionsPickerView mUseNaturePicker;
    private TimePickerView mDatePicker;
    private OptionsPickerView mSeatNumberPicker;
    private OptionsPickerView mMaturityDatePicker;
    private GalleryDialog mGalleryDialog;
    /**
     * Tapping these three tip labels opens the gallery dialog at image index 0, 1 and 2, in the
     * order its images were given.
     */
    private TextView mTxtRegisterDate;
    private TextView mTxtValidityDate;
    private TextView mTxtSeats;
    private CarInfoBean mCarInfo;
    private LicenseplateEditor mEditor;
    /**
     * Stays true until the first expiry-date list arrives or the user picks a registration date.
     * While it is true, an arriving list fills the picker without showing it, so loading saved
     * info does not pop the picker up.
     */
    private boolean isFirst = true;

    @Override
    public int setTitleText() {
        return R.string.txt_input_car_info;
    }

    @Override
    public int initContent() {
        return R.layout.activity_annual_inspection_info;
    }

    @Override
    public void initView() {
        mCarInfo = (CarInfoBean) getIntent().getExtras().getSerializable(KEY_CAR_INFO);
        if (mCarInfo == null) {
            return;
        }
        mAnnualPresenter = new AnnualPresenterImp(this);

        mEditor = (LicenseplateEditor) findViewById(R.id.license_number);
        mEditor.setEnable(false);
        // Shows number when it is non-empty and falls back to license otherwise.
        if (TextUtils.isEmpty(mCarInfo.getNumber())) {
            mEditor.setValue(mCarInfo.getLicense());
        } else {
            mEditor.setValue(mCarInfo.getNumber());
        }
        // onGetAnnualInfo writes to views that are looked up below, so this relies on the result
        // arriving after initView returns.
        mAnnualPresenter.annualInfo(mCarInfo.getVid());
        mRegisterDate = (TextView) findViewById(R.id.register_date);
        findViewById(R.id.register_date_group).setOnClickListener(this);
        mUseNature = (TextView) findViewById(R.id.use_nature);
        findViewById(R.id.use_nature_group).setOnClickListener(this);
        mSeatNumber = (TextView) findViewById(R.id.seat_number);
        findViewById(R.id.seat_number_group).setOnClickListener(this);
        mMaturityDate = (TextView) findViewById(R.id.maturity_date);
        findViewById(R.id.maturity_date_group).setOnClickListener(this);
        mAccident = (Switch) findViewById(R.id.accident);
        mSubmit = (Button) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
        mGalleryDialog = new GalleryDialog(this, new int[]{R.drawable.tips_register_date, R.drawable.tips_validity_date, R.drawable.tips_seats});
        mTxtRegisterDate = (TextView) findViewById(R.id.txt_register_date);
        mTxtValidityDate = (TextView) findViewById(R.id.txt_validity_date);
        mTxtSeats = (TextView) findViewById(R.id.txt_seats);
        mTxtRegisterDate.setOnClickListener(this);
        mTxtValidityDate.setOnClickListener(this);
        mTxtSeats.setOnClickListener(this);
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showError(msg);
    }

    /**
     * A zero time means unset: a zero buyDate leaves the registration field blank and skips the
     * expiry request, and a zero verifyInvalid leaves the expiry field blank. Use type and seat
     * class always get a value, using the picker keys: isRun true gives "0" (operating),
     * isFiveSeats true gives "0" (six seats or fewer).
     */
    @Override
    public void onGetAnnualInfo(AnnualInfo info) {
        if (info.getBuyDate() != 0) {
            mRegisterDate.setText(DateUtils.longToString(info.getBuyDate()));
            mRegisterDate.setTag(info.getBuyDate());
            // Passes isAccident as stored. This equals the !mAccident.isChecked() that
            // getMaturityDate sends once the switch is set below.
            mAnnualPresenter.maturityDate(info.getBuyDate(),info.isAccident());
        }
        if (info.getVerifyInvalid() != 0) {
            mMaturityDate.setText(DateUtils.longToString(info.getVerifyInvalid()));
            mMaturityDate.setTag(info.getVerifyInvalid());
        }
        if (info.isRun()) {
            mUseNature.setText("营运");
            mUseNature.setTag("0");
        } else {
            mUseNature.setText("非营运");
            mUseNature.setTag("1");
        }
        if (info.isFiveSeats()) {
            mSeatNumber.setText("六座及以下");
            mSeatNumber.setTag("0");
        } else {
            mSeatNumber.setText("七座及以上");
            mSeatNumber.setTag("1");
        }
        // The switch is on when there was no injury accident, the reverse of isAccident; submit
        // and getMaturityDate turn it back.
        mAccident.setChecked(!info.isAccident());
    }

    @Override
    public void onGetAnnualStatusInfo(AnnualStatusInfo info) {

    }

    /**
     * Disabling submit blocks a second save while the snackbar shows. RESULT_OK is set only when
     * the snackbar is dismissed, and back navigation then closes the screen.
     */
    @Override
    public void onSaveSuccess() {
        mSubmit.setEnabled(false);
        showSuccess("年审信息提交成功", new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                setResult(RESULT_OK);
                AnnualInspectionInfoActivity.this.onBackPressed();
            }
        });
    }

    /**
     * The listener writes the chosen label and key onto the view given to show, here the use-type
     * field. Keys match onGetAnnualInfo and submit: "0" is operating, "1" is non-operating.
     */
    private void initUsePicker(final TextView v) {
        if (mUseNaturePicker == null) {
            final List<UseNature> purposeList = new ArrayList<>();
            purposeList.add(new UseNature("0", "营运"));
            purposeList.add(new UseNature("1", "非营运"));
            mUseNaturePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    UseNature item = purposeList.get(options1);
                    TextView btn = (TextView) v;
                    btn.setText(item.getItem());
                    btn.setTag(item.getKey());
                }
            }).setContentTextSize(20)
                    .setTitleText("请选择使用性质")
                    .build();
            mUseNaturePicker.setPicker(purposeList, null, null);
        }
        mUseNaturePicker.show(v);
    }

    /**
     * Shows only the year, month and day columns, starting at today. The chosen date goes to the
     * anchor as yyyy-MM-dd text plus a millisecond tag from date.getTime().
     */
    private void initDatePicker(TextView anchor) {
        if (mDatePicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            mDatePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    TextView btn = (TextView) v;
                    String formatDate = getTime(date);
                    btn.setText(formatDate);
                    btn.setTag(date.getTime());
                   /**
                    * 注册日期选择后，更新有效日期
                    */
                    getMaturityDate(date.getTime());


                }
            }).setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(21)
                    .setTitleText("请选择车辆注册日期")
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setDate(selectedDate)
                    .setDecorView(null)
                    .build();
        }
        mDatePicker.show(anchor);
    }

    /**
     * Clearing isFirst makes the coming list open the expiry picker at once. The accident flag is
     * the switch inverted, so a switch that is on (no accident) sends false.
     */
    private void getMaturityDate(long date) {
        isFirst = false;
        showLoading();
        mAnnualPresenter.maturityDate(date, !mAccident.isChecked());

    }

    /**
     * Creates the expiry picker on first use and replaces its options on every arrival. Any value
     * already shown in the expiry field is left as it is.
     */
    @Override
    public void onGetMaturityDate(List<String> dates) {
        hideLoading();
        initMaturityDatePicker(mMaturityDate);
        mMaturityDatePicker.setPicker(dates);
        if(!isFirst){
            mMaturityDatePicker.show();
        }else {
            isFirst = false;
        }
    }

    @Override
    public void onMaterialsSubmitSuccess() {

    }

    @Override
    public void onAnnualCheckReturn(AnnualCarOrderInfo orderInfoBean) {

    }

    /**
     * Same pattern as the use-type picker: key "0" means six seats or fewer and "1" means seven or
     * more, as submit maps them.
     */
    private void initSeatPicker(final TextView v) {
        if (mSeatNumberPicker == null) {
            final List<UseNature> seatList = new ArrayList<>();
            seatList.add(new UseNature("0", "六座及以下"));
            seatList.add(new UseNature("1", "七座及以上"));
            mSeatNumberPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    UseNature item = seatList.get(options1);
                    TextView txt = (TextView) v;
                    txt.setText(item.getItem());
                    txt.setTag(item.getKey());
                }
            }).setContentTextSize(20)
                    .setTitleText("请选择座位数")
                    .build();
            mSeatNumberPicker.setPicker(seatList, null, null);
        }
        mSeatNumberPicker.show(v);
    }

    /**
     * The listener looks up the index in the picker's current option list, so it always matches
     * the latest list given to setPicker.
     */
    private void initMaturityDatePicker(final TextView v) {
        if (mMaturityDatePicker == null) {
            mMaturityDatePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    List<String> items = mMaturityDatePicker.getOption1Items();
                    // The text is set before parsing. If an entry does not parse as yyyy-MM-dd,
                    // the error is only logged, and the field shows the new text while its tag
                    // keeps the earlier time.
                    try {
                        mMaturityDate.setText(items.get(options1));
                        mMaturityDate.setTag(DateUtils.str2Date(items.get(options1), "yyyy-MM-dd").getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setContentTextSize(20)
                    .setTitleText("请选择年检有效日期")
                    .build();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.use_nature_group:
                initUsePicker(mUseNature);
                break;
            case R.id.register_date_group:
                initDatePicker(mRegisterDate);
                break;
            case R.id.seat_number_group:
                initSeatPicker(mSeatNumber);
                break;
            case R.id.maturity_date_group:
                // The expiry picker exists only after some expiry-date list has arrived, and that
                // requires a registration date, hence this warning.
                if (mMaturityDatePicker == null) {
                    showWarning("请先选择车辆注册日期");
                } else {
                    mMaturityDatePicker.show();
                }
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.txt_register_date:
                mGalleryDialog.show(0);
                break;
            case R.id.txt_validity_date:
                mGalleryDialog.show(1);
                break;
            case R.id.txt_seats:
                mGalleryDialog.show(2);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first problem. An injury accident (switch off) blocks
     * submission outright; after that the registration date, expiry date, use type and seat class
     * must each have a tag.
     */
    private void submit() {
        if(!mAccident.isChecked()){
            showWarning("抱歉，造成人伤事故的车辆不能办理年检");
            return;
        }

        AnnualInfo info = new AnnualInfo();
        // Always false, because only the no-accident case gets this far.
        info.setAccident(false);
        if (mRegisterDate.getTag() == null) {
            showError("请选择注册日期");
            return;
        }
        // The registration tag is a long time boxed as Long, set by the date picker or
        // onGetAnnualInfo; the cast relies on that.
        info.setBuyDate((Long) mRegisterDate.getTag());
        if (mMaturityDate.getTag() == null) {
            showError("请选择有效日期");
            return;
        }
        info.setVerifyInvalid((Long) mMaturityDate.getTag());
        if (mUseNature.getTag() == null) {
            showError("请选择使用性质");
            return;
        }
        // Maps the picker keys back: use "0" gives run true, and below, seat "0" gives fiveSeats
        // true.
        switch ((String) mUseNature.getTag()) {
            case "0":
                info.setRun(true);
                break;
            case "1":
                info.setRun(false);
                break;
        }
        if (mSeatNumber.getTag() == null) {
            showError("请选择座位数");
            return;
        }
        switch ((String) mSeatNumber.getTag()) {
            case "0":
                info.setFiveSeats(true);
                break;
            case "1":
                info.setFiveSeats(false);
                break;
        }
        info.setNumber(mEditor.getValue());
        info.setVid(mCarInfo.getVid());
        mAnnualPresenter.saveAnnualInfo(info);
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone; the
     * pattern matches the one initMaturityDatePicker parses.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
