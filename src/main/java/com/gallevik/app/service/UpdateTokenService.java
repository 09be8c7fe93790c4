/*
 * Runs a CountDownTimer built with Long.MAX_VALUE as its length and a 3-minute tick interval; each
 * tick asks the presenter for a fresh token. The presenter reports back through onGetNewToken,
 * which stores the token in the in-memory Security of the current user data. onStartCommand starts
 * the timer and onDestroy cancels it.
 */
package com.gallevik.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.gallevik.app.App;
import com.gallevik.app.mvp.presenter.IUpdateTokenPresenter;
import com.gallevik.app.mvp.presenter.imp.UpdateTokenPresenterImp;
import com.gallevik.app.mvp.view.IUpdateTokenView;
import com.gallevik.app.utils.L;

public class UpdateTokenService extends Service implements IUpdateTokenView {
    private IUpdateTokenPresenter mPresenter;
    /**
     * Long.MAX_VALUE milliseconds is used as the timer length, so onFinish is not expected to be
     * the point of this timer.
     */
    private long time = Long.MAX_VALUE;
    /**
     * 3 * 60 * 1000 = 180000 ms between ticks.
     */
    private long downTime = 3 * 60 * 1000;

    public UpdateTokenService() {
    }

    private CountDownTimer downTimer = new CountDownTimer(time, downTime) {
        @Override
        public void onTick(long millisUntilFinished) {
            L.i("正在请求更新Token=====================");
            mPresenter.updateToken();

        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.e("UpdateTokenService 【onStartCommand】UpdateTokenService 【onStartCommand】");
        if (downTimer != null) {
            downTimer.start();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onStartCommand, so the presenter exists before the timer is started
        // and before any tick calls it.
        mPresenter = new UpdateTokenPresenterImp(this);
    }

    @Override
    public void onGetNewToken(String newToken) {
        // The token is updated only in memory; unlike ReCertificationService, nothing is written
        // to shared preferences here.
        App.getUserData().getSecurity().setToken(newToken);
        L.i("更新token成功===========================");
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onDestroy() {
        L.e("UpdateTokenService 【onDestroy】UpdateTokenService 【onDestroy】");
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }
}
