/*
 * Turns the platform orientation sensor's azimuth into a callback for a single listener. start
 * looks up the sensor and registers at UI rate, and stop unregisters. In between, onSensorChanged
 * forwards a reading only when it differs by more than one degree from the last one forwarded.
 * That comparison is the only state kept between events.
 */
package com.gallevik.listeners;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the phone's heading (degrees clockwise from north, 0 to 360) from the orientation
 * sensor, each time it turns by more than one degree.
 */
public class MyOrientationListener implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    private float lastX;
    private OnOrientationListener onOrientationListener;

    public MyOrientationListener(Context context) {
        this.context = context;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // getDefaultSensor can return null on a device without this sensor; start then
            // registers nothing and no callback ever arrives.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[SensorManager.DATA_X];
            // Worked example: with lastX at 10.0, a reading of 10.8 is dropped, while 11.2 is
            // forwarded and becomes the new lastX. lastX starts at 0, so a first reading of more
            // than 1 is forwarded. A wrap from 359.5 to 0.3 gives a difference of 359.2 and is
            // forwarded too.
            if (Math.abs(x - lastX) > 1.0) {
                if (onOrientationListener != null) {
                    onOrientationListener.onOrientationChanged(x);
                }
                // lastX moves on even when no listener is set, so a listener attached later is
                // compared against the latest reading and not against 0.
                lastX = x;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
