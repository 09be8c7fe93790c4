package com.gallevik.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Sixty-second wait before a verification code may be asked for again: the button is disabled and
 * counts down, then is enabled again.
 */
public class MyCountTimer extends CountDownTimer {

    private Button button;

    public MyCountTimer(Button button) {
        super(60 * 1000, 1000);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    /**
     * Also called by the screens when they close, so the button is reset and the count stops.
     */
    @Override
    public void onFinish() {
        cancel();
        button.setEnabled(true);
        button.setText("获取验证码");
    }
}
