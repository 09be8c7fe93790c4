/*
 * Holds a parsed delivery-address list response: a list of DataBean entries, each one address that
 * can be written into a Parcel and rebuilt from one. writeToParcel and the Parcel constructor have
 * to handle the six string fields in the same order. CREATOR relies on that match when the
 * platform rebuilds an entry on the receiving screen.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收货地址列表 (goodadrressApi).
 */
public class AddressInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One delivery address. status "1" marks the default address. Passed between screens as a
     * Parcelable under "datas".
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String name;
        private String telephone;
        private String distict;
        private String address;
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getDistict() {
            return distict;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel carries no field names, so these six writes must match the order of the
            // reads in the Parcel constructor. Because every field is a String, swapping two would
            // not fail; it would silently put, for example, the telephone into name.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.telephone);
            dest.writeString(this.distict);
            dest.writeString(this.address);
            dest.writeString(this.status);
        }

        /**
         * There are no setters, so an instance built here keeps all fields null; the fields get
         * values only from the parsed response or from the Parcel constructor.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.telephone = in.readString();
            this.distict = in.readString();
            this.address = in.readString();
            this.status = in.readString();
        }

        /**
         * Android finds this static field by name when it unparcels a DataBean. newArray supports
         * reading typed arrays.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
