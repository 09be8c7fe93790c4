/*
 * Holds a set of due-date values and day counters and moves them across Android Parcels:
 * RemaindInfo pairs an int code with a DataEntity, and DataEntity holds twelve String fields and
 * five int dis_ counters. At each level, writeToParcel and the protected Parcel constructor must
 * list the fields in the same order and with the same types, since Parcel values carry no names;
 * CREATOR is the entry point Android uses to reach those constructors. Getters and setters store
 * and return values unchanged, with no parsing of the String dates or intervals.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RemaindInfo implements Parcelable {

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
        dest.writeInt(this.code);
        // As in the other wrappers, data is written after code together with its class name, and a
        // null data comes back as null, so callers of getData on a rebuilt object must still check
        // for null.
        dest.writeParcelable(this.data, flags);
    }

    public RemaindInfo() {
    }

    protected RemaindInfo(Parcel in) {
        this.code = in.readInt();
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * Creator resolves to Parcelable.Creator without qualification because the class implements
     * Parcelable and so inherits its nested types.
     */
    public static final Creator<RemaindInfo> CREATOR = new Creator<RemaindInfo>() {
        @Override
        public RemaindInfo createFromParcel(Parcel source) {
            return new RemaindInfo(source);
        }

        @Override
        public RemaindInfo[] newArray(int size) {
            return new RemaindInfo[size];
        }
    };

    /**
     * The dis_ counters are signed ints, while the matching limits and dates such as
     * maintenancemileage, annualtime, simdate and insuranceendtime are Strings, so comparing a
     * counter with its limit needs parsing outside this class.
     */
    public static class DataEntity implements Parcelable {

        private int dis_maintenancemileage;
        private String maintenancemileage;  // 车机需维护的里程(单位：公里)
        private int dis_maintenance_time;  //保养到期当前日期所需天数(单位：天)
        private String maintenancetimeinterval; //保养时间间隔
        private String annualinterval;  //年检时间间隔
        private int dis_insurance;   //保险到期与当前时间所需天数(单位：天)
        private String annualtime;  //年检到期日
        private int dis_simdate;   //sim卡到期日与当前时间所需天数（是天）
        private String siminterval;  //sim卡维护时间（单位：年）
        private String simdate;  //sim卡到期时间
        /**
         * id, chexi, melige and lastmileagetime are kept as opaque Strings; nothing in this class
         * reads or checks them.
         */
        private String id;
        private String chexi;
        private String melige;
        private String insuranceendtime;  //当前车机保险到期时间
        private String lastmileagetime;
        private String maintenancedistanceinterval;   // 车机维护里程间隔(单位：公里)
        private int dis_annual;  //当前日期与年检到期日相差天数(负数：已超过)

        public int getDis_maintenancemileage() {
            return dis_maintenancemileage;
        }

        public void setDis_maintenancemileage(int dis_maintenancemileage) {
            this.dis_maintenancemileage = dis_maintenancemileage;
        }

        public String getMaintenancemileage() {
            return maintenancemileage;
        }

        public void setMaintenancemileage(String maintenancemileage) {
            this.maintenancemileage = maintenancemileage;
        }

        public int getDis_maintenance_time() {
            return dis_maintenance_time;
        }

        public void setDis_maintenance_time(int dis_maintenance_time) {
            this.dis_maintenance_time = dis_maintenance_time;
        }

        public String getMaintenancetimeinterval() {
            return maintenancetimeinterval;
        }

        public void setMaintenancetimeinterval(String maintenancetimeinterval) {
            this.maintenancetimeinterval = maintenancetimeinterval;
        }

        public String getAnnualinterval() {
            return annualinterval;
        }

        public void setAnnualinterval(String annualinterval) {
            this.annualinterval = annualinterval;
        }

        public int getDis_insurance() {
            return dis_insurance;
        }

        public void setDis_insurance(int dis_insurance) {
            this.dis_insurance = dis_insurance;
        }

        public String getAnnualtime() {
            return annualtime;
        }

        public void setAnnualtime(String annualtime) {
            this.annualtime = annualtime;
        }

        public int getDis_simdate() {
            return dis_simdate;
        }

        public void setDis_simdate(int dis_simdate) {
            this.dis_simdate = dis_simdate;
        }

        public String getSiminterval() {
            return siminterval;
        }

        public void setSiminterval(String siminterval) {
            this.siminterval = siminterval;
        }

        public String getSimdate() {
            return simdate;
        }

        public void setSimdate(String simdate) {
            this.simdate = simdate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChexi() {
            return chexi;
        }

        public void setChexi(String chexi) {
            this.chexi = chexi;
        }

        public String getMelige() {
            return melige;
        }

        public void setMelige(String melige) {
            this.melige = melige;
        }

        public String getInsuranceendtime() {
            return insuranceendtime;
        }

        public void setInsuranceendtime(String insuranceendtime) {
            this.insuranceendtime = insuranceendtime;
        }

        public String getLastmileagetime() {
            return lastmileagetime;
        }

        public void setLastmileagetime(String lastmileagetime) {
            this.lastmileagetime = lastmileagetime;
        }

        public String getMaintenancedistanceinterval() {
            return maintenancedistanceinterval;
        }

        public void setMaintenancedistanceinterval(String maintenancedistanceinterval) {
            this.maintenancedistanceinterval = maintenancedistanceinterval;
        }

        public int getDis_annual() {
            return dis_annual;
        }

        public void setDis_annual(int dis_annual) {
            this.dis_annual = dis_annual;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.dis_maintenancemileage);
            dest.writeString(this.maintenancemileage);
            dest.writeInt(this.dis_maintenance_time);
            dest.writeString(this.maintenancetimeinterval);
            dest.writeString(this.annualinterval);
            dest.writeInt(this.dis_insurance);
            dest.writeString(this.annualtime);
            dest.writeInt(this.dis_simdate);
            dest.writeString(this.siminterval);
            dest.writeString(this.simdate);
            dest.writeString(this.id);
            dest.writeString(this.chexi);
            dest.writeString(this.melige);
            dest.writeString(this.insuranceendtime);
            dest.writeString(this.lastmileagetime);
            dest.writeString(this.maintenancedistanceinterval);
            // dis_annual is written last, after all the Strings, so a new field must be placed at
            // the same position relative to it in both this method and the constructor.
            dest.writeInt(this.dis_annual);
        }

        public DataEntity() {
        }

        /**
         * A null String written by writeString reads back as null through readString, so unset
         * String fields survive the round trip as null and unset ints come back as 0.
         */
        protected DataEntity(Parcel in) {
            this.dis_maintenancemileage = in.readInt();
            this.maintenancemileage = in.readString();
            this.dis_maintenance_time = in.readInt();
            this.maintenancetimeinterval = in.readString();
            this.annualinterval = in.readString();
            this.dis_insurance = in.readInt();
            this.annualtime = in.readString();
            this.dis_simdate = in.readInt();
            this.siminterval = in.readString();
            this.simdate = in.readString();
            this.id = in.readString();
            this.chexi = in.readString();
            this.melige = in.readString();
            this.insuranceendtime = in.readString();
            this.lastmileagetime = in.readString();
            this.maintenancedistanceinterval = in.readString();
            this.dis_annual = in.readInt();
        }

        /**
         * The outer readParcelable finds this CREATOR through the DataEntity class loader and the
         * class name that writeParcelable wrote.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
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
