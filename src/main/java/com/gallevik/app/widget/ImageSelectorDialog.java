/*
 * A bottom dialog offering album, camera or cancel for picking one picture. The album opens
 * PhotoPicker limited to one photo. The camera first checks the CAMERA permission through
 * EasyPermissions, then starts TakePhotoActivity. Results go to the activity or fragment that
 * started the request, so that host must pass them to onResult. onResult forwards them to the
 * IAnchorView given to show(IAnchorView), and file paths are compressed first.
 */
package com.gallevik.app.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.activity.TakePhotoActivity;
import com.gallevik.app.utils.CompressUtils;

import java.io.File;

import me.iwf.photopicker.PhotoPicker;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.OnCompressListener;

public class ImageSelectorDialog extends BaseDropListDialog implements View.OnClickListener {

    /**
     * Request code for TakePhotoActivity; the host matches it to route camera bytes to
     * onResult(byte[]).
     */
    public static final int TAKE_PHOTO_CODE = 0x01;

    private Button mOpenAlbum;
    private Button mOpenCamera;
    private Button mCancel;
    private Activity mActivity;
    private Fragment mFragment;
    private Context mContext;
    private Intent mTakePhotoIntent;
    /**
     * Request code for the permission prompt.
     */
    private static final int RC_CAMERA_PERM = 123;
    private String permission = Manifest.permission.CAMERA;
    private IAnchorView mAnchorView;

    public ImageSelectorDialog(@NonNull Activity context) {
        super(context);
        mActivity = context;
        mContext = mActivity;
    }

    /**
     * Starts from a fragment deliver results to that fragment. The enclosing activity is still
     * kept for the permission request, compression and error display.
     */
    public ImageSelectorDialog(@NonNull Fragment context) {
        super(context.getContext());
        mFragment = context;
        mContext = mFragment.getContext();
        mActivity = context.getActivity();
    }

    @Override
    public int setContentLayout() {
        return R.layout.dialog_image_extractor;
    }

    @Override
    public void initContent() {
        mOpenAlbum = (Button) findViewById(R.id.do_album);
        mOpenCamera = (Button) findViewById(R.id.do_shoot);
        mCancel = (Button) findViewById(R.id.do_cancel);
        mOpenAlbum.setOnClickListener(this);
        mOpenCamera.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        setOutSideCancelable(true);
    }

    private void requestPermission() {
        if (EasyPermissions.hasPermissions(mContext, permission)) {
            doShoot();
        } else {
            // Only asks for permission here. When the user grants it, the camera does not open
            // from this method, so the button has to be pressed again.
            EasyPermissions.requestPermissions(mActivity, "请授予相机权限，否则无法使用相机", RC_CAMERA_PERM, permission);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.do_album:
                PhotoPicker.PhotoPickerBuilder builder = PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(false)
                        .setShowGif(false)
                        .setPreviewEnabled(false);
                // With a fragment, the picker starts through it so the result lands in the
                // fragment rather than the activity.
                if (mFragment == null) {
                    builder.start(mActivity, PhotoPicker.REQUEST_CODE);
                } else {
                    builder.start(mContext, mFragment, PhotoPicker.REQUEST_CODE);
                }
                break;
            case R.id.do_cancel:
                dismiss();
                break;
            case R.id.do_shoot:
                requestPermission();
                break;
        }
    }

    private void doShoot() {
        // The intent is created once and reused on later shots.
        if (mTakePhotoIntent == null) {
            mTakePhotoIntent = new Intent(getContext(), TakePhotoActivity.class);
        }
        if (mFragment == null) {
            mActivity.startActivityForResult(mTakePhotoIntent, TAKE_PHOTO_CODE);
        } else {
            mFragment.startActivityForResult(mTakePhotoIntent, TAKE_PHOTO_CODE);
        }
    }

    public void onResult(byte[] bytes) {
        // Null bytes or a missing anchor are dropped without notice.
        if (bytes != null) {
            if (mAnchorView != null) {
                mAnchorView.onGetPicture(bytes);
            }
        }
    }

    public void onResult(String path) {
        // An empty path is ignored. Compression is skipped without an anchor because its success
        // callback would call the anchor.
        if (!TextUtils.isEmpty(path)) {
            if (mAnchorView != null) {
                compress(path);
            }
        }
    }

    private void compress(String path) {
        // The compressed file's path goes to the anchor. A compression failure is shown through
        // BaseActivity.showError when the activity supports it.
        CompressUtils.compress(mActivity, path, new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                mAnchorView.onGetPicture(file.getPath());
            }

            @Override
            public void onError(Throwable e) {
                ImageSelectorDialog.this.onError(e.getMessage());
            }
        });
    }

    private void onError(String msg) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showError(msg);
        }
    }

    /**
     * Use this instead of plain show() so results have a target. The anchor stays set across later
     * shows until it is replaced.
     */
    public void show(IAnchorView v) {
        mAnchorView = v;
        show();
    }


    public interface IAnchorView {
        void onGetPicture(byte[] image);

        void onGetPicture(String path);

    }
}
