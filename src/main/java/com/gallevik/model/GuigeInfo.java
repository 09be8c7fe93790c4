/*
 * Carries one goods specification name (ggmc) across Android Parcels: writeToParcel writes the
 * single string and the Parcel constructor reads it back.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品规格. Parcelable, read by GoodsInfo through CREATOR.
 */
public class GuigeInfo implements Parcelable {

    private String ggmc;

    public String getGgmc() {
        return ggmc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ggmc);
    }

    public GuigeInfo() {
    }

    protected GuigeInfo(Parcel in) {
        this.ggmc = in.readString();
    }

    /**
     * Android looks this field up by name, so it must stay public static final and be called
     * CREATOR.
     */
    public static final Parcelable.Creator<GuigeInfo> CREATOR = new Parcelable.Creator<GuigeInfo>() {
        @Override
        public GuigeInfo createFromParcel(Parcel source) {
            return new GuigeInfo(source);
        }

        @Override
        public GuigeInfo[] newArray(int size) {
            return new GuigeInfo[size];
        }
    };
}
