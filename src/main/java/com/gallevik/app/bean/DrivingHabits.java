/*
 * Lists twelve driving statistics, each with an icon resource, a Chinese label and a placeholder,
 * plus a textValue slot that is filled in at run time.
 */
package com.gallevik.app.bean;

import com.gallevik.app.R;

public enum DrivingHabits {

    /**
     * Placeholders containing %1$s are format patterns, so String.format("%1$skm", "12") yields
     * "12km"; the entries holding "time" contain no format specifier at all.
     */
    driveMileage(R.drawable.journey, "驾驶行程", "%1$skm"),
    driveCountDate(R.drawable.time, "驾驶时间", "time"),
    ignitionNum(R.drawable.ignition, "点火", "%1$s次"),

    driveMaxDate(R.drawable.longest, "最长驾驶", "time"),
    avgSpeed(R.drawable.average, "平均时速", "%1$skm/h"),
    maxSpeed(R.drawable.highest, "最高时速", "%1$skm/h"),

    driveFatigueDate(R.drawable.tired, "疲劳驾驶", "time"),
    driveNightDate(R.drawable.night, "深夜驾驶", "time"),
    accelerateNum(R.drawable.accelerate, "急加速", "%1$s次"),

    slowdownNum(R.drawable.brake, "急刹车", "%1$s次"),
    turnNum(R.drawable.wheel, "急转弯", "%1$s次"),
    overSpeed(R.drawable.speed, "超速次数", "%1$s次");

    int iconRes;
    String text;
    String placeholder;
    /**
     * The constructor does not set this, so it is null until setTextValue runs; each constant is
     * one shared instance, so a value set anywhere is seen wherever that constant is used.
     */
    String textValue;

    DrivingHabits(int res, String text, String placeholder) {
        this.iconRes = res;
        this.text = text;
        this.placeholder = placeholder;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
