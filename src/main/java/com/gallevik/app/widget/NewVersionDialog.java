/*
 * Shows an update prompt built from a VersionBean, then downloads, checks and installs the new
 * APK. The constructor fills in the texts. If a file already at APKVersionUtils.APK_PATH hashes to
 * the bean's MD5, it turns the button into an install button at once. Otherwise a tap runs update,
 * which checks storage permission and the network before starting
 * APKVersionUtils.downloadNewVersion; the download callbacks swap the button for a progress bar
 * and back. A finished download is installed only if its MD5 matches the bean's, and a mismatched
 * file is deleted.
 */
package com.gallevik.app.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.VersionBean;
import com.gallevik.app.utils.APKVersionUtils;
import com.gallevik.app.utils.DensityUtils;
import com.gallevik.app.utils.InstallUtil;
import com.gallevik.app.utils.MD5Util;
import com.gallevik.app.utils.NetUtils;
import com.gallevik.app.utils.T;

import java.io.File;
import java.text.NumberFormat;

import org.xutils.common.Callback;

import pub.devrel.easypermissions.EasyPermissions;

public class NewVersionDialog extends Dialog implements View.OnClickListener {

    private ImageView mCloseView;
    private TextView mNewVersionInfo;
    private TextView mVersionTitle;
    /**
     * Supplies every text, the expected MD5 and the mandatory flag; it is read in init, update and
     * the download callbacks, so it must not be null.
     */
    private VersionBean mVersionInfo;
    private ProgressBar mDownLoadProgress;
    private TextView mNewVersionNum;
    private TextView mProgressTxt;
    private ViewGroup mProgressGroup;
    private Button mUpdateNow;

    public NewVersionDialog(@NonNull Context context, VersionBean versionInfo) {
        super(context, R.style.message_dialog);
        mVersionInfo = versionInfo;
        init();
    }
    /**
     * Runs once from the constructor. The content view must be set before any findViewById call
     * below.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏掉窗口标题
        setContentView(R.layout.dialog_new_version);

        mDownLoadProgress = (ProgressBar) this.findViewById(R.id.down_progress);
        // The bar works in percent because onLoading feeds it div(total, current), which scales to
        // 0–100.
        mDownLoadProgress.setMax(100);
        mProgressGroup = (ViewGroup) this.findViewById(R.id.progress_group);
        mProgressTxt = (TextView) this.findViewById(R.id.progress_txt);
        mVersionTitle = (TextView) this.findViewById(R.id.version_title);
        mNewVersionNum = (TextView) this.findViewById(R.id.new_version_code);
        mNewVersionInfo = (TextView) this.findViewById(R.id.version_info);
        mUpdateNow = (Button) this.findViewById(R.id.do_update);
        mUpdateNow.setOnClickListener(this);

        mNewVersionNum.setText(mVersionInfo.getVersionName());
        // Turns each two-character backslash-n sequence in the remark into a real line break, e.g.
        // "a\\nb" becomes two lines.
        String content = mVersionInfo.getRemark().replace("\\n", "\n");
        mNewVersionInfo.setText(content);
        mVersionTitle.setText(mVersionInfo.getTitile());
        mCloseView = (ImageView) this.findViewById(R.id.close);
        mCloseView.setOnClickListener(this);
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show, and MATCH_PARENT width
        // stretches the dialog across the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // Reuses an APK left from an earlier download. If its hash matches, the button's listener
        // is replaced, so the do_update case in onClick no longer runs for this dialog.
        final File apkFile = new File(APKVersionUtils.APK_PATH);
        if(apkFile.exists()){
            String md5 = null;
            try {
                md5 = MD5Util.getFileMD5(apkFile);
                // If hashing throws, or returns null so that equals throws, the catch below leaves
                // the button as a download button.
                if(md5.equals(mVersionInfo.getMd5())){
                    mUpdateNow.setText(R.string.txt_install_now);
                    mUpdateNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InstallUtil.install(getContext(), apkFile);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A mandatory update hides the close icon and blocks both the back key and outside
        // touches, so the user can leave only by updating.
        if(mVersionInfo.isMustUpdate()){
            mCloseView.setVisibility(View.GONE);
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                dismiss();
                break;
            case R.id.do_update:
                update();
                break;
        }
    }

    /**
     * The checks run in order: storage permission first, then connectivity, and the download
     * starts only when both pass. Each failure shows a message instead.
     */
    private void update() {
        if(!EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)){
            String content = "车哈哈被禁止使用文件读写权限，请前往设置开启权限";
            // The String overload of NormalAlertDialog gives this alert its fixed title. The
            // negative listener is null, so cancel only closes the alert, while the positive
            // button sends the user to the settings screen through APKVersionUtils.toSetting.
            NormalAlertDialog.show(getContext(), content, null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    APKVersionUtils.toSetting(getContext());
                }
            });
        }else if(NetUtils.isConnected(getContext())){
                // Non-mandatory updates go through asynUpdate, which also hides the close icon
                // while downloading. Mandatory ones already had it hidden in init.
                if(mVersionInfo.isMustUpdate()){
                    synUpdate();
                }else{
                    asynUpdate();
                }

        } else{
            T.showShort(getContext(), "网络连接不可用，请检查您的网络");
        }
    }

    public void asynUpdate(){
        mCloseView.setVisibility(View.GONE);
        synUpdate();
    }

    /**
     * onStarted swaps the button for the progress group, and onSuccess and onError swap them back.
     * The other callbacks change nothing on screen.
     */
    public void synUpdate(){
        // Passes the bean to the download helper. The callback below drives the button and
        // progress views.
        APKVersionUtils.downloadNewVersion(mVersionInfo, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(final File file) {
                mProgressGroup.setVisibility(View.GONE);
                mUpdateNow.setVisibility(View.VISIBLE);
                // The file is checked before any install. On a mismatch it is deleted and the user
                // must tap again to download once more.
                if(!matchesVersionMd5(file)){
                    file.delete();
                    T.showShort(getContext(), "安装包校验失败，请重新下载");
                    return;
                }
                // The button is rewired to reinstall the same file, and the install then starts at
                // once without waiting for a tap.
                mUpdateNow.setText(R.string.txt_install_now);
                mUpdateNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InstallUtil.install(getContext(), file);
                    }
                });
                InstallUtil.install(getContext(), file);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mProgressGroup.setVisibility(View.GONE);
                mUpdateNow.setVisibility(View.VISIBLE);
                T.showShort(getContext(), "下载失败，请重试");
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                mUpdateNow.setVisibility(View.GONE);
                mProgressGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoading(long total, long current, boolean b) {
                mProgressTxt.setText(DensityUtils.byteFormat(current) + "/" + DensityUtils.byteFormat(total));
                // Arguments go in as (total, current), so 3,000,000 of 12,000,000 bytes gives
                // 25.0, cast to progress 25.
                mDownLoadProgress.setProgress((int) div(total, current));
            }
        });
    }

    /**
     * Returns false when hashing throws or returns null, so a file that cannot be read counts as a
     * mismatch.
     */
    private boolean matchesVersionMd5(File file) {
        try {
            String md5 = MD5Util.getFileMD5(file);
            return md5 != null && md5.equals(mVersionInfo.getMd5());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns v2 / v1 × 100 as a float, e.g. v1 = 8, v2 = 2 gives 25.0.
     */
    private float div(long v1, long v2) {
        // 进行除法运算
        // 设置精度
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        return ((float) v2 / (float) v1) * 100;
    }

}
