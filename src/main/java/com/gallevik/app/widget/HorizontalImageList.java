/*
 * A form field that uploads images and shows them in a horizontal RecyclerView, with an "add" tile
 * placed to the right of the list. A picture comes in through the ImageSelectorDialog.IAnchorView
 * callbacks, which show the loading indicator and hand it to UploadImgPresenter. On success, the
 * returned URI or path is added to ImageListAdapter2. The adapter hides the add tile once MAX_SIZE
 * images are present and restores it after a delete. Every change rewrites the widget bean's value
 * as a comma-joined list of the image strings, and check() and getValue() read that value back.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.DynaactionformWidgetBean;
import com.gallevik.app.bean.UploadFileInfo;
import com.gallevik.app.bean.UploadFileResponseBean;
import com.gallevik.app.bean.UploadImageInfoBean;
import com.gallevik.app.bean.UploadImageScope;
import com.gallevik.app.mvp.presenter.IUploadImgPresenter;
import com.gallevik.app.mvp.presenter.imp.UploadImgPresenter;
import com.gallevik.app.mvp.view.IUploadImgView;
import com.gallevik.app.utils.BitmapUtils;
import com.gallevik.app.utils.DensityUtils;
import com.gallevik.app.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class HorizontalImageList extends LinearLayout implements IUploadImgView,IFormView, ImageSelectorDialog.IAnchorView {
    public static final int HOR_IMAGE_SELECT_REQUEST = 0x802;
    public static int viewTypeImage = 0;
    public static int viewTypeAdd = 1;
    private Context mContext;
    private LayoutInflater mInflater;
    private RecyclerView mImageList;
    private ImageListAdapter2 mAdapter2;
    private View mFootView;
    private View.OnClickListener mOnAddImageListener;
    private boolean isRequire = false;
    private DynaactionformWidgetBean mWidget;
    /**
     * Image limit: the add tile is removed when the count reaches 5 and added back when it falls
     * below 5.
     */
    private final int MAX_SIZE = 5;
    private IUploadImgPresenter mUploadImgPresenter;

    public HorizontalImageList(Context context, DynaactionformWidgetBean widget) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mWidget = widget;
        // The presenter is given this view, so upload results come back through onUploadImgSuccess
        // and onError.
        mUploadImgPresenter = new UploadImgPresenter(this);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Inflating with this as root attaches the list layout first, so the footer appended later
        // sits after it in the horizontal row.
        mInflater.inflate(R.layout.horizontal_image_list, this);
        mImageList = (RecyclerView) findViewById(R.id.image_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImageList.setLayoutManager(layoutManager);
        mAdapter2 = new ImageListAdapter2(R.layout.horizontal_image_list_item);
        mImageList.setAdapter(mAdapter2);

        // Inflated without a parent, so its size is set here: 90dp converted to pixels for both
        // width and height.
        mFootView = inflate(getContext(), R.layout.horizontal_add_image_list_item, null);
        int wh = DensityUtils.dp2px(getContext(), 90);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wh, wh);
        mFootView.setLayoutParams(lp);
        addFootView();
    }

    private void addFootView() {
        // The parent check keeps a second call from adding the footer again, because addView
        // throws for a view that already has a parent.
        if (mFootView.getParent() == null) {
            addView(mFootView);
        }
    }

    private void removeFootView() {
        removeView(mFootView);
    }

    @Override
    public void onError(String errorMsg) {
        // Clears the indicator that onGetPicture showed, since a failed upload never adds an image
        // whose load would hide it.
        hideLoading();
        com.gallevik.app.utils.T.showShort(mContext, errorMsg);
    }

    @Override
    public void onUploadImgSuccess(UploadImageInfoBean imageInfo) {
        // The overridden addData may remove the add tile and scrolls to the new image. The loading
        // indicator stays up until that image's load callback hides it.
        mAdapter2.addData(imageInfo.getUri());
        com.gallevik.app.utils.T.showShort(mContext, "上传成功");
        setValue();
    }

    @Override
    public void onUploadImgSuccess(UploadFileResponseBean result) {
        mAdapter2.addData(result.getPath());
        com.gallevik.app.utils.T.showShort(mContext, "上传成功");
        setValue();
    }

    /**
     * Joins the adapter items with commas and no trailing separator. For example, ["a", "b"] gives
     * "a,b", and an empty list stores "".
     */
    public void setValue() {
        StringBuffer sb = new StringBuffer();
        int size = mAdapter2.getItemCount();
        for (int i = 0; i < size; i++) {
            sb.append(mAdapter2.getData().get(i));
            if (i != mAdapter2.getItemCount() - 1) {
                sb.append(",");
            }
        }
        mWidget.setValue(sb.toString());
    }

    @Override
    public String getValue() {
        return mWidget.getValue();
    }

    @Override
    public void setValue(String value) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mAdapter2.getItemCount(); i++) {
            sb.append(mAdapter2.getData().get(i));
            if (i != mAdapter2.getItemCount() - 1) {
                sb.append(",");
            }
        }
        mWidget.setValue(sb.toString());
    }

    @Override
    public boolean check() {
        // Passes once the widget's stored value is non-empty.
        return !TextUtils.isEmpty(getValue());
    }

    @Override
    public boolean isRequire() {
        return isRequire;
    }

    @Override
    public void setRequire(boolean require) {
        isRequire = require;
    }

    @Override
    public String errorMsg() {
        // The localized prompt string followed by the widget's label.
        return getContext().getString(R.string.txt_please_choice) + mWidget.getLabel();
    }

    /**
     * Items are the uploaded image URIs or paths as strings, one row per image.
     */
    class ImageListAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
        private DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();


        private ImageListAdapter2(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Removes the item, rewrites the stored value, and restores the add tile when the count
         * drops below the limit. For example, deleting one of 5 images leaves 4, and the tile
         * returns.
         */
        private void delete(int index) {
            remove(index);
            setValue();
            if (getItemCount() < MAX_SIZE) {
                addFootView();
            }
            notifyDataSetChanged();
        }

        @Override
        public void addData(@NonNull String data) {
            super.addData(data);
            // mAdapter2 is this same adapter instance, so the check counts the item that was just
            // added.
            if (mAdapter2.getItemCount() >= MAX_SIZE) {
                removeFootView();
            }
            // Scrolls to the last position so the newly added image is visible.
            mImageList.scrollToPosition(mAdapter2.getItemCount() - 1);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Every outcome except the start hides the loading indicator, which ends the busy
            // state begun by onGetPicture once the thumbnail settles.
            ImageUtils.loader(item, ((ImageView) helper.getView(R.id.img)), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    hideLoading();
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    hideLoading();
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    hideLoading();
                }
            });
            helper.getView(R.id.delete).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // still points at the right row after earlier removals.
                    delete(helper.getAdapterPosition());
                }
            });
        }

    }

    public void setAddImageListener(OnClickListener listener) {
        // The footer click is the only entry point for adding; the caller decides what opens the
        // picker.
        mFootView.setOnClickListener(listener);
    }

    @Override
    public void onGetPicture(byte[] image) {
        showLoading();
        Bitmap bm = BitmapUtils.rotate(BitmapUtils.byteToBitmap(image));
        String base64 = "data:image/png;base64," + BitmapUtils.bitmapToBase64(bm);
        mUploadImgPresenter.uploadImg2(new UploadFileInfo(base64, UploadImageScope.Order));
    }

    @Override
    public void onGetPicture(String path) {
        // A file path is parsed into a Uri and uploaded through uploadImg. The reply arrives at
        // onUploadImgSuccess(UploadImageInfoBean).
        showLoading();
        Uri uri = Uri.parse(path);
        mUploadImgPresenter.uploadImg(new UploadImageInfoBean(uri, UploadImageScope.Order));
    }

    private void showLoading() {
        // The indicator is shown only when the host context is a BaseActivity; other hosts get
        // none.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showLoading();
        }
    }

    private void hideLoading() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoading();
        }
    }
}
