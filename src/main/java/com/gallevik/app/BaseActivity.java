/*
 * Abstract base for the app's screens: onCreate builds the page from subclass hooks, and the class
 * offers dialogs, top-of-screen prompts, navigation helpers and keyboard control. onCreate first
 * asks AppStatusManager for the app's status. If the process was force-killed, it sends the user
 * to the start screen and builds nothing. In the normal case it sets the layout from initContent,
 * then calls initTitle, both initView hooks, the back-button wiring and dialog creation, in that
 * order. Dialog show and hide requests are posted as messages to a main-thread Handler, so they
 * can be made from any thread and run in the order they were posted. onDestroy clears pending
 * messages before releasing the dialogs.
 */
package com.gallevik.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.LocationActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.activity.MapNavigationActivity;
import com.gallevik.app.activity.RegistActivity;
import com.gallevik.app.activity.StartActivity;
import com.gallevik.app.activity.StoreHomePageActivity;
import com.gallevik.app.utils.CallUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.ScreenUtils;
import com.gallevik.app.utils.resume.AppStatusConstant;
import com.gallevik.app.utils.resume.AppStatusManager;
import com.gallevik.app.widget.LoadingDialog;
import com.gallevik.app.widget.MsgDialog;
import com.gallevik.app.widget.NoticeListDialog;
import com.lc.tsnackbar.Prompt;
import com.lc.tsnackbar.TSnackbar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the runtime class name, so each subclass logs under its own name.
     */
    public final String TAG = this.getClass().getName();
    /**
     * Extra key used by to(Class, Serializable); the target screen must read its argument under
     * this same key.
     */
    public static final String KEY_ARGS = "key_arguments";
    /**
     * Created at the end of the normal onCreate path and set back to null in onDestroy; these stay
     * null if the force-killed path ran.
     */
    public LoadingDialog loadingDialog;
    public MsgDialog msgDialog;
    public NoticeListDialog noticeListDialog;
    /**
     * 页面根布局，用于在顶部显示提示信息
     */
    public ViewGroup mRootView;

    /**
     * The back button id that initBack looks for in the subclass layout.
     */
    public final int titleBackId = R.id.go_back;
    /**
     * TextView id that the title setters write to; a layout without it makes
     * setTitleText(int/String) throw.
     */
    public final int titleTextId = R.id.title_txt;
    /**
     * Message codes handled by the handler below; each one has to stay distinct from the others.
     */
    private static final int HANDLE_SHOW_LOADING_DIALOG = 1;
    private static final int HANDLE_SHOW_MSG_DIALOG = 2;
    private static final int HANDLE_SHOW_NOTICE_DIALOG = 3;
    private static final int HANDLE_SHOW_CALL_DIALOG = 4;
    private static final int HANDLE_HIDE_LOADING_DIALOG = 17;
    private static final int HANDLE_HIDE_MSG_DIALOG = 34;
    private static final int HANDLE_HIDE_NOTICE_DIALOG = 51;
    /**
     * Built without an explicit Looper while the activity is constructed on the main thread, so
     * every dialog call below runs on the main thread. Messages wait in the queue until the
     * current main-thread work is done, so showLoading can be called in initView even though the
     * dialogs are created later in onCreate.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_SHOW_LOADING_DIALOG:
                    // Dialog work is skipped once the activity is finishing, so nothing is shown
                    // or dismissed on a closing screen.
                    if (!isFinishing()) {
                        loadingDialog.show();
                    }
                    break;
                case HANDLE_HIDE_LOADING_DIALOG:
                    if (!isFinishing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case HANDLE_SHOW_MSG_DIALOG:
                    if (!isFinishing()) {
                        // msg.obj is the text from showMsg(String); a null text would throw here.
                        msgDialog.show(msg.obj.toString());
                    }
                    break;
                case HANDLE_HIDE_MSG_DIALOG:
                    if (!isFinishing()) {
                        msgDialog.dismiss();
                    }
                    break;
                case HANDLE_SHOW_NOTICE_DIALOG:
                    if (!isFinishing()) {
                        noticeListDialog.show();
                    }
                    break;
                case HANDLE_HIDE_NOTICE_DIALOG:
                    if (!isFinishing()) {
                        noticeListDialog.dismiss();
                    }
                    break;
                case HANDLE_SHOW_CALL_DIALOG:
                    if (!isFinishing()) {
                        // The map keys must match the ones that showMsg(String, String, String,
                        // listener) puts in; the title and both button texts must be non-null
                        // because toString is called on them.
                        @SuppressWarnings("unchecked")
                        final Map<String, Object> map = (Map<String, Object>) msg.obj;
                        msgDialog.show(map.get("title").toString(),
                                null,
                                map.get("confirmBtn").toString(),
                                map.get("cancelBtn").toString(),
                                (MsgDialog.OnDialogClickListener) map.get("onClickListener"));
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only STATUS_FORCE_KILLED and STATUS_NORMAL are handled; any other status builds no
        // layout and creates no dialogs.
        switch (AppStatusManager.getInstance().getAppStatus()) {
            case AppStatusConstant.STATUS_FORCE_KILLED: { // 应用被强杀
                // The layout is never set on this path, so mRootView and the dialogs stay null.
                protectApp();
                break;
            }
            case AppStatusConstant.STATUS_NORMAL: { // 应用正常运行
                // The layout has to be set first so that findViewById in the hooks and helpers
                // below can find views.
                setContentView(initContent());                    //页面模板
                // The root view of the window that holds the content; the top snack prompts attach
                // to it.
                mRootView= (ViewGroup) findViewById(android.R.id.content).getRootView();
                initTitle();                        // 顶部表头对象
                initView(savedInstanceState);                    //个性化的加载函数
                initView();
                // Runs after the subclass hooks, so a back button added in initView is still
                // wired.
                initBack();                            // 顶部表头及公共函数
                // Runs last, so subclass hooks must not call dialog methods directly; they can
                // only use the posted show/hide methods.
                initDialogAndTitle();                    // 初始化Dialog（进度框）
                break;
            }
        }
    }

    /**
     * 初始化返回按钮的默认事件,该功能广泛实用
     * 统一监测当前view中是否包含返回按钮，及触发相应的返回事件
     */
    private void initBack() {
        try {
            // A layout without the back button is allowed; nothing is wired then.
            View back = findViewById(titleBackId);
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Title，并初始化加载框等对话框
     */
    private void initDialogAndTitle() {
        try {
            // Subclasses return a string resource id, and 0 means "no title". The catch silently
            // ignores layouts that lack a matching title view.
            if (setTitleText() != 0) {
                ((TextView) findViewById(titleTextId)).setText(setTitleText());
            }
        } catch (Exception e) {

        }
        // 初始化加载框
        loadingDialog = new LoadingDialog(this);
        msgDialog = new MsgDialog(this);
        noticeListDialog = new NoticeListDialog(this);
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(@ColorRes int color) {
        // Makes the status bar translucent and lays a colored view of status-bar height over the
        // top of the decor view; each call adds another such view.
        Window window = this.getWindow();

        // 透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Translucent status bar
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
        View statusBarView = new View(window.getContext());
        int statusBarHeight = ScreenUtils.getStatusBarHeight(window.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(getResources().getColor(color));
        decorViewGroup.addView(statusBarView);
    }

    /**
     * 设置内容区域
     *
     * @return 布局资源id
     */
    public abstract int initContent();

    /**
     * 初始化控件
     */
    public void initView() {
    }

    /**
     * 初始化控件
     */
    public void initView(Bundle savedInstanceState) {
    }

    /**
     * 设置title内容
     */
    public void initTitle() {
    }


    /**
     * 初始化表头Title
     */
    public int setTitleText() {
        // Default of 0 leaves the layout's title text unchanged.
        return 0;
    }

    public void setTitleText(@StringRes int titleStr) {
        ((TextView) findViewById(R.id.title_txt)).setText(titleStr);
    }

    public void setTitleText(String titleStr) {
        ((TextView) findViewById(R.id.title_txt)).setText(titleStr);
    }

    /**
     * 跳转至指定 Activity
     */
    public void to(Class<?> cz) {
        // Starts the target with no extras.
        Intent intent = new Intent(this, cz);
        startActivity(intent);
    }

    /**
     * 跳转至指定 Activity
     */
    public void to(Class<?> cz, Bundle bundle) {
        Intent intent = new Intent(this, cz);
        // Copies every entry of the bundle into the intent's extras.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转至指定 Activity，并且携带数据
     */
    public void to(Class<?> cz, Serializable bundle) {
        Intent intent = new Intent(this, cz);
        // The object travels under KEY_ARGS.
        intent.putExtra(KEY_ARGS, bundle);
        startActivity(intent);
    }

    /**
     * 保护程序（为了解决被强杀后，重启Activity后导致空指针等问题）
     */
    protected void protectApp() {
        // Starts the start screen with the restart action; this activity is not finished here.
        Intent intent = new Intent(this, StartActivity.class);
        intent.putExtra("key_home_action", AppStatusConstant.ACTION_RESTART_APP);
        startActivity(intent);
    }

    /**
     * 跳转到登陆界面
     */
    public void toLogin() {
        // Each of these helpers only starts the target screen and leaves this one on the back
        // stack.
        to(LoginActivity.class);
    }

    /**
     * 跳转到注册页
     */
    public void toRegist() {
        to(RegistActivity.class);
    }

    /**
     * 跳转到首页
     */
    public void toHome() {
        to(HomeActivity.class);
    }

    /**
     * 跳转到启动页
     */
    public void toIndexPage() {
        to(RegistActivity.class);
    }

    public void closePage() {
        // Goes through onBackPressed, so the finishing guard below applies.
        onBackPressed();
    }

    /**
     * 跳转到地图页
     */
    public void toMap(int requestCode) {
        // The result comes back through onActivityResult with requestCode.
        Intent intent = new Intent(this, LocationActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到路径规划
     */
    public void toGuide(int requestCode, NaviLatLng startLocation, NaviLatLng endLocation) {
        Intent intent = new Intent(this, MapNavigationActivity.class);
        // The target screen reads these two points under the "key_start_location" and
        // "key_end_location" keys.
        intent.putExtra("key_start_location", startLocation);
        intent.putExtra("key_end_location", endLocation);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到店铺
     */
    public void toStore(long sid) {
        Intent intent = new Intent(this, StoreHomePageActivity.class);
        // The store id is sent as a long under "sid".
        intent.putExtra("sid", sid);
        startActivity(intent);
    }

    /**
     * 重新封装状态栏（保证各种环境下的正常同步）
     */
    public void setStatusBarColorWithOutImmerse(@ColorRes int color) {
        Window window = this.getWindow();

        // On versions below Lollipop the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(color));
        }
    }

    /**
     * 跳转至指定 Activity
     */
    public void to(Class<?> cz, int requestCode) {
        Intent intent = new Intent(this, cz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * MsgDialog 简单信息提示
     *
     * @param msg 提示内容
     */
    public void showMsg(String msg) {
        // Message.obtain takes a message from the system pool instead of allocating a new one.
        Message msgObj = Message.obtain();
        msgObj.what = HANDLE_SHOW_MSG_DIALOG;
        msgObj.obj = msg;
        handler.sendMessage(msgObj);
    }

    public void showError(String errorMsg) {
        // Every showError overload ends in showError(View, String, Callback), which shows the text
        // as a top snack anchored on mRootView.
        showError(null, errorMsg);
    }

    public void showError(View layout, String errorMsg) {
        showError(layout, errorMsg, null);
    }

    public void showError(View layout, @StringRes int errorMsg) {
        showError(null, getString(errorMsg), null);
    }

    public void showError(@StringRes int errorMsg) {
        showError(null, getString(errorMsg), null);
    }

    public void showError(View layout, @StringRes int errorMsg, TSnackbar.Callback callback) {
        showError(layout, getString(errorMsg), callback);
    }

    /**
     * 错误信息提示
     *
     * @param msg    提示内容
     */
    public void showError(View layout, String msg, TSnackbar.Callback callback) {
        // All the error, success and warning variants differ only in the Prompt style passed here.
        showTopSnack(msg, Prompt.ERROR, callback);
    }

    public void showSuccess(String successMsg) {
        showSuccess(successMsg, null);
    }

    public void showSuccess(@StringRes int successMsg) {
        showSuccess(successMsg, null);
    }

    /**
     * 成功信息提示
     *
     * @param msg 提示内容
     */
    public void showSuccess(String msg, TSnackbar.Callback callback) {
        showTopSnack(msg, Prompt.SUCCESS, callback);
    }

    public void showSuccess(@StringRes int successId, TSnackbar.Callback callback) {
        // The resource id is turned into text first, then handled like the string variant.
        showSuccess(getResources().getString(successId), callback);
    }

    public void showWarning(String warningMsg) {
        showWarning(warningMsg, null);
    }

    public void showWarning(@StringRes int warningMsg) {
        showWarning(warningMsg, null);
    }

    /**
     * 警告信息提示
     *
     * @param msg 提示内容
     */
    public void showWarning(String msg, TSnackbar.Callback callback) {
        showTopSnack(msg, Prompt.WARNING, callback);
    }

    /**
     * 警告信息提示
     *
     * @param warningId 提示内容
     */
    public void showWarning(@StringRes int warningId, TSnackbar.Callback callback) {
        showWarning(getString(warningId), callback);
    }

    /**
     * 在头部中央区域显示信息，根据信息类型的不同，调用不同的显示样式
     *
     * @param msg         显示内容
     * @param mPromptType 信息类型
     * @param callback    消失时的执行函数
     */
    private void showTopSnack(String msg, Prompt mPromptType, TSnackbar.Callback callback) {
        // Nothing is shown when the layout was never set (the force-killed path) or when the text
        // is null or empty. This runs on the caller's thread, unlike the dialogs.
        if (mRootView != null && !TextUtils.isEmpty(msg)) {
            TSnackbar.make(mRootView, msg, 0, mPromptType)
                    .setCallback(callback)
                    .show();
        }
    }

    /**
     * MsgDialog 带有确定和取消的信息提示
     */
    public void showMsg(String msg,
                        String confirmBtn,
                        String cancleBtn,
                        MsgDialog.OnDialogClickListener onClickListener) {
        // Bundles the arguments so that one message can carry them; the handler reads them back by
        // these keys.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title", msg);
        map.put("confirmBtn", confirmBtn);
        map.put("cancelBtn", cancleBtn);
        map.put("onClickListener", onClickListener);
        Message msgObj = Message.obtain();
        msgObj.what = HANDLE_SHOW_CALL_DIALOG;
        msgObj.obj = map;
        handler.sendMessage(msgObj);
    }

    public String getValue(TextView v) {
        // Returns the view's current text as a String.
        return v.getText().toString();
    }

    /**
     * 打开等待控件
     */
    public void showLoading() {
        Message msg = Message.obtain();
        msg.what = HANDLE_SHOW_LOADING_DIALOG;
        handler.sendMessage(msg);
    }

    /**
     * 关闭等待控件
     */
    public void hideLoading() {
        Message msg = Message.obtain();
        msg.what = HANDLE_HIDE_LOADING_DIALOG;
        handler.sendMessage(msg);
    }

    /**
     * 打开信息列表框
     */
    public void showNotice() {
        Message msg = Message.obtain();
        msg.what = HANDLE_SHOW_NOTICE_DIALOG;
        handler.sendMessage(msg);
    }

    /**
     * 关闭信息列表框
     */
    public void hideNotice() {
        Message msg = Message.obtain();
        msg.what = HANDLE_HIDE_NOTICE_DIALOG;
        handler.sendMessage(msg);
    }

    /**
     * 拨打电话功能
     */
    public void doCall(final String phoneNum) {
        // The dialog shows the number itself as its text. Confirming hands it to
        // CallUtils.checkPermissions, and cancelling does nothing.
        showMsg(phoneNum,
                getResources().getString(R.string.txt_call),
                getResources().getString(R.string.txt_cancel),
                new MsgDialog.OnDialogClickListener() {
                    @Override
                    public void onSure() {
                        CallUtils.checkPermissions(BaseActivity.this, phoneNum);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 加载图片到指定控件
     */
    public void ImageLoader(String uri, ImageView iv) {
        // Only delegates to ImageUtils.loader.
        ImageUtils.loader(uri, iv);
    }

    /**
     * 关闭键盘事件
     */
    public void hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Flags 0 hides the keyboard with no extra conditions; the view is used only for its
        // window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//强制隐藏键盘
    }

    /**
     * 打开键盘
     */
    public void showInputMethod(EditText view) {
        // The view is made focusable and given focus first, because showSoftInput works only on a
        // view that has focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than an explicit one
        // by the user.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onDestroy() {
        // Removes pending show/hide messages first; otherwise one could run after the dialogs
        // below are set to null and dereference null.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            // Each dialog is cancelled and then set to null, so a later null check here skips it.
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (msgDialog != null) {
            msgDialog.cancel();
            msgDialog = null;
        }
        if (noticeListDialog != null) {
            noticeListDialog.cancel();
            noticeListDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Ignores back presses once finish has been called, including those from the back button
        // and from closePage.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }
}
