/*
 * Shows one store's full details. initView reads the store id from the intent, creates a presenter
 * with this activity as its view, and posts the detail request to the icon view's queue. The
 * presenter answers through onGetStoreDetail, which stores the bean and calls setDate to fill
 * every view, or through onError. setDate also builds one thumbnail per slider image that share a
 * single gallery dialog opened at the tapped index. After the logo bitmap loads, it passes the
 * bitmap to initCollectionBar from the parent activity.
 */
package com.gallevik.app.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.StoreConstant;
import com.gallevik.app.bean.StoreDetailBean;
import com.gallevik.app.mvp.presenter.IStoreDetailPresenter;
import com.gallevik.app.mvp.presenter.imp.StoreDetailPresenterImp;
import com.gallevik.app.mvp.view.IStoreDetailView;
import com.gallevik.app.utils.DensityUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.widget.GalleryDialog;
import com.gallevik.app.widget.TagsGroup;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailActivity extends DoCollectionActivity implements IStoreDetailView {
    /**
     * Intent extra key for the store id, read as a long; StoreHomePageActivity puts the id under
     * it.
     */
    public static final String KEY_SID = "sid";

    private IStoreDetailPresenter mStoreDetailPresenter;
    /**
     * Set only in onGetStoreDetail; setDate and the click listeners it installs read it, so they
     * depend on a delivered result.
     */
    private StoreDetailBean mDetailBean;
    private TextView mStoreName;
    private TextView mTime;
    private TextView mAddress;
    private TextView mMobile;
    private TextView mDesc;
    private TagsGroup mTags;
    private ImageView mLicense;
    private ImageView mCert;
    private LinearLayout mImgGroup;
    private GalleryDialog mLicenseGallery;
    private GalleryDialog mStoreImgGallery;
    private ImageView mStoreIcon;
    private TextView mStoreType;
    private ImageView mSignTag;

    @Override
    public int initContent() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void initTitle() {
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.color_title_bg_2));
        ((TextView)findViewById(R.id.title_txt)).setText(R.string.txt_store_detail);
    }

    @Override
    public void initView() {
        // A missing extra reads as 0, which still passes the check below.
        final long sid = getIntent().getLongExtra(KEY_SID,0);

        if(sid >= 0) {
            // Results come back through onGetStoreDetail or onError, so the views below are all
            // looked up before the request is posted.
            mStoreDetailPresenter = new StoreDetailPresenterImp(this);
            mStoreIcon = (ImageView)findViewById(R.id.store_icon);
            mStoreName = (TextView)findViewById(R.id.store_name);
            mAddress = (TextView)findViewById(R.id.address);
            mMobile = (TextView)findViewById(R.id.mobile);
            mDesc = (TextView)findViewById(R.id.desc);
            mTime = (TextView)findViewById(R.id.store_open_time);
            mTags = (TagsGroup) findViewById(R.id.tags_group);
            mLicense = (ImageView)findViewById(R.id.license);
            mCert =  (ImageView)findViewById(R.id.cert);
            mImgGroup = (LinearLayout)findViewById(R.id.sliders_group);
            mStoreType = (TextView)findViewById(R.id.store_type);
            mSignTag = (ImageView)findViewById(R.id.sign_tag);

            // 在视图处理完当前消息后再请求门店详情
            mStoreIcon.post(new Runnable() {
                @Override
                public void run() {
                    mStoreDetailPresenter.getStoreDetail(sid);
                }
            });
        }
    }

    private void setDate() {

        ImageLoader(mDetailBean.getLicenseImage(),mLicense);
        mLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is rebuilt on every tap while the URL is non-empty; with an empty URL
                // it stays null and the tap does nothing.
                if(!TextUtils.isEmpty(mDetailBean.getLicenseImage())) {
                    mLicenseGallery = new GalleryDialog(StoreDetailActivity.this,new String[]{mDetailBean.getLicenseImage()});
                }

                if(mLicenseGallery != null) {
                    mLicenseGallery.show();
                }
            }
        });

        ImageLoader(mDetailBean.getCertImage(),mCert);

        mStoreName.setText(mDetailBean.getName());
        mTime.setText(mDetailBean.getService());
        mAddress.setText(mDetailBean.getAddr());
        mMobile.setText(mDetailBean.getPhone());
        mDesc.setText(mDetailBean.getDesc());

        mTags.setTags(mDetailBean.getTag());

        // Converted from dp to pixels for the current screen: a 10dp right gap between thumbnails
        // and a 120dp width cap.
        final int margin = DensityUtils.dp2px(this,10);
        int maxWidth = DensityUtils.dp2px(this,120);
        // A single LayoutParams instance is shared by every thumbnail: wrap-content width, full
        // height of the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0,0,margin,0);

        List<String> sliderUrl = new ArrayList<>();
        for (int i = 0; i < mDetailBean.getSliders().size(); i++) {
            StoreDetailBean.SlidersBean s = mDetailBean.getSliders().get(i);

            ImageView img = new ImageView(this);
            img.setLayoutParams(lp);
            img.setAdjustViewBounds(true);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader(s.getImage(),img);
            img.setMaxWidth(maxWidth);

            // The index is copied so each listener keeps its own position; URLs are added in the
            // same loop order, so tapping thumbnail i opens the gallery at image i.
            final int finalI = i;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery is created only after the loop, so the listener checks for it at
                    // tap time, not when installed.
                    if(mStoreImgGallery != null) {
                        mStoreImgGallery.show(finalI);
                    }
                }
            });
            sliderUrl.add(s.getImage());
            mImgGroup.addView(img);
        }

        // A settlement level of zero or below hides the badge; any higher level keeps the layout's
        // default visibility.
        if(mDetailBean.getSettlementLevel() <= 0) {
            mSignTag.setVisibility(View.GONE);
        }

        // With no slider images no gallery is made, and there are no thumbnails to tap.
        if(sliderUrl.size()>0) {
            mStoreImgGallery = new GalleryDialog(this,sliderUrl.toArray(new String[]{}));
        }

        StoreDetailBean.TypeBean classify =  mDetailBean.getType();
        if(classify != null) {
            mStoreType.setText(classify.getName());
            // The label's background colour is looked up by the type id in
            // StoreConstant.STORE_TYPE.
            mStoreType.setBackgroundColor(StoreConstant.STORE_TYPE.get(classify.getId()));
        }

        // 设置店铺 logo
        ImageUtils.loader(mDetailBean.getLog(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }
            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The icon and the collection bar are set only when the load completes; a failed
                // or cancelled load leaves both unset.
                mStoreIcon.setImageBitmap(bitmap);
                initCollectionBar(mDetailBean.getSid(), mDetailBean.getName(), mDetailBean.getAddr(), bitmap, mDetailBean.isCollect());
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
    }


    @Override
    public void onError(String msg) {
        super.onError(msg);
        // After the parent's handling, the presenter's message is shown to the user.
        showError(msg);
    }

    @Override
    public void onGetStoreDetail(StoreDetailBean mDetail) {
        this.mDetailBean = mDetail;
        setDate();
    }
}
