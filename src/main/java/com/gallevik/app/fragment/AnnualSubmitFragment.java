/*
 * Collects the materials for an order (a mobile number, for business code "E01" also a recipient
 * name and address, a region, and a set of photos) and sends them through the annual presenter.
 * initView reads the order and business codes from the arguments, wires the views and presenters,
 * and prefills the contact fields and location. setImageLayout builds the photo slots. Tapping a
 * slot remembers it in mImageItem and opens the image selector. onActivityResult uploads the
 * chosen photo, and the upload callbacks write the returned path back into that slot. The tag on
 * mPosition holds comma-joined region ids, set by the location lookup or the region picker and
 * read on submit. setOrderInfo locks the page and fills it from data already submitted.
 */
package com.gallevik.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.activity.AnnualInspectionProcessActivity;
import com.gallevik.app.activity.CityListActivity;
import com.gallevik.app.bean.AnnualCarOrderInfo;
import com.gallevik.app.bean.AnnualInfo;
import com.gallevik.app.bean.AnnualMaterialInfo;
import com.gallevik.app.bean.AnnualStatusInfo;
import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.bean.DictionaryBean2;
import com.gallevik.app.bean.DictionaryItem;
import com.gallevik.app.bean.DictionaryRootItem;
import com.gallevik.app.bean.DictionaryType;
import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.UploadFileInfo;
import com.gallevik.app.bean.UploadFileResponseBean;
import com.gallevik.app.bean.UploadImageInfoBean;
import com.gallevik.app.bean.UploadImageScope;
import com.gallevik.app.mvp.model.IDictionaryModel;
import com.gallevik.app.mvp.model.imp.DictionaryModelImp;
import com.gallevik.app.mvp.presenter.IAnnualPresenter;
import com.gallevik.app.mvp.presenter.IUploadImgPresenter;
import com.gallevik.app.mvp.presenter.imp.AnnualPresenterImp;
import com.gallevik.app.mvp.presenter.imp.UploadImgPresenter;
import com.gallevik.app.mvp.view.IAnnualView;
import com.gallevik.app.mvp.view.IDictionaryView;
import com.gallevik.app.mvp.view.IUploadImgView;
import com.gallevik.app.utils.AddressCodeUtils;
import com.gallevik.app.utils.BitmapUtils;
import com.gallevik.app.utils.CompressUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.RegexUtils;
import com.gallevik.app.utils.StringUtils;
import com.gallevik.app.widget.CEditText;
import com.gallevik.app.widget.CancelReasonDialog;
import com.gallevik.app.widget.GalleryDialog;
import com.gallevik.app.widget.ImageSelectorDialog;
import com.lc.tsnackbar.TSnackbar;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.OnCompressListener;

/**
 * Acts as the view for the upload presenter, the annual presenter and the dictionary model, so all
 * their results and errors come back to this one object. It is also the click listener for submit,
 * cancel and the region row.
 */
public class AnnualSubmitFragment extends BaseFragment implements IUploadImgView, View.OnClickListener, IAnnualView, IDictionaryView {

    /**
     * Request code for CityListActivity, matched in onActivityResult alongside the two image
     * request codes from ImageSelectorDialog and PhotoPicker.
     */
    private static final int REQUEST_REGION = 2;

    private Button mSubmit;
    private Button mCancel;
    private RecyclerView mImageInfoList;
    private CEditText mMobile;
    private TextView mPosition;
    private ViewGroup mPositionGroup;
    private TextView mTxtPosition;
    private CEditText mName;
    private ViewGroup mNameGroup;
    private ViewGroup mAddressGroup;
    private CEditText mDetailAddress;

    private ImageSelectorDialog mImageSelectorDialog;
    private GalleryDialog mGalleryDialog;
    private ImageInfoAdapter mImageInfoAdapter;
    /**
     * The slot the user last tapped. Both upload success callbacks write the new image path into
     * it, so a result always lands on the most recently tapped slot.
     */
    private ImageInfoItem mImageItem;
    private IUploadImgPresenter mUploadImgPresenter;
    private IAnnualPresenter mAnnualPresenter;
    private IDictionaryModel mDictionaryModel;
    private AMapLocation mLocation;
    private String mOrderCode;
    private String mBizCode;

    private CancelReasonDialog mCancelReasonDialog;
    /**
     * Turns false once setOrderInfo finds submitted data. It blocks image selection and region
     * picking, and onError uses it to decide whether submit is enabled again.
     */
    private boolean mPageEditable = true;
    protected OrderInfoBean.OrderBean mOrderInfo;
    /**
     * Set for "E01" orders in setData so that the next dictionary response fills mPosition from
     * the saved region ids instead of from the current location.
     */
    private boolean isFillData = false;
    /**
     * Maps each submitted data code to its value. It stays null until setData runs on an order
     * with data.
     */
    private HashMap<String, String> itemMap;

    @Override
    public int onCreate() {
        return R.layout.fragment_annual_submit;
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        // Without arguments nothing is looked up or created, so every view and presenter field
        // stays null.
        if (arguments != null) {
            mOrderCode = getArguments().getString("order_code");
            mBizCode = getArguments().getString("biz_code");

            mImageInfoList = (RecyclerView) findViewById(R.id.image_info);
            mImageInfoList.setLayoutManager(new LinearLayoutManager(getContext()));

            mUploadImgPresenter = new UploadImgPresenter(this);
            mAnnualPresenter = new AnnualPresenterImp(this);
            mDictionaryModel = new DictionaryModelImp(this);
            mSubmit = (Button) findViewById(R.id.submit);
            mCancel = (Button) findViewById(R.id.cancel);
            mSubmit.setOnClickListener(this);
            mCancel.setOnClickListener(this);

            mMobile = (CEditText) findViewById(R.id.mobile);
            mMobile.setInputType(CEditText.InputType.number);
            mName = (CEditText) findViewById(R.id.name);

            // Prefills contact fields from the logged-in user. Any failure in the nested getters
            // is printed and leaves the fields empty.
            if (App.getUserData() != null) {
                try {
                    this.mMobile.setText(App.getUserData().getUser().getMobile());
                    this.mName.setText(App.getUserData().getUser().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mDetailAddress = (CEditText) findViewById(R.id.detail_address);

            mPositionGroup = (ViewGroup) findViewById(R.id.position_group);
            mNameGroup = (ViewGroup) findViewById(R.id.name_group);
            mAddressGroup = (ViewGroup) findViewById(R.id.address_group);

            mPosition = (TextView) findViewById(R.id.position);
            mTxtPosition = (TextView) findViewById(R.id.txt_position);
            mPositionGroup.setOnClickListener(this);

            // For "E03" the name and address rows are hidden; submit validates name and address
            // only for "E01".
            if ("E03".equals(mBizCode)) {
                mNameGroup.setVisibility(View.GONE);
                mAddressGroup.setVisibility(View.GONE);
            }

            mLocation = App.getLocation();
            // The location text is shown at once, but the region ids come later from onGetData,
            // which sets the tag. Until that response arrives, submit asks the user to choose an
            // address.
            if (mLocation != null) {
                // 设置当前地址为默认值
                String locationStr = mLocation.getProvince() + " " + mLocation.getCity() + " " + mLocation.getDistrict();
                mPosition.setText(locationStr);
                mDictionaryModel.getData(DictionaryType.province, DictionaryType.city, DictionaryType.area);
            }

            setImageLayout();
        }
    }

    /**
     * Slot order must match the GalleryDialog image array, because tapping an example shows the
     * gallery at the adapter position. For "E01" there are five slots for five images. For
     * example, the third slot opens index 2, xsz1. Other business codes get three slots and three
     * images.
     */
    private void setImageLayout() {
        List<ImageInfoItem> items = new ArrayList<>();

        if ("E01".equals(mBizCode)) {
            mGalleryDialog = new GalleryDialog(getContext(),
                    new int[]{R.drawable.sfz1, R.drawable.sfz2, R.drawable.xsz1, R.drawable.xsz2, R.drawable.jqx});

            ImageInfoItem idCardA = new ImageInfoItem();
            idCardA.setExampleTxt("身份证正面照片示例");
            idCardA.setImgTxt("需车主本人身份证");
            idCardA.setExampleImg(R.drawable.sfz1);
            idCardA.setKey("IdcarPositive");
            idCardA.setTips("请上传车主本人身份证正面");
            items.add(idCardA);

            ImageInfoItem idCardB = new ImageInfoItem();
            idCardB.setExampleTxt("身份证反面照片示例");
            idCardB.setImgTxt("需车主本人身份证");
            idCardB.setExampleImg(R.drawable.sfz2);
            idCardB.setKey("IdcarBack");
            idCardB.setTips("请上传车主本人身份证反面");
            items.add(idCardB);
        } else {
            mGalleryDialog = new GalleryDialog(getContext(),
                    new int[]{R.drawable.xsz1, R.drawable.xsz2, R.drawable.jqx});
            mTxtPosition.setText("代办区域");
        }

        // Each key serves two lookups. At submit, "set" + key names a String setter on
        // AnnualMaterialInfo. In setData, the key passed through StringUtils.firstLowerCase looks
        // up the submitted value.
        ImageInfoItem xszA = new ImageInfoItem();
        xszA.setExampleTxt("行驶证正本照片示例");
        xszA.setImgTxt("需代办车辆行驶证");
        xszA.setExampleImg(R.drawable.xsz1);
        xszA.setKey("Positive");
        xszA.setTips("请上传行驶证正本照");
        items.add(xszA);


        ImageInfoItem xszB = new ImageInfoItem();
        xszB.setExampleTxt("行驶证副本照片示例");
        xszB.setImgTxt("需代办车辆行驶证");
        xszB.setExampleImg(R.drawable.xsz2);
        xszB.setKey("Back");
        xszB.setTips("请上传行驶证副本照");
        items.add(xszB);

        ImageInfoItem jqx = new ImageInfoItem();
        jqx.setExampleTxt("交强险副本原件示例");
        jqx.setImgTxt("需有效期内的保单");
        jqx.setExampleImg(R.drawable.jqx);
        jqx.setKey("InsuranceImg");
        jqx.setTips("请上传交强险副本原件照片");
        items.add(jqx);


        mImageInfoAdapter = new ImageInfoAdapter(items);
        mImageInfoList.setAdapter(mImageInfoAdapter);

        mImageInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is recorded before the branch, so a later upload result is written to
                // this slot.
                mImageItem = (ImageInfoItem) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.example:
                        mGalleryDialog.show(position);
                        break;
                    case R.id.image:
                        // When the page is locked, only the example gallery stays usable.
                        if (mPageEditable) {
                            hideInputMethod(view);
                            if (mImageSelectorDialog == null) {
                                mImageSelectorDialog = new ImageSelectorDialog(AnnualSubmitFragment.this);
                            }
                            mImageSelectorDialog.show();
                        } else {
                            showWarning("资料审核中，不可编辑");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Needs initView to have run with arguments, since setData uses the views and the adapter
     * created there.
     */
    public void setOrderInfo(OrderInfoBean.OrderBean orderInfo) {
        mOrderInfo = orderInfo;
        setData();
    }

    private void setData() {
        List<OrderInfoBean.OrderBean.DataBean> dataItem = mOrderInfo.getData();
        // A null or empty data list leaves the page editable and unchanged.
        if (dataItem != null && !dataItem.isEmpty()) {

            mPageEditable = false;
            mMobile.setEditable(mPageEditable);
            mName.setEditable(mPageEditable);
            mDetailAddress.setEditable(mPageEditable);
            mSubmit.setText("资料审核中");
            mSubmit.setEnabled(false);
            // Submit stays disabled and grey while the submitted data is under review.
            mSubmit.setBackgroundColor(Color.parseColor("#D8D8D8"));

            itemMap = new HashMap<>();
            for (OrderInfoBean.OrderBean.DataBean item : dataItem) {
                itemMap.put(item.getCode(), item.getValue());
            }
            mMobile.setValue(itemMap.get("mobile"));

            if ("E01".equals(mOrderInfo.getBiz().getCode())) {
                isFillData = true;

                // Requests the dictionaries again with isFillData set, so onGetData turns the
                // saved "city" ids into names.
                mDictionaryModel.getData(DictionaryType.province, DictionaryType.city, DictionaryType.area);
                mName.setValue(itemMap.get("addresseeName"));
                mDetailAddress.setValue((itemMap.get("addresseeAddr")));
            }

            List<ImageInfoItem> items = mImageInfoAdapter.getData();
            for (ImageInfoItem item : items) {
                // A code missing from itemMap sets the path to null, and convert then skips
                // loading that slot's image.
                String url = itemMap.get(StringUtils.firstLowerCase(item.getKey()));
                item.setImgPath(url);
            }
            mImageInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case ImageSelectorDialog.TAKE_PHOTO_CODE:

                    // Camera result: the bytes are decoded, rotated and sent as a base64 data URI
                    // through uploadImg2. Its answer arrives at the UploadFileResponseBean
                    // overload of onUploadImgSuccess.
                    mImageSelectorDialog.dismiss();
                    byte[] bytes = data.getByteArrayExtra("take_photo");
                    if (bytes != null) {
                        Bitmap bm = BitmapUtils.rotate(BitmapUtils.byteToBitmap(bytes));
                        String base64 = "data:image/png;base64," + BitmapUtils.bitmapToBase64(bm);
                        showLoading();
                        mUploadImgPresenter.uploadImg2(new UploadFileInfo(base64, UploadImageScope.User));
                    }

                    break;
                case PhotoPicker.REQUEST_CODE:
                    mImageSelectorDialog.dismiss();
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Only the first selected photo is used. It is compressed first, then sent as
                    // a file URI through uploadImg, whose answer arrives at the
                    // UploadImageInfoBean overload.
                    if (photos.size() > 0) {
                        String path = photos.get(0);
                        CompressUtils.compress(getContext(), path, new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                showLoading();
                                mUploadImgPresenter.uploadImg(new UploadImageInfoBean(Uri.parse(file.getPath()), UploadImageScope.User));

                            }

                            @Override
                            public void onError(Throwable e) {
                                showError(e.getMessage());
                            }
                        });
                    }
                    break;
                // The picked items are joined into display text and an id string. For example, ids
                // 11, 1101 and 110101 give "11,1101,110101,", and the next step trims the last
                // comma. The text keeps a trailing space.
                case REQUEST_REGION:
                    List<DictionaryItem> region = (List<DictionaryItem>) data.getSerializableExtra("selected_region");
                    String position = "";
                    String code = "";
                    for (DictionaryItem item : region) {
                        position += item.getName() + " ";
                        code += item.getId() + ",";
                    }
                    code = code.substring(0, code.length() - 1);
                    mPosition.setText(position);
                    mPosition.setTag(code);
                    break;
            }
        }
    }

    /**
     * One handler serves both upload paths and the material submission, so loading is always
     * hidden here.
     */
    @Override
    public void onError(String errorMsg) {
        // Serves every presenter and model request. On an editable page it re-enables submit,
        // which was disabled while materials were being sent.
        hideLoading();
        showError(errorMsg);
        mSubmit.setEnabled(mPageEditable);
    }

    /**
     * The two overloads match the two upload paths in onActivityResult; both put the path into the
     * tapped slot.
     */
    @Override
    public void onUploadImgSuccess(UploadImageInfoBean imageInfo) {
        showImage(imageInfo.getUri());
        hideLoading();
    }

    @Override
    public void onUploadImgSuccess(UploadFileResponseBean result) {
        showImage(result.getPath());
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                showCancelOrderReason(mOrderCode);
                break;
            // The picker opens only while the page is editable; a locked page ignores the tap.
            case R.id.position_group:
                if (mPageEditable) {
                    Intent intent = new Intent(getContext(), CityListActivity.class);
                    startActivityForResult(intent, REQUEST_REGION);
                }
                break;
            case R.id.submit:
                AnnualMaterialInfo info = new AnnualMaterialInfo();
                String mobile = mMobile.getValue();
                // Checks run in order: mobile, then name and address for "E01", then region, then
                // each photo. The first failure shows its message and stops without submitting.
                if (!RegexUtils.isMobileExact(mobile)) {
                    showError("请输入正确的联系方式");
                    return;
                }

                if ("E01".equals(mBizCode)) {
                    String name = mName.getValue();
                    if (TextUtils.isEmpty(name)) {
                        showError("请输入收件人姓名");
                        return;
                    }

                    String detailAddress = mDetailAddress.getValue();
                    if (TextUtils.isEmpty(detailAddress)) {
                        showError("请输入详细地址");
                        return;
                    }
                    info.setAddresseeName(name);
                    info.setAddresseeAddr(detailAddress);
                }

                // A null tag means no region ids are known yet, either from the location lookup or
                // from the picker.
                if (mPosition.getTag() != null) {
                    List<ImageInfoItem> items = mImageInfoAdapter.getData();

                    for (ImageInfoItem item : items) {
                        // Every slot needs a path. The tip of the first empty slot, in display
                        // order, is shown.
                        if (TextUtils.isEmpty(item.getImgPath())) {
                            showError(item.getTips());
                            return;
                        }

                        try {
                            // Copies the path through the setter named after the key; for example,
                            // key "Back" calls setBack(path). A missing setter is only printed,
                            // and submission goes on without that field.
                            Method set = info.getClass().getMethod("set" + item.getKey(), String.class);
                            set.invoke(info, item.getImgPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    info.setMobile(mobile);

                    // The same comma-joined ids are sent as city for "E01" and as agentArea
                    // otherwise.
                    if ("E01".equals(mBizCode)) {
                        info.setCity((String) mPosition.getTag());
                    } else {
                        info.setAgentArea((String) mPosition.getTag());
                    }
                    hideInputMethod(v);

                    // Submit stays disabled until onError re-enables it; on success it is not
                    // re-enabled here.
                    mSubmit.setEnabled(false);
                    mAnnualPresenter.materialsSubmit(mOrderCode, info);
                } else {
                    showError("请选择地址");
                }
                break;
        }
    }

    @Override
    public void onGetAnnualInfo(AnnualInfo info) {

    }

    @Override
    public void onGetAnnualStatusInfo(AnnualStatusInfo info) {

    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onGetMaturityDate(List<String> dates) {

    }

    /**
     * The host activity is refreshed only after the success snackbar is dismissed, and only when
     * it is an AnnualInspectionProcessActivity.
     */
    @Override
    public void onMaterialsSubmitSuccess() {
        showSuccess("资料已提交审核", new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                if (getActivity() instanceof AnnualInspectionProcessActivity) {
                    ((AnnualInspectionProcessActivity) getActivity()).refresh();
                }
            }
        });
    }

    @Override
    public void onAnnualCheckReturn(AnnualCarOrderInfo orderInfoBean) {
    }

    @Override
    public void onGetData(DictionaryBean data) {

    }

    /**
     * Handles both dictionary requests: the one from initView and the refill one from setData,
     * told apart by isFillData.
     */
    @Override
    public void onGetData(DictionaryBean2 data) {
        DictionaryRootItem province = data.getProvince();
        DictionaryRootItem cityData = data.getCity();
        DictionaryRootItem regionData = data.getArea();
        if (isFillData) {
            fillLocationData(province, cityData, regionData);
        } else {
            // Location mode: after formatTreeData, getCodes matches the location's adCode against
            // the province data and returns items under "p", "c" and "r". Their ids become the
            // tag, while the text set in initView stays as it is.
            AddressCodeUtils.formatTreeData(data);

            List<DictionaryItem> provinceData = province.getData();
            Map<String, DictionaryItem> map = AddressCodeUtils.getCodes(mLocation.getAdCode(), provinceData);

            DictionaryItem locationProvince = map.get("p");
            DictionaryItem locationCity = map.get("c");
            DictionaryItem locationRegion = map.get("r");

            String code = locationProvince.getId() + "," + locationCity.getId() + "," + locationRegion.getId();
            mPosition.setTag(code);
        }
    }

    /**
     * Splits the saved "city" value on commas and looks up the first three ids in the province,
     * city and area lists. The names are joined with single spaces, and an id with no match leaves
     * its part blank. With fewer than three parts the text is unchanged. Only the text is set
     * here, not the tag.
     */
    private void fillLocationData(DictionaryRootItem province, DictionaryRootItem cityData, DictionaryRootItem regionData) {
        if (itemMap != null && itemMap.containsKey("city")) {
            String[] region = itemMap.get("city").split(",");
            if (region.length >= 3) {
                List<DictionaryItem> provinceData = province.getData();
                String positionText = "";
                for (DictionaryItem item : provinceData) {
                    if (item.getId().equals(region[0])) {
                        positionText += item.getName();
                    }
                }

                positionText += " ";
                List<DictionaryItem> cityList = cityData.getData();
                for (DictionaryItem item : cityList) {
                    if (item.getId().equals(region[1])) {
                        positionText += item.getName();
                    }
                }

                positionText += " ";
                List<DictionaryItem> regionList = regionData.getData();
                for (DictionaryItem item : regionList) {
                    if (item.getId().equals(region[2])) {
                        positionText += item.getName();
                    }
                }
                mPosition.setText(positionText);
            }
        }
    }

    /**
     * One photo slot. It holds the example image and captions, the uploaded path, the key that
     * maps it to the request and stored data, and the tip shown when it is empty.
     */
    static class ImageInfoItem implements MultiItemEntity {
        private int exampleImg;
        private String exampleTxt;
        private String imgPath;
        private String imgTxt;
        private String key;
        private String tips;

        public int getExampleImg() {
            return exampleImg;
        }

        public void setExampleImg(int exampleImg) {
            this.exampleImg = exampleImg;
        }

        public String getExampleTxt() {
            return exampleTxt;
        }

        public void setExampleTxt(String exampleTxt) {
            this.exampleTxt = exampleTxt;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getImgTxt() {
            return imgTxt;
        }

        public void setImgTxt(String imgTxt) {
            this.imgTxt = imgTxt;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        @Override
        public int getItemType() {
            // Only the "InsuranceImg" slot uses the second layout; every other key uses the first.
            return "InsuranceImg".equals(key) ? ImageInfoAdapter.ITEM_TYPE_JQX : ImageInfoAdapter.ITEM_TYPE_ID_CARD;
        }
    }

    /**
     * Binds slots to one of two layouts by item type and reports taps on the example and image
     * views to the listener set in setImageLayout.
     */
    class ImageInfoAdapter extends BaseMultiItemQuickAdapter<ImageInfoItem, BaseViewHolder> {
        public static final int ITEM_TYPE_ID_CARD = 0;
        public static final int ITEM_TYPE_JQX = 1;

        public ImageInfoAdapter(List<ImageInfoItem> data) {
            super(data);
            addItemType(ITEM_TYPE_ID_CARD, R.layout.layout_image_info_item);
            addItemType(ITEM_TYPE_JQX, R.layout.layout_image_info_item2);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageInfoItem item) {
            helper.setText(R.id.example_text, item.getExampleTxt())
                    .setText(R.id.text, item.getImgTxt())
                    .setImageResource(R.id.example, item.getExampleImg());

            // With an empty path no image is loaded, so the image view keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(item.getImgPath())) {
                ImageUtils.loader(item.getImgPath(), (ImageView) helper.getView(R.id.image));
            }

            // These child clicks are what reach onItemChildClick in setImageLayout.
            helper.addOnClickListener(R.id.example).addOnClickListener(R.id.image);
        }
    }

    /**
     * Does nothing when no slot has been tapped yet. Otherwise it refreshes the whole list, not
     * just that row.
     */
    private void showImage(String path) {
        if (this.mImageItem != null) {
            this.mImageItem.setImgPath(path);
            mImageInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog and its listener are built on the first call and then reused, so the listener
     * keeps the order code from that first call.
     */
    private void showCancelOrderReason(String orderCode) {
        if (this.mCancelReasonDialog == null) {
            this.mCancelReasonDialog = new CancelReasonDialog(getContext());
            mCancelReasonDialog.setOnCancelListener(new CancelReasonDialog.OnCancelListener() {
                @Override
                public void onCancel(String reason) {
                    showLoading();
                    // The loading indicator is shown before this check, so a host that is not an
                    // AnnualInspectionProcessActivity leaves it showing.
                    if (getActivity() instanceof AnnualInspectionProcessActivity) {
                        ((AnnualInspectionProcessActivity) getActivity()).cancelOrder(orderCode, reason);
                    }
                }
            });
        }
        this.mCancelReasonDialog.show();
    }
}
