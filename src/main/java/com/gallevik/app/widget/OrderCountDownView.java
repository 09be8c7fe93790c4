/*
 * Counts down to zero and shows the remaining minutes and seconds as four separate digit
 * TextViews. setRemainingTime formats each CountDownTimer tick as mm:ss and splits the digits out.
 * It also records an end time on the elapsed-realtime clock. On detach the timer is cancelled and
 * dropped; on attach a new one is started from that end time, so the countdown keeps its place
 * across the gap.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevik.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class OrderCountDownView extends LinearLayout {

    /**
     * Tick interval: the digits refresh once per second.
     */
    private static final long downTime = 1000; //倒计时刷新间隔，毫秒
    private CountDownTimer downTimer;
    /**
     * Absolute finish time on SystemClock.elapsedRealtime. It stays 0 until setRemainingTime is
     * first called, so attaching an unused view starts nothing.
     */
    private long endTime;
    private TextView minTens;
    private TextView minOnes;
    private TextView secTens;
    private TextView secOnes;

    public OrderCountDownView(Context context) {
        super(context);
        init();
    }

    public OrderCountDownView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OrderCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // Inflates into this layout. order_timedown_view must provide the four digit ids found
        // below.
        LayoutInflater.from(getContext()).inflate(R.layout.order_timedown_view, this);
        minTens = (TextView) findViewById(R.id.min_tens);
        minOnes = (TextView) findViewById(R.id.min_ones);
        secTens = (TextView) findViewById(R.id.sec_tens);
        secOnes = (TextView) findViewById(R.id.sec_ones);
    }

    /**
     * Each call cancels any earlier timer before starting a new one. Hours are dropped by the
     * mm:ss pattern, e.g. 3,723,000 ms shows 02:03.
     * Positions 0, 1, 3 and 4 skip the colon.
     */
    public void setRemainingTime(long time){
        final SimpleDateFormat sdf = ((SimpleDateFormat) SimpleDateFormat.getDateInstance());
        sdf.applyPattern("mm:ss");
        // UTC makes new Date(millis) format as a plain duration with no local time-zone offset.
        // For example, 125,000 ms shows 02:05.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (downTimer != null) {
            downTimer.cancel();
        }
        endTime = SystemClock.elapsedRealtime() + time;
        downTimer = new CountDownTimer(time, downTime) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The formatted string always has five characters, so the fixed indexes are in
                // range. For example, 59,600 ms formats as 00:59.
                String remaining = sdf.format(new Date(millisUntilFinished));
                minTens.setText(Character.toString(remaining.charAt(0)));
                minOnes.setText(Character.toString(remaining.charAt(1)));
                secTens.setText(Character.toString(remaining.charAt(3)));
                secOnes.setText(Character.toString(remaining.charAt(4)));
            }

            @Override
            public void onFinish() {
                // Forces all four digits to zero, because the last tick can fire while time is
                // still left.
                minTens.setText("0");
                minOnes.setText("0");
                secTens.setText("0");
                secOnes.setText("0");
            }
        }.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        long now = SystemClock.elapsedRealtime();
        // Restarts only when no timer is running and time remains. For example, if endTime is
        // 30,000 ms ahead of now, the new timer starts at 30,000 ms.
        if (downTimer == null && endTime > now) {
            setRemainingTime(endTime - now);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops ticks from updating a detached view. Nulling the timer lets
        // onAttachedToWindow tell that it must restart.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
