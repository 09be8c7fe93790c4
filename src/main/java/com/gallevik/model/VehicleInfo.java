/*
 * Holds the car list response: data wraps a vehicles list, with one VehiclesEntity per car holding
 * its id, plate, alias, type fields and device id, all as strings. VehiclesEntity is the only
 * Parcelable part, so one car at a time crosses between screens. Its three setters let a screen
 * rewrite the car's type in place before the car is sent on.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 车辆列表 (allCarApi).
 */
public class VehicleInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The user's cars.
     */
    public static class DataEntity {

        private List<VehiclesEntity> vehicles;

        public List<VehiclesEntity> getVehicles() {
            return vehicles;
        }

        /**
         * One car. Passed between screens as a Parcelable under "datas"; UpdateCarActivity changes
         * its type through the setters.
         */
        public static class VehiclesEntity implements Parcelable {

            /**
             * Has no setter, so once built, the id never changes through this class.
             */
            private String vehicleid;
            private String licenseplatenumber;
            private String alias;
            /**
             * brandid, cxname and brand_photo_addr are the only fields with setters, the type
             * fields a screen may rewrite.
             */
            private String brandid;
            private String cxname;
            private String brand_photo_addr;
            private String deviceid;

            public String getVehicleid() {
                return vehicleid;
            }

            public String getLicenseplatenumber() {
                return licenseplatenumber;
            }

            public String getAlias() {
                return alias;
            }

            public String getBrandid() {
                return brandid;
            }

            public void setBrandid(String brandid) {
                this.brandid = brandid;
            }

            public String getCxname() {
                return cxname;
            }

            public void setCxname(String cxname) {
                this.cxname = cxname;
            }

            public String getBrand_photo_addr() {
                return brand_photo_addr;
            }

            public void setBrand_photo_addr(String brand_photo_addr) {
                this.brand_photo_addr = brand_photo_addr;
            }

            public String getDeviceid() {
                return deviceid;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Seven strings go out in a fixed order and the Parcel constructor reads them back
                // in the same order. A new field must go at the same place in both, or every later
                // value shifts; for example, cxname would land in brandid.
                dest.writeString(this.vehicleid);
                dest.writeString(this.licenseplatenumber);
                dest.writeString(this.alias);
                dest.writeString(this.brandid);
                dest.writeString(this.cxname);
                dest.writeString(this.brand_photo_addr);
                dest.writeString(this.deviceid);
            }

            public VehiclesEntity() {
            }

            /**
             * Mirrors writeToParcel; a field written as null reads back as null.
             */
            protected VehiclesEntity(Parcel in) {
                this.vehicleid = in.readString();
                this.licenseplatenumber = in.readString();
                this.alias = in.readString();
                this.brandid = in.readString();
                this.cxname = in.readString();
                this.brand_photo_addr = in.readString();
                this.deviceid = in.readString();
            }

            /**
             * Android finds this by the name CREATOR, so it must stay public static final.
             */
            public static final Parcelable.Creator<VehiclesEntity> CREATOR = new Parcelable.Creator<VehiclesEntity>() {
                @Override
                public VehiclesEntity createFromParcel(Parcel source) {
                    return new VehiclesEntity(source);
                }

                @Override
                public VehiclesEntity[] newArray(int size) {
                    return new VehiclesEntity[size];
                }
            };
        }
    }
}
