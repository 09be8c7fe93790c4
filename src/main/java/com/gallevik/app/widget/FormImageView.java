/*
 * An image field for a dynamically built form. It shows a label, a preview and, for business code
 * "E01", a hint icon that opens a tips image. A picture arrives as a path or as raw bytes. It is
 * previewed and handed to UploadImgPresenter, which reports back through the IUploadImgView
 * callbacks. Only a successful upload sets the stored value. check needs that value to be
 * non-empty, so a previewed picture fails until its upload completes.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.gallevik.app.utils.T;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FormImageView extends LinearLayout implements IFormView,IUploadImgView,ImageSelectorDialog.IAnchorView{


    public final static int SINGLE_IMAGE_SELECT_REQUEST = 2161;

    private boolean isRequire = false;
    private ImageView mImg,mHint;
    /**
     * The uploaded file's URI or path from the upload callbacks. It stays null until an upload
     * succeeds or setValue is called.
     */
    private String uri;
    private DynaactionformWidgetBean mWidget;
    private LayoutInflater mInflater;
    private IUploadImgPresenter mUploadImgPresenter;
    private GalleryDialog mTipDialog;
    /**
     * Optional business code from the three-argument constructor. The two-argument constructor
     * passes null.
     */
    private String bizCode;
    private Context mContext;


    public FormImageView(Context context,DynaactionformWidgetBean widget){
        this(context,widget,null);
    }

    /**
     * bizCode must be assigned before init runs, because init reads it to decide whether to show
     * the hint icon.
     */
    public FormImageView(Context context,DynaactionformWidgetBean widget,String code){
        super(context);
        mWidget = widget;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mUploadImgPresenter = new UploadImgPresenter(this);
        bizCode = code;
        init();

    }

    private void init(){
        setOrientation(HORIZONTAL);
        mInflater.inflate(R.layout.order_upload_img,this);
        ((TextView)findViewById(R.id.tips)).setText(mWidget.getLabel());
        mImg = (ImageView)findViewById(R.id.car_img);
        mHint = (ImageView)findViewById(R.id.hint);
        // The hint stays visible and opens the tips dialog only when the code is exactly "E01". A
        // null or empty code, or any other code, hides it.
        if(!TextUtils.isEmpty(bizCode) && bizCode.equals("E01")){
            mTipDialog = new GalleryDialog(getContext(), new int[]{R.drawable.license_tips});
            mHint.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    mTipDialog.show();

                }
            });
        }else{
            mHint.setVisibility(GONE);
        }
    }


    /**
     * Starts the upload and shows the local file at the same time. The value changes only later,
     * in the success callback.
     */
    public void setImageResource(UploadImageInfoBean itemBean){
        mUploadImgPresenter.uploadImg(itemBean);
        ImageLoader.getInstance().displayImage(itemBean.getLocalPath().toString(), mImg);
    }

    @Override
    public String getValue() {
        return uri;
    }

    @Override
    public void setValue(String value) {
        this.uri = value;
    }

    @Override
    public boolean check() {
        return !TextUtils.isEmpty(uri);
    }

    @Override
    public boolean isRequire() {
        return isRequire;
    }

    @Override
    public void setRequire(boolean require) {
        this.isRequire = require;
    }

    @Override
    public String errorMsg() {
        return getContext().getString(R.string.txt_please_choice) + mWidget.getLabel();
    }

    /**
     * Upload failures only show a toast and leave the value as it was.
     */
    @Override
    public void onError(String errorMsg) {
        T.show(getContext(),errorMsg,Toast.LENGTH_SHORT);
    }

    /**
     * Both success overloads store the returned location as the value, one per result type.
     */
    @Override
    public void onUploadImgSuccess(UploadImageInfoBean imageInfo) {
        setValue(imageInfo.getUri());
        T.showShort(mContext,"上传成功");
    }

    @Override
    public void onUploadImgSuccess(UploadFileResponseBean result) {
        setValue(result.getPath());
        T.showShort(mContext,"上传成功");
    }

    @Override
    public void onGetPicture(byte[] image){
        // The decoded bitmap goes through BitmapUtils.rotate, and the result is both previewed and
        // uploaded.
        Bitmap bm = BitmapUtils.rotate(BitmapUtils.byteToBitmap(image));
        mImg.setImageBitmap(bm);

        // The upload body is a data URI: the PNG base64 prefix followed by the encoded bitmap. It
        // goes out through uploadImg2 rather than uploadImg.
        String base64 = "data:image/png;base64,"+BitmapUtils.bitmapToBase64(bm);
        mUploadImgPresenter.uploadImg2(new UploadFileInfo(base64,UploadImageScope.Order));
    }

    @Override
    public void onGetPicture(String path) {
        // The path is parsed as a URI for both the preview and the upload request.
        Uri uri = Uri.parse(path);
        mImg.setImageURI(uri);
        mUploadImgPresenter.uploadImg(new UploadImageInfoBean(uri, UploadImageScope.Order));
    }
}
