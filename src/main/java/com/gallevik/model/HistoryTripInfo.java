/*
 * Holds one day's trip history response: a status code and a DataBean with the routes list and the
 * day's totals as text. Only RoutesBean is Parcelable, so a single trip can be handed to another
 * screen without the rest of the day.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 历史行程 (routehistoryAPI) of one day.
 */
public class HistoryTripInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The day's trips with the day's mileage and fuel.
     */
    public static class DataBean {

        private List<RoutesBean> routes;
        /**
         * Both totals are kept as the strings the response gives; callers parse them if they need
         * numbers.
         */
        private String totalmileage;
        private String oil;

        public List<RoutesBean> getRoutes() {
            return routes;
        }

        public String getTotalmileage() {
            return totalmileage;
        }

        public String getOil() {
            return oil;
        }

        /**
         * One trip: start and end "yyyy-MM-dd HH:mm:ss", duration in minutes, mileage in metres.
         * Passed to SinglewayActivity as a Parcelable.
         */
        public static class RoutesBean implements Parcelable {

            private String stime;
            private String etime;
            /**
             * Minutes are kept as text, unlike mileage.
             */
            private String duration;
            /**
             * Metres as a double; 12500.0 shown in kilometres is 12500 / 1000 = 12.5.
             */
            private double mileage;

            public String getStime() {
                return stime;
            }

            public String getEtime() {
                return etime;
            }

            public String getDuration() {
                return duration;
            }

            public double getMileage() {
                return mileage;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order stime, etime, duration, mileage must match the read order in the
                // Parcel constructor; a field added to one and not the other shifts every later
                // value.
                dest.writeString(this.stime);
                dest.writeString(this.etime);
                dest.writeString(this.duration);
                dest.writeDouble(this.mileage);
            }

            public RoutesBean() {
            }

            /**
             * Reads the four values back in write order; a string that was null when written comes
             * back null.
             */
            protected RoutesBean(Parcel in) {
                this.stime = in.readString();
                this.etime = in.readString();
                this.duration = in.readString();
                this.mileage = in.readDouble();
            }

            public static final Parcelable.Creator<RoutesBean> CREATOR = new Parcelable.Creator<RoutesBean>() {
                @Override
                public RoutesBean createFromParcel(Parcel source) {
                    return new RoutesBean(source);
                }

                @Override
                public RoutesBean[] newArray(int size) {
                    return new RoutesBean[size];
                }
            };
        }
    }
}
