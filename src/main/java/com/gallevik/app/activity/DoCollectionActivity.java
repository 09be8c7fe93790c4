/*
 * Gives store screens a collect checkbox and a share button, and keeps the checkbox in step with
 * the server and with other open screens of the same store. A subclass calls initCollectionBar
 * once its layout holds the collection and icon_more views. That call creates the presenter, wires
 * the listeners, builds the share dialog and registers on EventBus, which onDestroy undoes. A
 * checked change sends a request and disables the box until the presenter answers. A success
 * broadcasts the new state to every registered screen.
 */
package com.gallevik.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.eventbus.CollectionChangeEvent;
import com.gallevik.app.eventbus.LoginSuccessEvent;
import com.gallevik.app.mvp.presenter.ICollectionPresenter;
import com.gallevik.app.mvp.presenter.imp.CollectionPresenterImp;
import com.gallevik.app.mvp.view.ICollectionView;
import com.gallevik.app.widget.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DoCollectionActivity extends BaseActivity implements ICollectionView {

    private ICollectionPresenter mCollectionPresenter;
    private CheckBox mCollectionBox;
    private ImageView mDoMore;

    /**
     * Store id used for the collect and cancel requests, the share link and filtering
     * CollectionChangeEvents; it stays 0 until initCollectionBar runs.
     */
    private long sid = 0;
    private ShareDialog mShareDialog;
    private ShareDialog.ShareInfo shareInfo;


    public void initCollectionBar(long sid,String storeName,String storeDesc,Bitmap icon,boolean isCollection){

        mCollectionPresenter = new CollectionPresenterImp(this);
        mCollectionBox = (CheckBox) findViewById(R.id.collection);
        mDoMore = (ImageView) findViewById(R.id.icon_more);

        // The initial state is applied before setCollectionEvent installs the checked-change
        // listener, so showing the stored state sends no request.
        mCollectionBox.setChecked(isCollection);

        setCollectionEvent();

        this.sid = sid;

        EventBus.getDefault().register(this);

        mDoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mShareDialog != null){
                    mShareDialog.show();
                }

            }
        });

        //分享内容
        shareInfo = new ShareDialog.ShareInfo();
        shareInfo.setTitle(storeName);
        shareInfo.setContent(storeDesc);
        // The shared link is the store URL prefix with the store id appended.
        shareInfo.setUrl(ShareDialog.URL_STORE+sid);
        shareInfo.setIcon(icon);
        shareInfo.setSid(sid);

        // Must run after shareInfo is filled, because the dialog is built from it; until then the
        // more icon's click does nothing.
        initShareDialog();


    }

    private void initShareDialog() {

        mShareDialog = new ShareDialog(this, shareInfo);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {

        // Swaps the logged-out click handler for the request-sending listener without recreating
        // the screen.
        setCollectionEvent();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectionChangeEvent event) {

        // Only screens of the same store follow. When this screen posts the event itself, the box
        // already has this value, so setChecked does not fire the listener again.
        if (event.getSid() == sid) {
            mCollectionBox.setChecked(event.isCollection());
        }

    }

    /**
     * Chooses the box behaviour by login state: logged out it only sends the user to log in,
     * logged in every checked change becomes a collect or cancel request.
     */
    private void setCollectionEvent() {
        if(!App.isLogin()){
            mCollectionBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled before onClick runs, so this puts it back
                    // to unchecked.
                    mCollectionBox.setChecked(false);
                    toLogin();
                }
            });
        }else{
            mCollectionBox.setOnClickListener(null);
            mCollectionBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        mCollectionPresenter.doCollection(sid,CollectionActivity.Type.shop);
                    }else{
                        mCollectionPresenter.cancelCollection(sid,CollectionActivity.Type.shop);
                    }
                    // Disabled until onCollectionSuccess, onCancelSuccess or onError re-enables
                    // it; onError uses this disabled state to know a request was pending.
                    buttonView.setEnabled(false);
                }

            });
        }
    }

    @Override
    public void onError(String msg) {
        // Acts only while a request is pending (box disabled); the listener is removed first so
        // reverting the check does not send the opposite request.
        if(mCollectionBox != null && !mCollectionBox.isEnabled()){
            mCollectionBox.setOnCheckedChangeListener(null);
            mCollectionBox.setChecked(!mCollectionBox.isChecked());
            setCollectionEvent();
            mCollectionBox.setEnabled(true);
        }
    }

    @Override
    public void onGetCollection(StoreListBean collectionBean) {

    }

    @Override
    public void onCancelSuccess() {
        showSuccess(R.string.txt_collect_cancel_success);
        mCollectionBox.setEnabled(true);
        // Other screens for the same sid update their box from this event.
        EventBus.getDefault().post(new CollectionChangeEvent(sid, false));
    }

    @Override
    public void onCollectionSuccess() {
        showSuccess(R.string.txt_collect_success);
        mCollectionBox.setEnabled(true);
        EventBus.getDefault().post(new CollectionChangeEvent(sid, true));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
