/*
 * Collects a car insurance order and sends it through the insurance presenter. The company comes
 * from a drawer list that the presenter fills. Coverage items come from a second drawer of
 * toggles, and the personal or company type comes from a picker that also swaps which document
 * slots are shown. Tapping a document slot makes it the anchor and opens the image dialog;
 * onActivityResult then compresses or encodes the photo and uploads it, and the upload callback
 * stores the resulting path in that slot's tag. View tags hold the chosen company id, the type key
 * and each image path until submit reads them back into a JSON map.
 */
package com.gallevik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.InsuranceCompanyBean;
import com.gallevik.app.bean.UploadFileInfo;
import com.gallevik.app.bean.UploadFileResponseBean;
import com.gallevik.app.bean.UploadImageInfoBean;
import com.gallevik.app.bean.UploadImageScope;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.mvp.presenter.IInsurancePresenter;
import com.gallevik.app.mvp.presenter.IUploadImgPresenter;
import com.gallevik.app.mvp.presenter.imp.InsurancePresenterImp;
import com.gallevik.app.mvp.presenter.imp.UploadImgPresenter;
import com.gallevik.app.mvp.view.IInsuranceView;
import com.gallevik.app.mvp.view.IUploadImgView;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.utils.BitmapUtils;
import com.gallevik.app.utils.CompressUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.JSONUtils;
import com.gallevik.app.utils.T;
import com.gallevik.app.widget.ImageSelectorDialog;
import com.gallevik.app.widget.LicenseplateEditor;
import com.lc.tsnackbar.TSnackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.OnCompressListener;

public class InsureActivity extends BaseActivity implements IInsuranceView, View.OnClickListener, IUploadImgView {

    private TextView mCompany, mInsure;
    private ListView mCompanyList;
    private ImageView mDrive1, mDrive2, mIdCard1, mIdCard2, mBusinessLicense;
    private ListView mInsureSwitch;
    private DrawerLayout mDrawerLayout;
    private InsureSwitchAdapter mInsureSwitchAdapter;
    private CompanyListAdapter mCompanyListAdapter;
    private Button mSubmit;
    private EditText mHolderName, mHolderMobile;
    private LicenseplateEditor mLicenseplate;
    private TextView mOperation;
    private ImageSelectorDialog mImageSelectorDialog;
    /**
     * Slot that the next upload result is written to; mSelectionImg sets it before the dialog
     * opens, so a result lands on the image tapped last.
     */
    private ImageView mAnchor;
    /**
     * Holds the same bean objects as the coverage adapter, so a row's flag and its presence here
     * stay in step; it stays null until the first tap.
     */
    private List<InsureSwitchBean> mSelectInsureList;
    private IUploadImgPresenter mUploadImgPresenter;
    private TextView mInsureType;
    /**
     * initInsureType fills it once with personal (key 0) and then company (key 1); the picker's
     * first-column index selects from it.
     */
    private List<InsureType> mInsureTypeList = new ArrayList<>();
    private OptionsPickerView mInsureTypePicker;

    @Override
    public int setTitleText() {
        return R.string.txt_car_insurance;
    }

    @Override
    public void initTitle() {
        mOperation = (TextView) findViewById(R.id.function_map);
    }


    @Override
    public int initContent() {
        return R.layout.activity_insure;
    }

    private IInsurancePresenter mInsurancePresenter;

    @Override
    public void initView() {
        mInsurancePresenter = new InsurancePresenterImp(this);
        mUploadImgPresenter = new UploadImgPresenter(this);
        mCompanyList = (ListView) findViewById(R.id.company_list);
        mInsureSwitch = (ListView) findViewById(R.id.insure_switch);
        mCompany = (TextView) findViewById(R.id.company);
        mCompany.setOnClickListener(this);
        mInsure = (TextView) findViewById(R.id.insure_choice);
        mInsure.setOnClickListener(this);
        mInsureType = (TextView) findViewById(R.id.insure_type);
        mInsureType.setOnClickListener(this);

        mCompanyListAdapter = new CompanyListAdapter(this, R.layout.company_list_item);
        mCompanyList.setAdapter(mCompanyListAdapter);
        mDrive1 = (ImageView) findViewById(R.id.driver_a);
        mDrive2 = (ImageView) findViewById(R.id.driver_b);
        mIdCard1 = (ImageView) findViewById(R.id.idcard_a);
        mIdCard2 = (ImageView) findViewById(R.id.idcard_b);
        mBusinessLicense = (ImageView) findViewById(R.id.business_license);

        mDrive1.setOnClickListener(mSelectionImg);
        mDrive2.setOnClickListener(mSelectionImg);
        mIdCard1.setOnClickListener(mSelectionImg);
        mIdCard2.setOnClickListener(mSelectionImg);
        mBusinessLicense.setOnClickListener(mSelectionImg);

        mSubmit = (Button) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
        mHolderName = (EditText) findViewById(R.id.name);
        mHolderMobile = (EditText) findViewById(R.id.mobile);
        mLicenseplate = (LicenseplateEditor) findViewById(R.id.car_num);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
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
                // Any drawer that closes is locked shut again and is unlocked only while open, so
                // the drawers are opened by the show methods rather than by swiping.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Only the coverage drawer updates the summary: with 3 rows selected, the
                // txt_selected_insure_num format is filled with 3; with none, the label returns to
                // the prompt.
                if (drawerView == mInsureSwitch) {
                    if (mSelectInsureList == null || mSelectInsureList.size() == 0) {
                        mInsure.setText(R.string.txt_please_choice);
                    } else {
                        mInsure.setText(String.format(getString(R.string.txt_selected_insure_num), mSelectInsureList.size()));
                    }
                    // Removes the finish action that showInsureList put in the title bar.
                    mOperation.setText("");
                    mOperation.setOnClickListener(null);
                }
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
                // The tag keeps the company id for submit, while the text shows the name.
                mCompany.setTag(company.getId());
                hideCompanyList();
            }
        });

        mInsureSwitch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectInsureList == null) mSelectInsureList = new ArrayList<>();
                InsureSwitchBean insureItem = mInsureSwitchAdapter.getItem(position);
                // Tapping a row flips its flag and mirrors the change in mSelectInsureList; remove
                // works because it finds this same instance, so a second tap on a row takes it out
                // again.
                if (insureItem.isSelected()) {
                    insureItem.setSelected(false);
                    mSelectInsureList.remove(insureItem);
                } else {
                    insureItem.setSelected(true);
                    mSelectInsureList.add(insureItem);
                }
                mInsureSwitchAdapter.notifyDataSetChanged();
            }
        });

        // Posting queues the request on the list's message queue, so it runs after initView
        // returns rather than during it.
        mCompanyList.post(new Runnable() {
            @Override
            public void run() {
                mInsurancePresenter.getCompanyList();
            }
        });

        initInsureSwitchList();
        initInsureType();

        // Prefills the holder fields from the logged-in user; otherwise they start empty and
        // submit asks for them.
        if (App.isLogin()) {
            UserBean user = App.getUserData().getUser();
            mHolderMobile.setText(user.getMobile());
            mHolderName.setText(user.getName());
        }
    }

    private void showCompanyList() {
        if (!mDrawerLayout.isDrawerOpen(mCompanyList)) {
            mDrawerLayout.openDrawer(mCompanyList);
        }
    }

    private void hideCompanyList() {
        if (mDrawerLayout.isDrawerOpen(mCompanyList)) {
            mDrawerLayout.closeDrawer(mCompanyList);
        }
    }

    private void showInsureList() {
        if (!mDrawerLayout.isDrawerOpen(mInsureSwitch)) {
            mDrawerLayout.openDrawer(mInsureSwitch);
        }
        // While this drawer is shown, the title action becomes a finish button; onDrawerClosed
        // clears it again.
        mOperation.setText(R.string.txt_finish);
        mOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInsureList();
            }
        });
    }

    private void hideInsureList() {
        if (mDrawerLayout.isDrawerOpen(mInsureSwitch)) {
            mDrawerLayout.closeDrawer(mInsureSwitch);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company:
                showCompanyList();
                break;
            case R.id.insure_choice:
                showInsureList();
                break;
            case R.id.insure_type:
                // Builds the type picker on first use and shows it.
                initPickerView();
                break;
            case R.id.submit:
                submit();
                break;
            default:
                break;
        }
    }

    public void selectImg() {
        // The dialog is created once and reused; onActivityResult dismisses it when a photo comes
        // back.
        if (mImageSelectorDialog == null) {
            mImageSelectorDialog = new ImageSelectorDialog(this);
        }
        mImageSelectorDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, which leaves the anchor image and its tag
        // unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // photo picked from the gallery
                case PhotoPicker.REQUEST_CODE:
                    mImageSelectorDialog.dismiss();

                    ArrayList<String> photos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");

                    // Only the first selected photo is used; an empty list does nothing.
                    if (photos.size() > 0) {
                        String path = photos.get(0);
                        // Compression runs before the upload, and loading is shown only once the
                        // compressed file is ready; a compression error is reported and nothing is
                        // uploaded.
                        CompressUtils.compress(this, path, new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                showLoading();
                                // The compressed file's path is sent as a Uri under the User
                                // scope.
                                mUploadImgPresenter.uploadImg(new UploadImageInfoBean(Uri.parse(file.getPath()), UploadImageScope.User));

                            }

                            @Override
                            public void onError(Throwable e) {
                                showError(e.getMessage());
                            }
                        });
                    }
                    break;

                // photo taken with the camera
                case ImageSelectorDialog.TAKE_PHOTO_CODE:
                    mImageSelectorDialog.dismiss();
                    // A null byte array, as when the extra is absent, skips the upload.
                    byte[] bytes = data.getByteArrayExtra("take_photo");
                    if (bytes != null) {
                        // The camera bytes are decoded and rotated, then base64-encoded; the
                        // prefix turns the string into a data URI that declares PNG content.
                        Bitmap bm = BitmapUtils.rotate(BitmapUtils.byteToBitmap(bytes));
                        String base64 = BitmapUtils.bitmapToBase64(bm);
                        base64 = "data:image/png;base64," + base64;

                        showLoading();
                        mUploadImgPresenter.uploadImg2(new UploadFileInfo(base64, UploadImageScope.User));
                    }
                    break;
            }
        }
    }

    /**
     * Checks name, mobile and plate in that order and stops at the first empty one with an error
     * shown by the submit button; company and type are read from tags and sent as found, so they
     * are null if never chosen.
     */
    private void submit() {
        String company = (String) mCompany.getTag();
        Integer type = (Integer) mInsureType.getTag();

        String name = getValue(mHolderName);
        if (TextUtils.isEmpty(name)) {
            showError(mSubmit, R.string.txt_tips_insure_holder);
            return;
        }

        String mobile = getValue(mHolderMobile);
        if (TextUtils.isEmpty(mobile)) {
            showError(mSubmit, R.string.txt_tips_insure_holder_mobile);
            return;
        }
        // getNumber tests that a plate was entered, while getValue supplies what is sent.
        String carNum = mLicenseplate.getNumber();
        if (TextUtils.isEmpty(carNum)) {
            showError(mSubmit, R.string.txt_tips_input_plate_number);
            return;
        }

        String drive1 = (String) mDrive1.getTag();
        String drive2 = (String) mDrive2.getTag();
        String idCard1 = (String) mIdCard1.getTag();
        String idCard2 = (String) mIdCard2.getTag();
        String biz = (String) mBusinessLicense.getTag();

        // Keys are display labels from string resources, so the JSON field names are the text of
        // the current locale.
        Map<String, String> data = new HashMap<>();
        data.put(getString(R.string.txt_name), getValue(mHolderName));
        data.put(getString(R.string.txt_contact), getValue(mHolderMobile));
        data.put(getString(R.string.txt_plate_number), mLicenseplate.getValue());

        // Each image is optional and is added only when its slot's tag holds a non-empty path left
        // by a finished upload.
        if (!TextUtils.isEmpty(drive1)) {
            data.put(getString(R.string.txt_driver_page_1), drive1);
        }

        if (!TextUtils.isEmpty(drive2)) {
            data.put(getString(R.string.txt_driver_page_2), drive2);
        }

        if (!TextUtils.isEmpty(idCard1)) {
            data.put(getString(R.string.txt_idcard_page_1), idCard1);
        }

        if (!TextUtils.isEmpty(idCard2)) {
            data.put(getString(R.string.txt_idcard_page_2), idCard2);
        }

        if (!TextUtils.isEmpty(biz)) {
            data.put(getString(R.string.txt_business_license), biz);
        }

        // onBuySuccess or onError hides this loading indicator.
        showLoading();
        // The map is serialized to one JSON string and sent together with the company id and the
        // type key.
        mInsurancePresenter.buy(company, type, JSONUtils.obj2Json(data));
    }


    /**
     * All five document images share this listener; the tapped view becomes mAnchor so the upload
     * result knows where to go.
     */
    private View.OnClickListener mSelectionImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAnchor = (ImageView) v;
            selectImg();
        }
    };

    /**
     * Both presenters share this error callback, so it also ends a loading state that an upload
     * started.
     */
    @Override
    public void onError(String msg) {
        hideLoading();
        showError(mSubmit, msg);
    }

    @Override
    public void onUploadImgSuccess(UploadImageInfoBean imageInfo) {
        T.showShort(this, R.string.txt_upload_success);
        mAnchor.setTag(imageInfo.getUri());
        ImageUtils.loader(imageInfo.getUri(), mAnchor);
        hideLoading();
    }

    @Override
    public void onUploadImgSuccess(UploadFileResponseBean result) {
        T.showShort(this, R.string.txt_upload_success);
        mAnchor.setTag(result.getPath());
        ImageUtils.loader(result.getPath(), mAnchor);
        hideLoading();
    }

    @Override
    public void onGetCompanyList(List<InsuranceCompanyBean> list) {
        // An empty result leaves the adapter as it was.
        if (list.size() > 0) {
            mCompanyListAdapter.update(list);
        }
    }

    @Override
    public void onBuySuccess() {
        hideLoading();
        // The screen closes only after the success message is dismissed.
        showSuccess(R.string.txt_submit_success_tips, new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                onBackPressed();
            }
        });
    }

    private void initInsureSwitchList() {
        // Builds one unselected bean per entry of the insure_switch string array, in array order.
        List<InsureSwitchBean> mInsureList = new ArrayList<>();
        String[] arr = getResources().getStringArray(R.array.insure_switch);

        for (int i = 0; i < arr.length; i++) {
            InsureSwitchBean insure = new InsureSwitchBean();
            insure.setName(arr[i]);
            mInsureList.add(insure);
        }

        mInsureSwitchAdapter = new InsureSwitchAdapter(this, mInsureList, R.layout.insure_list_item);
        mInsureSwitch.setAdapter(mInsureSwitchAdapter);
    }

    private void initInsureType() {
        InsureType personal = new InsureType(getString(R.string.txt_insure_type_personal), 0);
        InsureType company = new InsureType(getString(R.string.txt_insure_type_company), 1);
        mInsureTypeList.add(personal);
        mInsureTypeList.add(company);
    }

    private void initPickerView() {
        if (mInsureTypePicker == null) {
            mInsureTypePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the row picked in the single column; key 0 (personal) shows the
                    // ID card slots and hides the business license, and any other key does the
                    // reverse.
                    InsureType type = mInsureTypeList.get(options1);
                    mInsureType.setText(type.getLabel());
                    mInsureType.setTag(type.getKey());
                    if (type.getKey() == 0) {
                        displayBizLicenseGroup(View.GONE);
                        displayIdCardGroup(View.VISIBLE);
                    } else {
                        displayBizLicenseGroup(View.VISIBLE);
                        displayIdCardGroup(View.GONE);
                    }
                }
            }).build();
            // Only the first column is filled; the other two are null, which gives a one-column
            // picker.
            mInsureTypePicker.setNPicker(mInsureTypeList, null, null);
        }

        mInsureTypePicker.show();
    }


    /**
     * Applies one visibility to both the business license label and its image group.
     */
    private void displayBizLicenseGroup(int visibility) {
        findViewById(R.id.txt_biz_license).setVisibility(visibility);
        findViewById(R.id.txt_biz_license_group).setVisibility(visibility);
    }

    /**
     * The four ID card views always share one visibility.
     */
    private void displayIdCardGroup(int visibility) {
        findViewById(R.id.txt_id_card_2).setVisibility(visibility);
        findViewById(R.id.txt_id_card_1).setVisibility(visibility);
        findViewById(R.id.txt_id_card_group_2).setVisibility(visibility);
        findViewById(R.id.txt_id_card_group_1).setVisibility(visibility);
    }


    /**
     * Picker entry; getPickerViewText makes the picker show the label, while the key goes into the
     * type view's tag.
     */
    static class InsureType implements IPickerViewData {
        private String label;
        private int key;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public InsureType(String label, int key) {
            this.label = label;
            this.key = key;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        @Override
        public String getPickerViewText() {
            return getLabel();
        }
    }

    /**
     * Row model for the coverage list; the selected flag drives the check icon in
     * InsureSwitchAdapter.
     */
    static class InsureSwitchBean {
        private String name;
        private boolean isSelected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

    }

    class InsureSwitchAdapter extends AbsViewHolderAdapter<InsureSwitchBean> {

        public InsureSwitchAdapter(Context context, List<InsureSwitchBean> data, int layoutRes) {
            super(context, data, layoutRes);
        }

        @Override
        protected void bindData(int pos, InsureSwitchBean itemData) {
            TextView name = (TextView) getViewFromHolder(R.id.name);
            name.setText(itemData.getName());

            ImageView selected = (ImageView) getViewFromHolder(R.id.is_selected);
            // Both branches set visibility, so a recycled row never keeps a check mark from an
            // earlier item.
            if (itemData.isSelected()) {
                selected.setVisibility(View.VISIBLE);
            } else {
                selected.setVisibility(View.GONE);
            }

        }
    }

    class CompanyListAdapter extends AbsViewHolderAdapter<InsuranceCompanyBean> {

        /**
         * Starts without data; onGetCompanyList fills it through update.
         */
        public CompanyListAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        protected void bindData(int pos, InsuranceCompanyBean itemData) {
            ImageView icon = (ImageView) getViewFromHolder(R.id.icon);
            ImageLoader(itemData.getIco(), icon);

            TextView name = (TextView) getViewFromHolder(R.id.name);
            name.setText(itemData.getName());
        }
    }


}
