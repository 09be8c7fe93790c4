/*
 * Carries a fuel and mileage summary between Android components by implementing Parcelable at
 * three levels: OilInfo pairs an int code with a DataEntity, DataEntity holds four max values plus
 * a list of TotalEntity rows, and each TotalEntity holds one row's mileage, fuel figures and day.
 * Writing starts at OilInfo.writeToParcel, which writes code and then hands the payload to
 * DataEntity, which writes its list through TotalEntity; reading runs back through each CREATOR
 * into the protected Parcel constructors. Each class's write order and read order must match field
 * for field, because a Parcel is read by position, not by name.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OilInfo implements Parcelable {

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
        // writeParcelable records the DataEntity class name before its fields, so the reader needs
        // a class loader that can see DataEntity; a null data is written as a null marker and is
        // read back as null.
        dest.writeParcelable(this.data, flags);
    }

    public OilInfo() {
    }

    /**
     * Reads code first and data second, mirroring writeToParcel; reading them in the other order
     * would misalign both values.
     */
    protected OilInfo(Parcel in) {
        this.code = in.readInt();
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild an OilInfo from a
     * Parcel; newArray lets it allocate typed arrays of the result.
     */
    public static final Parcelable.Creator<OilInfo> CREATOR = new Parcelable.Creator<OilInfo>() {
        @Override
        public OilInfo createFromParcel(Parcel source) {
            return new OilInfo(source);
        }

        @Override
        public OilInfo[] newArray(int size) {
            return new OilInfo[size];
        }
    };

    public static class DataEntity implements Parcelable {

        private double maxtotalfuelexpense;
        private int maxtotalmileage;
        private double maxtotalfuelconsumed;
        private double maxaveragefuel;
        /**
         * total is the only non-primitive field here; setTotal stores the caller's list reference,
         * so later changes to that list show up through getTotal.
         */
        private List<TotalEntity> total;

        public double getMaxtotalfuelexpense() {
            return maxtotalfuelexpense;
        }

        public void setMaxtotalfuelexpense(double maxtotalfuelexpense) {
            this.maxtotalfuelexpense = maxtotalfuelexpense;
        }

        public int getMaxtotalmileage() {
            return maxtotalmileage;
        }

        public void setMaxtotalmileage(int maxtotalmileage) {
            this.maxtotalmileage = maxtotalmileage;
        }

        public double getMaxtotalfuelconsumed() {
            return maxtotalfuelconsumed;
        }

        public void setMaxtotalfuelconsumed(double maxtotalfuelconsumed) {
            this.maxtotalfuelconsumed = maxtotalfuelconsumed;
        }

        public double getMaxaveragefuel() {
            return maxaveragefuel;
        }

        public void setMaxaveragefuel(double maxaveragefuel) {
            this.maxaveragefuel = maxaveragefuel;
        }

        public List<TotalEntity> getTotal() {
            return total;
        }

        public void setTotal(List<TotalEntity> total) {
            this.total = total;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.maxtotalfuelexpense);
            dest.writeInt(this.maxtotalmileage);
            dest.writeDouble(this.maxtotalfuelconsumed);
            dest.writeDouble(this.maxaveragefuel);
            // writeList writes the list size and then each element tagged with its type, so every
            // TotalEntity is flattened through its own writeToParcel.
            dest.writeList(this.total);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.maxtotalfuelexpense = in.readDouble();
            this.maxtotalmileage = in.readInt();
            this.maxtotalfuelconsumed = in.readDouble();
            this.maxaveragefuel = in.readDouble();
            // total is replaced with a fresh ArrayList before readList appends into it, so a
            // reader always gets an ArrayList, whatever List type the writer held.
            this.total = new ArrayList<TotalEntity>();
            // The TotalEntity class loader is passed so readList can locate each element's CREATOR
            // from the class name that writeList stored.
            in.readList(this.total, TotalEntity.class.getClassLoader());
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

        public static class TotalEntity implements Parcelable {

            private int totalmileage;
            private double averagefuel;
            private double totalfuelconsumed;
            private String day;
            private double totalfuelexpense;

            @Override
            public String toString() {
                return "TotalEntity{" +
                        "totalmileage=" + totalmileage +
                        ", averagefuel=" + averagefuel +
                        ", totalfuelconsumed=" + totalfuelconsumed +
                        ", day='" + day + '\'' +
                        ", totalfuelexpense=" + totalfuelexpense +
                        '}';
            }

            public int getTotalmileage() {
                return totalmileage;
            }

            public void setTotalmileage(int totalmileage) {
                this.totalmileage = totalmileage;
            }

            public double getAveragefuel() {
                return averagefuel;
            }

            public void setAveragefuel(double averagefuel) {
                this.averagefuel = averagefuel;
            }

            public double getTotalfuelconsumed() {
                return totalfuelconsumed;
            }

            public void setTotalfuelconsumed(double totalfuelconsumed) {
                this.totalfuelconsumed = totalfuelconsumed;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public double getTotalfuelexpense() {
                return totalfuelexpense;
            }

            public void setTotalfuelexpense(double totalfuelexpense) {
                this.totalfuelexpense = totalfuelexpense;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.totalmileage);
                dest.writeDouble(this.averagefuel);
                dest.writeDouble(this.totalfuelconsumed);
                dest.writeString(this.day);
                dest.writeDouble(this.totalfuelexpense);
            }

            public TotalEntity() {
            }

            protected TotalEntity(Parcel in) {
                this.totalmileage = in.readInt();
                this.averagefuel = in.readDouble();
                this.totalfuelconsumed = in.readDouble();
                this.day = in.readString();
                this.totalfuelexpense = in.readDouble();
            }

            public static final Parcelable.Creator<TotalEntity> CREATOR = new Parcelable.Creator<TotalEntity>() {
                @Override
                public TotalEntity createFromParcel(Parcel source) {
                    return new TotalEntity(source);
                }

                @Override
                public TotalEntity[] newArray(int size) {
                    return new TotalEntity[size];
                }
            };
        }
    }
}
