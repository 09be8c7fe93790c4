/*
 * Builds the profile tab: initView binds the header, VIP card, order and menu rows, registers with
 * EventBus, fills the header from the logged-in user and queues a cache-size measurement. Rows
 * wired to this fragment go through onClick, which sends logged-out users to login and otherwise
 * dispatches by view id. Help, feedback, share, about, privacy and cache rows use their own
 * listeners and work without login. EventBus subscribers keep the header, VIP date and unread
 * badge in step with login, logout and profile-change events; the registration in initView is
 * undone in onDestroy. Share and invitation dialogs are built on first use and then reused.
 */
package com.gallevik.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.activity.AboutCHHActivity;
import com.gallevik.app.activity.AgreementActivity;
import com.gallevik.app.activity.CarkeeperActivity;
import com.gallevik.app.activity.CollectionActivity;
import com.gallevik.app.activity.CouponActivity;
import com.gallevik.app.activity.FootPrintActivity;
import com.gallevik.app.activity.MessageActivity;
import com.gallevik.app.activity.OrderListActivity;
import com.gallevik.app.activity.PersonalInfoActivity;
import com.gallevik.app.activity.RedeemCodeActivity;
import com.gallevik.app.activity.WebActivity;
import com.gallevik.app.bean.ThemeBean;
import com.gallevik.app.bean.UploadFileResponseBean;
import com.gallevik.app.bean.UploadImageInfoBean;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.VipCardItem;
import com.gallevik.app.eventbus.LoginSuccessEvent;
import com.gallevik.app.eventbus.LogoutEvent;
import com.gallevik.app.eventbus.UnReadMsgEvent;
import com.gallevik.app.eventbus.UpdateAvatarEvent;
import com.gallevik.app.eventbus.UpdateEffDateEvent;
import com.gallevik.app.eventbus.UpdateMobileEvent;
import com.gallevik.app.eventbus.UpdateNameEvent;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.mvp.view.IUploadImgView;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.utils.DensityUtils;
import com.gallevik.app.utils.FileUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.RegexUtils;
import com.gallevik.app.widget.InvitationDialog;
import com.gallevik.app.widget.ShareDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MineFragment extends BaseFragment
        implements View.OnClickListener, IUploadImgView {
    private ImageView mAvatar;
    private TextView mUserName;
    /**
     * Shows the size of the App.CACHE_CATALOG folder, recomputed after each cache clear.
     */
    private TextView mCatchSize;
    private ViewGroup mHeadGroup;
    private TextView mMobile;
    private ShareDialog mShareDialog;
    private InvitationDialog mInvitationDialog;
    private ImageView mGoldCard;
    private ViewGroup mGoldCardGroup;
    /**
     * mVipEffDate's current text is also passed as the "date" extra when the VIP card is opened.
     */
    private TextView mVipEffDate,mCardTitle;
    /**
     * mGoldCar shows the theme's "card" logo and is hidden when the theme marks that logo as
     * default or has none.
     */
    private ImageView mMsgIcon,mGoldCar;
    /**
     * Created the first time a positive unread count arrives and bound to mMsgIcon; it stays null
     * until then.
     */
    private QBadgeView mMessageBadge;

    @Override
    public int onCreate() {
        // Supplies the layout resource for this fragment.
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        mHeadGroup = (ViewGroup) findViewById(R.id.head_group);
        mGoldCardGroup = (ViewGroup) findViewById(R.id.gold_card_group);
        mVipEffDate = (TextView) findViewById(R.id.eff_date);
        mCardTitle = (TextView) findViewById(R.id.card_title);
        paddingStateBarHeight(mHeadGroup);
        mCatchSize = (TextView) findViewById(R.id.catch_size);
        mAvatar = (ImageView) findViewById(R.id.my_avatar);
        mUserName = (TextView) findViewById(R.id.user_name);
        mMobile = (TextView) findViewById(R.id.phone_number);
        mGoldCard = (ImageView) findViewById(R.id.card_background);
        mGoldCar = (ImageView) findViewById(R.id.gold_car);
        findViewById(R.id.all_order).setOnClickListener(this);
        findViewById(R.id.need_comment).setOnClickListener(this);
        findViewById(R.id.need_confirm).setOnClickListener(this);
        findViewById(R.id.needpay_order).setOnClickListener(this);
        findViewById(R.id.to_coupon).setOnClickListener(this);
        findViewById(R.id.head_group).setOnClickListener(this);
        findViewById(R.id.to_personal_info_item).setOnClickListener(this);
        findViewById(R.id.to_collect).setOnClickListener(this);
        findViewById(R.id.foot_print).setOnClickListener(this);
        findViewById(R.id.invitation).setOnClickListener(this);
        findViewById(R.id.redeem_group).setOnClickListener(this);
        // The VIP card group goes through onClick too, so opening it needs a login.
        mGoldCardGroup.setOnClickListener(this);

        // These anonymous listeners skip onClick's login check, so these rows work for logged-out
        // users.
        findViewById(R.id.privacy_statement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to(AgreementActivity.class);
            }
        });
        findViewById(R.id.help_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page address is HTTP_HOST.URI plus a hash route, with from=android as a
                // query parameter.
                String url = HTTP_HOST.URI + "html/index.html#/html/mine/help?from=android";
                toWebActivity(url, R.string.txt_menu_help);
            }
        });
        findViewById(R.id.feedback_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = HTTP_HOST.URI + "html/index.html#/html/mine/help/feedback?from=android";
                toWebActivity(url, R.string.txt_menu_feedback);
            }
        });
        findViewById(R.id.share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initShare must run before show, because mShareDialog is null until the first
                // call builds it.
                initShare();
                mShareDialog.show();
            }
        });
        findViewById(R.id.about_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to(AboutCHHActivity.class);
            }
        });
        findViewById(R.id.clear_memory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clean();
            }
        });

        mMsgIcon = (ImageView) findViewById(R.id.message);
        mMsgIcon.setOnClickListener(this);
        EventBus.getDefault().register(this);
        setUserInfo();
        // The folder scan is posted to the main thread's queue, so it runs after initView returns;
        // it still runs on the UI thread.
        mCatchSize.post(new Runnable() {
            @Override
            public void run() {
                getCatchSize();
            }
        });
    }

    /**
     * The title extra is the string resource id itself, as an int, not the resolved text.
     */
    private void toWebActivity(String url, int title) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        startActivity(intent);
    }

    /**
     * 设置会员卡的样式
     */
    public void setCard() {
        // vipLevel stays 0 when logged out or without a VIP, and negative ids are clamped to 0, so
        // the theme lookup never gets a level below 0.
        int vipLevel=0;
        try {
            // The null check on getVip guards the getId call; the surrounding catch covers other
            // failures, such as Color.parseColor throwing on a malformed font string.
            if (App.isLogin() && App.getUserData().getUser().getVip() != null){
                vipLevel = App.getUserData().getUser().getVip().getId();
            }
            if (vipLevel<0)vipLevel=0;
            VipCardItem cardItem = App.getAppTheme().getViewCarItem(vipLevel);
            if (cardItem!=null){
                ImageUtils.loader(cardItem.getImg(),mGoldCard);
                // If parseColor throws, the catch also skips the logo step below, so mGoldCar
                // keeps its earlier visibility.
                int textColor = Color.parseColor(cardItem.getFont());
                mVipEffDate.setTextColor(textColor);
                mCardTitle.setTextColor(textColor);
            }

            ThemeBean.LogoBean logo = App.getAppTheme().getLogo().get("card");
            if (logo!=null){
                if (logo.isDefaults()){
                    // INVISIBLE rather than GONE keeps the logo's layout space.
                    mGoldCar.setVisibility(View.INVISIBLE);
                }else {
                    mGoldCar.setVisibility(View.VISIBLE);
                    ImageUtils.loader(logo.getValue(),mGoldCar);
                }
            }else {
                mGoldCar.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * With no threadMode this subscriber uses EventBus's default POSTING mode and runs on the
     * posting thread.
     */
    @Subscribe
    public void onMessageEvent(UnReadMsgEvent event) {
        // A count of 3 sets the badge to 3. A zero or negative count hides an existing badge and
        // does nothing if none was created yet.
        if (event.getCount() > 0) {
            if (mMessageBadge == null) {
                mMessageBadge = new QBadgeView(getContext());
                mMessageBadge.setBadgeGravity(Gravity.END | Gravity.TOP)
                        .bindTarget(mMsgIcon);
            }
            mMessageBadge.setBadgeNumber(event.getCount());
        } else {
            if (mMessageBadge != null) mMessageBadge.hide(false);
        }
    }

    @Subscribe
    public void onMessageEvent(UpdateAvatarEvent event) {
        ImageUtils.loader(event.getPath(), mAvatar);
    }

    @Subscribe
    public void onMessageEvent(UpdateNameEvent event) {
        mUserName.setText(event.getNewName());
    }

    @Subscribe
    public void onMessageEvent(UpdateMobileEvent event) {
        // Masked the same way as in setUserInfo.
        mMobile.setText(RegexUtils.phoneNumPrivacy(event.getNewMobile()));
    }

    @Override
    public void onClick(View v) {
        // Every view routed here needs a login; logged-out taps only call toLogin.
        if (!App.isLogin()) {
            toLogin();
        } else {
            switch (v.getId()) {
                case R.id.message: //消息
                    // Posting a zero count before opening messages reaches this fragment's
                    // UnReadMsgEvent subscriber and hides the badge.
                    EventBus.getDefault().post(new UnReadMsgEvent(0));
                    to(MessageActivity.class);
                    break;
                case R.id.all_order: //所有订单
                    // These literal order types reach OrderListActivity through the "order_type"
                    // extra in toOrderList.
                    toOrderList("All");
                    break;
                case R.id.needpay_order: //待付款
                    toOrderList("Unpaid");
                    break;
                case R.id.need_confirm: //待确认
                    toOrderList("Unconfirm");
                    break;
                case R.id.need_comment: //待评价
                    toOrderList("Unevaluate");
                    break;
                case R.id.to_coupon://优惠券
                    to(CouponActivity.class);
                    break;
                case R.id.invitation://邀请有礼
                    initInvitation();
                    mInvitationDialog.show();
                    break;
                case R.id.to_collect://收藏
                    toCollect();
                    break;
                case R.id.foot_print://足迹
                    toFootPrint();
                    break;
                case R.id.head_group://跳转至个人信息页面
                    to(PersonalInfoActivity.class);
                    break;
                case R.id.gold_card_group:
                    Intent intent = new Intent(getContext(), CarkeeperActivity.class);
                    // Sends the date label's current text and animates the card group as a shared
                    // element named "gold_card".
                    intent.putExtra("date", mVipEffDate.getText());
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(getActivity(), mGoldCardGroup, "gold_card");
                    startActivity(intent, optionsCompat.toBundle());
                    break;
                case R.id.to_personal_info_item:
                    to(PersonalInfoActivity.class);
                    break;
                case R.id.redeem_group:
                    to(RedeemCodeActivity.class);
                    break;
            }
        }
    }

    /**
     * 初始化分享窗
     */
    private void initShare() {
        if (mShareDialog == null) {
            //初始化分享选项
            ShareDialog.ShareInfo shareInfo = new ShareDialog.ShareInfo();
            // The share content is assembled only on the first call; later calls reuse the same
            // dialog, icon bitmap included.
            shareInfo.setTitle("我正在使用车哈哈App，推荐你也来体验");
            shareInfo.setContent("注册即可享受湖南全省城区免费道路救援哦!");
            Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.mipmap.chh_launcher);
            shareInfo.setType(0);
            shareInfo.setIcon(bmp);
            shareInfo.setUrl(ShareDialog.URL_APP);
            mShareDialog = new ShareDialog(getContext(), shareInfo);
        }
    }

    /**
     * 初始化邀请有礼窗
     */
    private void initInvitation() {
        if (mInvitationDialog == null) {
            mInvitationDialog = new InvitationDialog(getContext());
        }
    }

    /**
     * 清理缓存
     */
    private void clean() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.txt_tips));
        builder.setMessage(getString(R.string.txt_clear_memory_tips));
        // A null listener lets the cancel button just dismiss the dialog.
        builder.setNegativeButton(getString(R.string.txt_cancel), null);
        builder.setPositiveButton(getString(R.string.txt_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cache is deleted first and the folder measured again, so the label shows the
                // new size.
                FileUtils.cleanMemory(new File(App.CACHE_CATALOG));
                getCatchSize();
            }
        });
        builder.show();
    }

    private void getCatchSize() {
        // A size of 0 shows the no-cache text and makes the clear row unclickable. Any other size
        // is shown formatted by DensityUtils.byteFormat.
        long size = FileUtils.getFolderSize(new File(App.CACHE_CATALOG));
        if (size == 0) {
            mCatchSize.setText(R.string.txt_no_cache_data);
            findViewById(R.id.clear_memory).setClickable(false);
        } else {
            mCatchSize.setText(DensityUtils.byteFormat(size));
        }
    }

    /**
     * 我的订单列表
     */
    private void toOrderList(String orderType) {
        Intent intent = new Intent(getContext(), OrderListActivity.class);
        intent.putExtra("order_type", orderType);
        startActivity(intent);
    }


    /**
     * 跳转至收藏页面
     */
    private void toCollect() {
        to(CollectionActivity.class);
    }

    /**
     * 跳转到足迹页面
     */
    private void toFootPrint() {
        to(FootPrintActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Does nothing when logged out; the logged-out header is reset by the LogoutEvent subscriber
     * instead.
     */
    private void setUserInfo() {
        if (App.isLogin()) {
            UserBean user = App.getUserData().getUser();
            loadAvatar(user.getAvatar());
            // Name precedence is nick, then name, then a placeholder. For example, an empty nick
            // with name "Li" shows "Li", and both empty show txt_un_setting.
            if (!TextUtils.isEmpty(user.getNick())) {
                mUserName.setText(user.getNick());
            } else if (TextUtils.isEmpty(user.getName())) {
                mUserName.setText(R.string.txt_un_setting);
            } else {
                mUserName.setText(user.getName());
            }
            if (TextUtils.isEmpty(user.getMobile())) {
                mMobile.setText(R.string.txt_un_setting);
            } else {
                mMobile.setText(RegexUtils.phoneNumPrivacy(user.getMobile()));
            }
            UserBean.VipBean vip = user.getVip();
            String txtDate = getString(R.string.txt_validity_day);
            // The card shows only for a VIP id above 0, with the expiry from getVipFail appended
            // as "prefix:date". Otherwise the card is hidden and the label keeps just the prefix.
            if (vip != null && vip.getId() > 0) {
                mGoldCardGroup.setVisibility(View.VISIBLE);
                mVipEffDate.setText(txtDate + ":" + DateUtils.longToString(user.getVipFail()));
            } else {
                mGoldCardGroup.setVisibility(View.GONE);
                mVipEffDate.setText(txtDate);
            }
        }
    }


    /**
     * 加载头像（分 : 网络链接 && 本地路径显示头像）
     */
    private void loadAvatar(String url) {
        // An empty or null url leaves the current avatar. The "http" prefix also matches https
        // addresses, which go to loadHttpImage; anything else is loaded as a local path.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                ImageUtils.loadHttpImage(url, mAvatar);
            } else {
                ImageUtils.loader(url, mAvatar);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Errors from the upload view contract are only logged.
        L.i(msg + "---------------------");
    }

    @Override
    public void onUploadImgSuccess(UploadImageInfoBean imageInfo) {

    }

    @Override
    public void onUploadImgSuccess(UploadFileResponseBean result) {

    }

    /**
     * The MAIN-mode subscribers below run on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        setUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEffDateEvent event) {
        // Overwrites the date label with the event's timestamp formatted by
        // DateUtils.longToString, after a literal prefix.
        mVipEffDate.setText("有效期:" + DateUtils.longToString(event.getDate()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // Logout resets the avatar, name and mobile to defaults and hides the VIP card; the cache
        // label and unread badge are left as they are.
        mAvatar.setImageResource(R.drawable.default_avatar);
        mUserName.setText(R.string.txt_username);
        mMobile.setText(R.string.txt_phone_num);
        mGoldCardGroup.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initView, so the bus stops delivering to this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
