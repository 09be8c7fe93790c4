/*
 * Shows the signed-in user's profile and lets each field be changed. initView creates the three
 * presenters and then queues getUserInfo, whose onGetUserInfo callback fills the views through
 * setData. Text fields open PersonalInfoEditActivity for a result. Gender, birthday and avatar are
 * sent straight to mEditPresenter from a dialog, a date picker and an image picker, with an upload
 * step for the avatar. A RESULT_OK return under UPDATE_INFO_CODE, or onEditSuccess, calls loadData
 * again so the screen reflects the server's copy. Logout clears the stored and in-memory session
 * and broadcasts LogoutEvent.
 */
package com.gallevik.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.UploadFileInfo;
import com.gallevik.app.bean.UploadFileResponseBean;
import com.gallevik.app.bean.UploadImageInfoBean;
import com.gallevik.app.bean.UploadImageScope;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.eventbus.LogoutEvent;
import com.gallevik.app.eventbus.UpdateAvatarEvent;
import com.gallevik.app.mvp.presenter.IUploadImgPresenter;
import com.gallevik.app.mvp.presenter.IUserEditPresenter;
import com.gallevik.app.mvp.presenter.IUserInfoPresenter;
import com.gallevik.app.mvp.presenter.imp.UploadImgPresenter;
import com.gallevik.app.mvp.presenter.imp.UserEditPresenterImp;
import com.gallevik.app.mvp.presenter.imp.UserInfoPresenterImp;
import com.gallevik.app.mvp.view.IUploadImgView;
import com.gallevik.app.mvp.view.IUserEditView;
import com.gallevik.app.mvp.view.IUserInfoView;
import com.gallevik.app.utils.BitmapUtils;
import com.gallevik.app.utils.CompressUtils;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.RegexUtils;
import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.widget.CircleImageView;
import com.gallevik.app.widget.ImageSelectorDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.OnCompressListener;

/**
 * Acts as the callback target for its own presenters: user info arrives through IUserInfoView,
 * edit results through IUserEditView and upload results through IUploadImgView.
 */
public class PersonalInfoActivity extends BaseActivity implements IUserInfoView, View.OnClickListener, IUploadImgView, IUserEditView {

    private CircleImageView mAvatar;
    private TextView mName;
    private TextView mGender;
    private TextView mNickName;
    private TextView mBirthDay;
    private TextView mMobile;
    private TextView mID;
    private TextView mSignature;
    private TextView mIntegral;
    private TextView mVipLevel;
    private TextView mWeChatBind;
    private TextView mAddress;
    private ViewGroup mVipGroup;
    private ViewGroup mMobileGroup;

    private AlertDialog mGenderDialog;
    private TimePickerView mDatePicker;
    private ImageSelectorDialog mImageSelectorDialog;

    private IUserInfoPresenter mUserPresenter;
    private IUserEditPresenter mEditPresenter;
    private IUploadImgPresenter mUploadImgPresenter;
    private SPUtils spUtils;
    /**
     * One request code is shared by the generic edit screen and UpdateMobileActivity, so a
     * RESULT_OK return from either only needs to trigger a reload.
     */
    public static final int UPDATE_INFO_CODE = 563;

    @Override
    public int initContent() {
        return R.layout.activity_personal_info;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_personal_info;
    }

    @Override
    public void initView() {
        // The presenters must exist before loadData at the end of this method and before any click
        // handler runs, because both call into them.
        mEditPresenter = new UserEditPresenterImp(this);
        mUserPresenter = new UserInfoPresenterImp(this);
        mUploadImgPresenter = new UploadImgPresenter(this);

        // Used only by logout, to remove the stored "UserData" entry.
        spUtils = new SPUtils(this);

        mAvatar = (CircleImageView) findViewById(R.id.avatar);
        mName = (TextView) findViewById(R.id.name);
        mGender = (TextView) findViewById(R.id.gender);
        mNickName = (TextView) findViewById(R.id.nick_name);
        mBirthDay = (TextView) findViewById(R.id.birth_day);
        mMobile = (TextView) findViewById(R.id.mobile);
        mID = (TextView) findViewById(R.id.id_no);
        mSignature = (TextView) findViewById(R.id.signature);
        mIntegral = (TextView) findViewById(R.id.integral);
        mVipLevel = (TextView) findViewById(R.id.vip_level);
        mWeChatBind = (TextView) findViewById(R.id.wechat_bind);
        mAddress = (TextView) findViewById(R.id.address_mange);

        mVipGroup = (ViewGroup) findViewById(R.id.vip_group);
        mVipGroup = (ViewGroup) findViewById(R.id.vip_group);
        mMobileGroup = (ViewGroup) findViewById(R.id.update_mobile);

        mAvatar.setOnClickListener(this);
        mName.setOnClickListener(this);
        mGender.setOnClickListener(this);
        mNickName.setOnClickListener(this);
        mBirthDay.setOnClickListener(this);
        mID.setOnClickListener(this);
        // The mobile row listens through its group (update_mobile), so tapping it opens
        // UpdateMobileActivity rather than the generic edit screen.
        mMobileGroup.setOnClickListener(this);
        mSignature.setOnClickListener(this);
        // The logout button has no field and is told apart in onClick only by its id.
        findViewById(R.id.logout).setOnClickListener(this);

        loadData();
    }

    private void loadData() {
        // Posting through a view queues the fetch on the UI thread, so it runs after initView has
        // returned instead of during it.
        mAvatar.post(new Runnable() {
            @Override
            public void run() {
                mUserPresenter.getUserInfo();
            }
        });

    }

    /**
     * Writes only fields that are non-empty, so a blank value on a later reload leaves the old
     * text showing rather than clearing it.
     */
    private void setData(UserBean user) {
        if (!TextUtils.isEmpty(user.getAvatar())) {

            // Values starting with "http" are loaded as remote URLs; anything else goes to
            // ImageUtils.loader as a path or relative value.
            if (user.getAvatar().startsWith("http")) {
                ImageUtils.loadHttpImage(user.getAvatar(), mAvatar);
            } else {
                ImageUtils.loader(user.getAvatar(), mAvatar);
            }
        }
        if (!TextUtils.isEmpty(user.getName())) {
            mName.setText(user.getName());
        }
        if (user.getSex() != null && !TextUtils.isEmpty(user.getSex().getName())) {
            mGender.setText(user.getSex().getName());
        }
        // The gender dialog is rebuilt on every load with the server's sex id, so its preselected
        // button matches the current value.
        if (user.getSex() != null) {
            initGenderDialog(user.getSex().getId());
        }
        if (!TextUtils.isEmpty(user.getNick())) {
            mNickName.setText(user.getNick());
        }
        // A null or non-positive birthday is skipped; a positive long is formatted by
        // DateUtils.longToString.
        if (user.getBirthday() != null && user.getBirthday() > 0) {
            mBirthDay.setText(DateUtils.longToString(user.getBirthday()));
        }
        if (!TextUtils.isEmpty(user.getMobile())) {
            // The number is shown masked by RegexUtils.phoneNumPrivacy, so the view never holds
            // the raw number.
            mMobile.setText(RegexUtils.phoneNumPrivacy(user.getMobile()));
        }
        if (!TextUtils.isEmpty(user.getIdCard())) {
            mID.setText(user.getIdCard());
        }
        if (!TextUtils.isEmpty(user.getSign())) {
            mSignature.setText(user.getSign());
        }
        // Bonus is written unconditionally, so zero shows as "0".
        mIntegral.setText(String.valueOf(user.getBonus()));
        UserBean.VipBean vipBean = user.getVip();
        // The VIP row is made visible only when a vip object exists; nothing here hides it again.
        if (vipBean != null) {
            mVipGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vipBean.getName())) {
                mVipLevel.setText(user.getVip().getName());
            }
        }

    }

    private void initGenderDialog(String gender) {
        final RadioGroup group = (RadioGroup) getLayoutInflater().inflate(R.layout.gender_selector, null);
        // Id "1" preselects man; any other value, null included, preselects woman.
        if ("1".equals(gender)) {
            group.check(R.id.man);
        } else {
            group.check(R.id.woman);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.txt_tips));
        builder.setMessage(getString(R.string.txt_tips_gender));
        builder.setNegativeButton(getString(R.string.txt_cancel), null);
        builder.setView(group);
        builder.setPositiveButton(getString(R.string.txt_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getCheckedRadioButtonId returns -1 when nothing is checked, which this test
                // catches.
                if (group.getCheckedRadioButtonId() <= 0) {
                    showError(mAvatar, R.string.txt_tips_gender);
                } else {
                    // Maps man to "1" and woman to "2", matching the "1" test above; an unmatched
                    // id would send "0".
                    int g = 0;
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.man:
                            g = 1;
                            break;
                        case R.id.woman:
                            g = 2;
                            break;
                    }
                    // The server's reply comes back through onEditSuccess, which reloads the
                    // profile.
                    mEditPresenter.editUserInfo(UserInfoKey.sex, String.valueOf(g));
                }

            }
        });

        mGenderDialog = builder.create();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                selectImg();
                break;
            case R.id.gender:
                // If the profile has not loaded yet, or had no sex, the dialog is built with "1",
                // so man is preselected.
                if (mGenderDialog != null) {
                    mGenderDialog.show();
                } else {
                    initGenderDialog("1");
                    mGenderDialog.show();
                }
                break;
            case R.id.name:
                toUpdateInfo(UserInfoKey.name, getString(R.string.txt_name), getValue(mName));
                break;
            case R.id.nick_name:
                toUpdateInfo(UserInfoKey.nick, getString(R.string.txt_nick_name), getValue(mNickName));
                break;
            case R.id.mobile:
                toUpdateInfo(UserInfoKey.mobile, getString(R.string.txt_mobile), getValue(mMobile));
                break;
            case R.id.id_no:
                toUpdateInfo(UserInfoKey.card, getString(R.string.txt_id), getValue(mID));
                break;
            case R.id.logout:
                AlertDialog.Builder logoutDialog = new AlertDialog.Builder(this);
                logoutDialog.setTitle(getString(R.string.txt_tips));
                logoutDialog.setMessage(getString(R.string.txt_logout_tips));
                logoutDialog.setNegativeButton(getString(R.string.txt_cancel), null);
                logoutDialog.setPositiveButton(getString(R.string.txt_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
                logoutDialog.show();
                break;
            case R.id.signature:
                toUpdateInfo(UserInfoKey.sign, getString(R.string.txt_signature), getValue(mSignature));
                break;
            case R.id.update_mobile:
                // Opened with the shared request code, so a successful return reloads the masked
                // mobile.
                Intent intent = new Intent(this, UpdateMobileActivity.class);
                startActivityForResult(intent, UPDATE_INFO_CODE);
                break;
            case R.id.birth_day:
                // The tapped view is passed as anchor, and onTimeSelect writes the chosen date
                // back into it.
                initDatePicker((TextView) view);
                break;
        }
    }

    /**
     * Order: stop the listener service, remove the persisted user data, reset the theme, login
     * flag and cached user in App, notify other screens through LogoutEvent, then leave this
     * screen.
     */
    private void logout() {
        App.getInstance().stopRabbitListenerService();
        spUtils.remove("UserData");
        App.setAppTheme(null);
        App.setLoginState(false);
        App.setUserData(null);
        EventBus.getDefault().post(new LogoutEvent());
        onBackPressed();
    }

    /**
     * The extra names "key", "itemName" and "value" are the ones PersonalInfoEditActivity reads;
     * the enum travels as a Serializable. value is the text currently shown, which is the display
     * form of the field.
     */
    private void toUpdateInfo(UserInfoKey key, String itemName, String value) {
        Intent intent = new Intent(this, PersonalInfoEditActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("itemName", itemName);
        intent.putExtra("value", value);
        startActivityForResult(intent, UPDATE_INFO_CODE);
    }

    /**
     * Any direct edit (gender, birthday, avatar) ends here, and the refetch replaces optimistic
     * text such as the birthday with server data.
     */
    @Override
    public void onEditSuccess() {
        loadData();
        showSuccess(R.string.txt_update_success);

    }

    @Override
    public void onError(String msg) {
        showError(mAvatar, msg);
    }

    /**
     * Gallery path: the uploadImg result carries the stored image as getUri, which is saved as the
     * avatar and broadcast. The event is posted as soon as the edit request is issued, not after
     * it succeeds.
     */
    @Override
    public void onUploadImgSuccess(UploadImageInfoBean imageInfo) {
        hideLoading();
        mEditPresenter.editUserInfo(UserInfoKey.avatar, imageInfo.getUri());
        EventBus.getDefault().post(new UpdateAvatarEvent(imageInfo.getUri()));
    }

    /**
     * Camera path: uploadImg2 returns the stored file as getPath, handled the same way as the
     * gallery result.
     */
    @Override
    public void onUploadImgSuccess(UploadFileResponseBean result) {
        hideLoading();
        mEditPresenter.editUserInfo(UserInfoKey.avatar, result.getPath());
        EventBus.getDefault().post(new UpdateAvatarEvent(result.getPath()));
    }

    @Override
    public void onGetUserInfo(UserBean user) {
        setData(user);
    }

    /**
     * Left empty; this screen takes all its data from onGetUserInfo.
     */
    @Override
    public void onGetUserData(UserData uesrData) {

    }

    /**
     * Constants act as field keys for editUserInfo and are passed as the Serializable "key" extra
     * to the edit screen.
     */
    public enum UserInfoKey {
        avatar, sex, nick, name, email, birthday, card, sign, mobile
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, is ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PhotoPicker.REQUEST_CODE: {
                    // 处理从相册选择的图
                    mImageSelectorDialog.dismiss();
                    // Only the first selected path is used; if three photos come back, only
                    // photos.get(0) is compressed and uploaded.
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos.size() > 0) {
                        final String path = photos.get(0);

                        // 压缩图片
                        CompressUtils.compress(this, path, new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                showLoading();
                                // 压缩成功，上传图片
                                mUploadImgPresenter.uploadImg(new UploadImageInfoBean(Uri.parse(file.getPath()), UploadImageScope.User));
                            }

                            @Override
                            public void onError(Throwable e) {
                                showError(e.getMessage());
                            }
                        });
                    }
                }
                break;

                case ImageSelectorDialog.TAKE_PHOTO_CODE: {
                    // 处理拍照的图
                    mImageSelectorDialog.dismiss();
                    // The camera result comes as raw bytes under "take_photo". They are decoded,
                    // rotated, re-encoded to base64 and given a PNG data-URI prefix before going
                    // to uploadImg2.
                    byte[] bytes = data.getByteArrayExtra("take_photo");
                    if (bytes != null) {
                        Bitmap bm = BitmapUtils.rotate(BitmapUtils.byteToBitmap(bytes));
                        String base64 = "data:image/png;base64," + BitmapUtils.bitmapToBase64(bm);
                        showLoading();
                        mUploadImgPresenter.uploadImg2(new UploadFileInfo(base64, UploadImageScope.User));
                    }
                }
                break;
                // Return from the edit screen or UpdateMobileActivity after a successful change.
                case UPDATE_INFO_CODE:
                    loadData();
                    break;
            }
        }

    }

    private void initDatePicker(TextView anchor) {
        // The picker is built once and reused. Its starting date is the current date at first
        // build, not the user's saved birthday.
        if (mDatePicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            mDatePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // v is the anchor passed to show(), so the cast matches the birthday TextView.
                    // The text is updated before the server confirms.
                    TextView btn = (TextView) v;
                    String value = getTime(date);
                    btn.setText(value);
                    // Sent as a "yyyy-MM-dd" string from getTime, a four-digit year then two-digit
                    // month and day joined by hyphens.
                    mEditPresenter.editUserInfo(UserInfoKey.birthday, value);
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

        mDatePicker.show(anchor);
    }

    /**
     * Created once on first use. Gallery and camera results arrive only after it has been shown,
     * so onActivityResult can dismiss it.
     */
    private void selectImg() {
        if (mImageSelectorDialog == null) {
            mImageSelectorDialog = new ImageSelectorDialog(this);
        }
        mImageSelectorDialog.show();
    }

    /**
     * A new formatter is made on each call with the default locale; with this pattern the result
     * has day precision and no time part.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
