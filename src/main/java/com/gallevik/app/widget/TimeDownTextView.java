/*
 * Runs a 60-second countdown with one tick per second once start() is called. The view shows the
 * remaining seconds and refuses clicks until the timer finishes. On finish it shows the
 * get-verification-code text again and becomes clickable.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.gallevik.app.R;

public class TimeDownTextView extends AppCompatTextView {

    private final long time = 60 * 1000;
    private final long downTime = 1000;
    private CountDownTimer downTimer;

    public TimeDownTextView(Context context) {
        super(context);
        init();
    }

    public TimeDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    // 创建倒计时器
    private void init(){
        downTimer = new CountDownTimer(time, downTime) {

            // The shown number is counted here, not taken from millisUntilFinished. It starts at
            // 60, drops by one per tick, and goes back to 60 only in onFinish or when restart()
            // builds a new timer.
            private int i = 60;

            @Override
            public void onTick(long millisUntilFinished) {
                i = i - 1;
                setText(Integer.toString(i));
            }

            @Override
            public void onFinish() {
                i = 60;
                reset();
            }
        };
    }

    public void start(){
        downTimer.start();
        setClickable(false);
    }

    public void stop(){
        // Cancelling does not run onFinish, so the view stays unclickable showing the last number
        // until reset() or restart() is called. A later start() continues counting from that
        // number.
        downTimer.cancel();
    }

    public void reset(){
        setText(R.string.txt_get_verification_Code);
        setClickable(true);
    }

    public void restart(){
        downTimer.cancel();
        // Replacing the timer gives a counter that starts again at 60.
        downTimer = null;
        init();
        start();
    }

}
