package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the code/status calls; for the SMS calls data holds the code that was sent. Passed
 * on as a Parcelable under "datas" from RegisterActivity to RegistertwoActivity.
 */
public class CodeInfo implements Parcelable {

    private int code;
    private String desc;
    private String data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.desc);
        dest.writeString(this.data);
    }

    public CodeInfo() {
    }

    protected CodeInfo(Parcel in) {
        this.code = in.readInt();
        this.desc = in.readString();
        this.data = in.readString();
    }

    public static final Parcelable.Creator<CodeInfo> CREATOR = new Parcelable.Creator<CodeInfo>() {
        @Override
        public CodeInfo createFromParcel(Parcel source) {
            return new CodeInfo(source);
        }

        @Override
        public CodeInfo[] newArray(int size) {
            return new CodeInfo[size];
        }
    };
}
