/*
 * Lets the user set the insurance reminder for one car: the insurer, the effective date and the
 * reminder date. On start it asks the remind-info presenter for saved values and the insurance
 * presenter for the company list, and their callbacks prefill the fields and fill a drawer list.
 * Each field keeps the value to be saved in its view tag, while its text is only what is shown, so
 * every write sets both. Save checks the three tags and hands them to the car-remind presenter. On
 * success it posts an EventBus event and switches to the insurance info screen.
 */
package com.gallevik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarRemindInfoBean;
import com.gallevik.app.bean.IllegalInfoBean;
import com.gallevik.app.bean.InsuranceCompanyBean;
import com.gallevik.app.bean.InsureRemindInfoBean;
import com.gallevik.app.bean.LimitedInfoBean;
import com.gallevik.app.bean.MaintainRemindInfoBean;
import com.gallevik.app.eventbus.UpdateCurCarInfoEvent;
import com.gallevik.app.mvp.presenter.ICarRemindPresenter;
import com.gallevik.app.mvp.presenter.IInsurancePresenter;
import com.gallevik.app.mvp.presenter.IRemindInfoPresenter;
import com.gallevik.app.mvp.presenter.imp.CarRemindPresenterImp;
import com.gallevik.app.mvp.presenter.imp.InsurancePresenterImp;
import com.gallevik.app.mvp.presenter.imp.RemindInfoPresenterImp;
import com.gallevik.app.mvp.view.ICarRemindView;
import com.gallevik.app.mvp.view.IInsuranceView;
import com.gallevik.app.mvp.view.IRemindInfoView;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.widget.GalleryDialog;
import com.lc.tsnackbar.TSnackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetInsuranceRemindActivity extends BaseActivity implements View.OnClickListener, IInsuranceView, ICarRemindView, IRemindInfoView {
    private TextView mCompany;
    private TextView mEffectiveDate;
    private TextView mRemindDate;
    private IInsurancePresenter mInsurancePresenter;
    /**
     * Built on first use by initDatePicker and then reused for both date fields.
     */
    private TimePickerView mDatePicker;
    /**
     * Car id from the "car_id" extra, or 0 when the extra is absent; it is passed unchanged to
     * every presenter call and to the next screen.
     */
    private long vid;
    private DrawerLayout mDrawerLayout;
    private ListView mCompanyList;
    private CompanyListAdapter mCompanyListAdapter;
    private ICarRemindPresenter mRemindPresenter;
    private IRemindInfoPresenter mRemindInfoPresenter;
    private GalleryDialog mInsuDateDialog;
    private ImageView mHelpInsuDate;

    @Override
    public int initContent() {
        return R.layout.activity_insurance_remind;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_insure_remind_set;
    }

    @Override
    public void initView() {
        vid = getIntent().getLongExtra("car_id", 0);
        mInsurancePresenter = new InsurancePresenterImp(this);
        mRemindPresenter = new CarRemindPresenterImp(this);
        mRemindInfoPresenter = new RemindInfoPresenterImp(this);
        mCompanyList = (ListView) findViewById(R.id.company_list);
        mCompanyListAdapter = new CompanyListAdapter(this, R.layout.company_list_item);
        mCompanyList.setAdapter(mCompanyListAdapter);
        mCompany = (TextView) findViewById(R.id.company);
        mEffectiveDate = (TextView) findViewById(R.id.effective_date);
        mRemindDate = (TextView) findViewById(R.id.remind_date);
        findViewById(R.id.company_group).setOnClickListener(this);
        findViewById(R.id.effective_date_group).setOnClickListener(this);
        findViewById(R.id.remind_date_group).setOnClickListener(this);
        findViewById(R.id.do_save).setOnClickListener(this);
        mHelpInsuDate = (ImageView) findViewById(R.id.help_insudate);
        mHelpInsuDate.setOnClickListener(this);
        mInsuDateDialog = new GalleryDialog(this, new int[]{R.drawable.insu_date});
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Each time the drawer closes it is locked closed, so a swipe can't reopen it and only
        // showCompanyList opens it, since openDrawer still works while locked. Opening it unlocks
        // it so the user can swipe it shut.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        mCompanyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InsuranceCompanyBean company = mCompanyListAdapter.getItem(position);
                mCompany.setText(company.getName());
                // Save sends the tag, not the shown name, as the company.
                mCompany.setTag(company.getId());
                hideCompanyList();
            }
        });

        // Both loads are posted to run on the UI thread after initView returns, not inside it.
        mCompany.post(new Runnable() {
            @Override
            public void run() {
                mRemindInfoPresenter.getInsureInfo(vid);
                mInsurancePresenter.getCompanyList();
            }
        });
    }

    private void showCompanyList() {
        // The open check makes repeated taps on the company row do nothing.
        if (!mDrawerLayout.isDrawerOpen(mCompanyList)) {
            mDrawerLayout.openDrawer(mCompanyList);
        }
    }

    private void hideCompanyList() {
        if (mDrawerLayout.isDrawerOpen(mCompanyList)) {
            mDrawerLayout.closeDrawer(mCompanyList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_group:
                showCompanyList();
                break;
            case R.id.do_save:
                // Checks run in field order and stop at the first empty tag. Both dates share one
                // message, so the user isn't told which date is missing. Shown text alone does not
                // count: a field only counts once its tag is set.
                String company = (String) mCompany.getTag();
                if (TextUtils.isEmpty(company)) {
                    showError(v, R.string.txt_tips_company);
                    return;
                }
                String effective = (String) mEffectiveDate.getTag();
                if (TextUtils.isEmpty(effective)) {
                    showError(v, R.string.txt_tips_date);
                    return;
                }
                String remind = (String) mRemindDate.getTag();
                if (TextUtils.isEmpty(remind)) {
                    showError(v, R.string.txt_tips_date);
                    return;
                }
                mRemindPresenter.replenishInsurance(vid, effective, remind, company);
                break;
            case R.id.effective_date_group:
                initDatePicker(mEffectiveDate);
                break;
            case R.id.help_insudate:
                if (mInsuDateDialog != null) mInsuDateDialog.show();
                break;
            case R.id.remind_date_group:
                initDatePicker(mRemindDate);
                break;
        }
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onGetCompanyList(List<InsuranceCompanyBean> list) {
        // An empty list leaves the adapter with whatever it already held, so the drawer isn't
        // wiped.
        if (list.size() > 0) {
            mCompanyListAdapter.update(list);
        }
    }

    @Override
    public void onBuySuccess() {

    }

    @Override
    public void onGetCarRemindInfo(CarRemindInfoBean info) {

    }

    @Override
    public void onReplenishSuccess() {
        // The follow-up waits for the snackbar to be dismissed. Listeners then get
        // UpdateCurCarInfoEvent, the info screen opens for the same car id, and onBackPressed
        // closes this editor so that back doesn't return to it.
        showSuccess(R.string.txt_save_success, new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                EventBus.getDefault().post(new UpdateCurCarInfoEvent());
                Intent intent = new Intent(SetInsuranceRemindActivity.this, InsureRemindInfoActivity.class);
                intent.putExtra("car_id", vid);
                startActivity(intent);
                onBackPressed();
            }
        });
    }

    @Override
    public void onGetInsureInfo(InsureRemindInfoBean info) {
        // Only fields the server filled are copied. A null company or an empty date leaves that
        // field as it was, including any value the user picked before the reply came. The
        // insurance tire value feeds the reminder date field.
        if (info.getLastInsuranceCompany() != null) {
            mCompany.setText(info.getLastInsuranceCompany().getName());
            mCompany.setTag(info.getLastInsuranceCompany().getId());
        }
        if (!TextUtils.isEmpty(info.getLastInsuranceDate())) {
            mEffectiveDate.setText(info.getLastInsuranceDate());
            mEffectiveDate.setTag(info.getLastInsuranceDate());
        }
        if (!TextUtils.isEmpty(info.getInsuranceTire())) {
            mRemindDate.setText(info.getInsuranceTire());
            mRemindDate.setTag(info.getInsuranceTire());
        }
    }

    @Override
    public void onGetMaintainInfo(MaintainRemindInfoBean info) {

    }

    @Override
    public void onGetLimitedInfo(LimitedInfoBean info) {

    }

    @Override
    public void onGetIllegalInfo(IllegalInfoBean info) {

    }

    /**
     * Drawer rows: each insurer's icon, loaded from getIco through ImageLoader, and its name.
     */
    class CompanyListAdapter extends AbsViewHolderAdapter<InsuranceCompanyBean> {
        public CompanyListAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void bindData(int pos, InsuranceCompanyBean itemData) {
            ImageView icon = (ImageView) getViewFromHolder(R.id.icon);
            ImageLoader(itemData.getIco(), icon);
            TextView name = (TextView) getViewFromHolder(R.id.name);
            name.setText(itemData.getName());
        }
    }

    /**
     * The picker is created once. Each call shows it for the given anchor, and the library hands
     * that anchor back as v in onTimeSelect, which is how one picker serves both date fields. Its
     * type flags show year, month and day only, and it opens on the current date.
     */
    private void initDatePicker(final TextView anchor) {
        if (mDatePicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            mDatePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    TextView btn = (TextView) v;
                    btn.setText(getTime(date));
                    // The formatted text becomes the value that save reads.
                    btn.setTag(btn.getText());
                    // Picking an effective date also overwrites the reminder date with
                    // DateUtils.calDate applied to it with Calendar.MONTH and 11. Picking the
                    // reminder date directly leaves the effective date alone, so the user can
                    // still override the derived value.
                    if (v.equals(mEffectiveDate)) {
                        Calendar calendar = DateUtils.calDate(date, Calendar.MONTH, 11);
                        mRemindDate.setText(getTime(calendar.getTime()));
                        mRemindDate.setTag(mRemindDate.getText());
                    }
                }
            }).setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(0xFF444444)
                    .setContentSize(21)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setDate(selectedDate)
                    .setDecorView(null)
                    .build();
        }
        mDatePicker.show(anchor);
    }

    private String getTime(Date date) {
        // Formats as a four-digit year, a two-digit month and a two-digit day joined by hyphens,
        // the same form the saved tags take. A new formatter is made on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
