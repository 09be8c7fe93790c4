/*
 * Holds a parsed insurance-company list: a numeric code and a list of DataEntity entries. Each
 * entry holds an id and a short name and can cross between screens as a Parcelable. Its write and
 * read methods handle the two strings in the same order, id then shortname.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 保险公司列表 (baoxianiconApi).
 */
public class BaoXianCompanyInfo {

    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One insurance company; handed to TypesOfInsuranceActivity as a Parcelable.
     */
    public static class DataEntity implements Parcelable {

        private String id;
        private String shortname;

        public String getId() {
            return id;
        }

        public String getShortname() {
            return shortname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the reads in the Parcel constructor. Both fields are Strings,
            // so a mismatch would swap id and shortname without any error.
            dest.writeString(this.id);
            dest.writeString(this.shortname);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.id = in.readString();
            this.shortname = in.readString();
        }

        /**
         * The static CREATOR that the platform looks up by name to rebuild a DataEntity from a
         * Parcel.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
