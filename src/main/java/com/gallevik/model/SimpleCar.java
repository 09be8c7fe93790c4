/*
 * Wraps a short vehicle summary of eight String fields in a Parcelable DataEntity, paired with an
 * int code in the outer SimpleCar. The outer writeToParcel writes code and then hands data to
 * writeParcelable, and the protected constructor reads them back in that order, using the
 * DataEntity class loader to locate its CREATOR. Because every DataEntity field is a String, its
 * write and read sequences are eight writeString/readString calls that must stay in the same field
 * order.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleCar implements Parcelable {

    private DataEntity data;
    private int code;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // code goes first, so the constructor's readInt must also come before readParcelable
        // consumes the rest.
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
    }

    public SimpleCar() {
    }

    protected SimpleCar(Parcel in) {
        this.code = in.readInt();
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected constructor, which is the only place where the
     * read order for this class is kept.
     */
    public static final Parcelable.Creator<SimpleCar> CREATOR = new Parcelable.Creator<SimpleCar>() {
        @Override
        public SimpleCar createFromParcel(Parcel source) {
            return new SimpleCar(source);
        }

        @Override
        public SimpleCar[] newArray(int size) {
            return new SimpleCar[size];
        }
    };

    /**
     * Holds only Strings, so an unset field is null both before and after a Parcel round trip.
     */
    public static class DataEntity implements Parcelable {

        private String businessid;
        private String licenseplatenumber;
        private String alias;
        private String brandid;
        private String photo_addr;
        private String cxname;
        private String butlerid;
        private String deviceid;

        public String getBusinessid() {
            return businessid;
        }

        public void setBusinessid(String businessid) {
            this.businessid = businessid;
        }

        public String getLicenseplatenumber() {
            return licenseplatenumber;
        }

        public void setLicenseplatenumber(String licenseplatenumber) {
            this.licenseplatenumber = licenseplatenumber;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getBrandid() {
            return brandid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getPhoto_addr() {
            return photo_addr;
        }

        public void setPhoto_addr(String photo_addr) {
            this.photo_addr = photo_addr;
        }

        public String getCxname() {
            return cxname;
        }

        public void setCxname(String cxname) {
            this.cxname = cxname;
        }

        public String getButlerid() {
            return butlerid;
        }

        public void setButlerid(String butlerid) {
            this.butlerid = butlerid;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Because all eight values share one type, a swapped pair in either the write order or
            // the read order raises no error: the two fields silently exchange values, so alias
            // could come back holding the licence plate number.
            dest.writeString(this.businessid);
            dest.writeString(this.licenseplatenumber);
            dest.writeString(this.alias);
            dest.writeString(this.brandid);
            dest.writeString(this.photo_addr);
            dest.writeString(this.cxname);
            dest.writeString(this.butlerid);
            dest.writeString(this.deviceid);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.businessid = in.readString();
            this.licenseplatenumber = in.readString();
            this.alias = in.readString();
            this.brandid = in.readString();
            this.photo_addr = in.readString();
            this.cxname = in.readString();
            this.butlerid = in.readString();
            this.deviceid = in.readString();
        }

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
