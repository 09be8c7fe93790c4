/*
 * Holds a parsed list of service records, with one DataBean shape serving every service type. The
 * whole record tree is Parcelable so that a record can be handed on intact. DataBean writes its 21
 * strings, then the nested InsurancetypeBean, then the FilesBean list, and its Parcel constructor
 * reads them back in that exact order. InsurancetypeBean nests its own company bean and type list
 * in the same way. Each class supplies the CREATOR its reader needs.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 服务记录列表 (the *ListApi calls of HistoryActivity). One DataBean shape serves every
 * service type; each type fills only its own fields.
 */
public class FuwuHistoryInfo {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One service record. valid is the state: "0" pending, "1" in progress, "2" done, "3" given up.
     * Handed to History_Details as a Parcelable under "datas".
     */
    public static class DataBean implements Parcelable {

        /**
         * All record fields are Strings, times included, and they are copied verbatim; a field
         * that a given service type doesn't send stays null.
         */
        private String id;
        private String valid;
        private String createdatetime;
        private String listtime;
        private String createdtime;
        private String ordertime;
        private String appointmenttime;
        /**
         * appointmentime and appointmenttime are two separate fields, each with its own getter and
         * its own slot in the Parcel.
         */
        private String appointmentime;
        private String expirationtime;
        private String lastmileagetime;
        private String nextmileagetime;
        private String scnssj;
        private String smby;
        private String smlx;
        private String broken;
        private String remark;
        private String location;
        private String locationname;
        private String vehicletypename;
        private String complaintype;
        private String pcomplaintype;
        /**
         * Null for records without insurance data; writeParcelable and readParcelable carry that
         * null through a Parcel.
         */
        private InsurancetypeBean insurancetype;
        /**
         * Photo list; writeTypedList writes a null list as a -1 length, which createTypedArrayList
         * turns back into null.
         */
        private List<FilesBean> files;

        public String getId() {
            return id;
        }

        public String getValid() {
            return valid;
        }

        public String getCreatedatetime() {
            return createdatetime;
        }

        public String getListtime() {
            return listtime;
        }

        public String getCreatedtime() {
            return createdtime;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public String getAppointmenttime() {
            return appointmenttime;
        }

        public String getAppointmentime() {
            return appointmentime;
        }

        public String getExpirationtime() {
            return expirationtime;
        }

        public String getLastmileagetime() {
            return lastmileagetime;
        }

        public String getNextmileagetime() {
            return nextmileagetime;
        }

        public String getScnssj() {
            return scnssj;
        }

        public String getSmby() {
            return smby;
        }

        public String getSmlx() {
            return smlx;
        }

        public String getBroken() {
            return broken;
        }

        public String getRemark() {
            return remark;
        }

        public String getLocation() {
            return location;
        }

        public String getLocationname() {
            return locationname;
        }

        public String getVehicletypename() {
            return vehicletypename;
        }

        public String getComplaintype() {
            return complaintype;
        }

        public String getPcomplaintype() {
            return pcomplaintype;
        }

        public InsurancetypeBean getInsurancetype() {
            return insurancetype;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Written order: the 21 strings from id to pcomplaintype, then insurancetype, then files.
         * The Parcel constructor reads in the same order. A string added to only one side would
         * shift every later value, and the nested reads would then fail or misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.valid);
            dest.writeString(this.createdatetime);
            dest.writeString(this.listtime);
            dest.writeString(this.createdtime);
            dest.writeString(this.ordertime);
            dest.writeString(this.appointmenttime);
            dest.writeString(this.appointmentime);
            dest.writeString(this.expirationtime);
            dest.writeString(this.lastmileagetime);
            dest.writeString(this.nextmileagetime);
            dest.writeString(this.scnssj);
            dest.writeString(this.smby);
            dest.writeString(this.smlx);
            dest.writeString(this.broken);
            dest.writeString(this.remark);
            dest.writeString(this.location);
            dest.writeString(this.locationname);
            dest.writeString(this.vehicletypename);
            dest.writeString(this.complaintype);
            dest.writeString(this.pcomplaintype);
            // writeParcelable also records the class name, so the reader needs only a class loader
            // to rebuild the object. A null field is written as a null marker.
            dest.writeParcelable(this.insurancetype, flags);
            // writeTypedList writes no class names, only the length and each item's fields, so it
            // pairs with createTypedArrayList and a known CREATOR.
            dest.writeTypedList(this.files);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.valid = in.readString();
            this.createdatetime = in.readString();
            this.listtime = in.readString();
            this.createdtime = in.readString();
            this.ordertime = in.readString();
            this.appointmenttime = in.readString();
            this.appointmentime = in.readString();
            this.expirationtime = in.readString();
            this.lastmileagetime = in.readString();
            this.nextmileagetime = in.readString();
            this.scnssj = in.readString();
            this.smby = in.readString();
            this.smlx = in.readString();
            this.broken = in.readString();
            this.remark = in.readString();
            this.location = in.readString();
            this.locationname = in.readString();
            this.vehicletypename = in.readString();
            this.complaintype = in.readString();
            this.pcomplaintype = in.readString();
            // Passes InsurancetypeBean's class loader so that readParcelable can resolve the class
            // name that writeParcelable stored.
            this.insurancetype = in.readParcelable(InsurancetypeBean.class.getClassLoader());
            // Rebuilds each photo with FilesBean.CREATOR, giving back a null list when the writer
            // had a null one.
            this.files = in.createTypedArrayList(FilesBean.CREATOR);
        }

        /**
         * The static CREATOR the platform looks up by name to rebuild a DataBean from a Parcel or
         * an Intent extra.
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

        /**
         * Company and types of an insurance record.
         */
        public static class InsurancetypeBean implements Parcelable {

            /**
             * The insurer of the record, written as a nested Parcelable together with its class
             * name.
             */
            private InsuranceCompanyBean insuranceCompany;
            /**
             * The insured types, written as a typed list without class names.
             */
            private List<InsuranceTypeBean> insuranceType;

            public InsuranceCompanyBean getInsuranceCompany() {
                return insuranceCompany;
            }

            public List<InsuranceTypeBean> getInsuranceType() {
                return insuranceType;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The company goes first and the type list second, matching the reads in the
                // Parcel constructor.
                dest.writeParcelable(this.insuranceCompany, flags);
                dest.writeTypedList(this.insuranceType);
            }

            public InsurancetypeBean() {
            }

            protected InsurancetypeBean(Parcel in) {
                // Uses InsuranceCompanyBean's class loader to resolve the class name written by
                // writeParcelable; a company that was null comes back as null.
                this.insuranceCompany = in.readParcelable(InsuranceCompanyBean.class.getClassLoader());
                // Rebuilds the list with InsuranceTypeBean.CREATOR; a list that was null stays
                // null.
                this.insuranceType = in.createTypedArrayList(InsuranceTypeBean.CREATOR);
            }

            /**
             * Used by DataBean's readParcelable, through the class name written beside the object,
             * to rebuild this bean.
             */
            public static final Parcelable.Creator<InsurancetypeBean> CREATOR = new Parcelable.Creator<InsurancetypeBean>() {
                @Override
                public InsurancetypeBean createFromParcel(Parcel source) {
                    return new InsurancetypeBean(source);
                }

                @Override
                public InsurancetypeBean[] newArray(int size) {
                    return new InsurancetypeBean[size];
                }
            };

            /**
             * The insurer.
             */
            public static class InsuranceCompanyBean implements Parcelable {

                /**
                 * The only field of the insurer that is kept.
                 */
                private String shortname;

                public String getShortname() {
                    return shortname;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // One string is written and the Parcel constructor reads one string back.
                    dest.writeString(this.shortname);
                }

                public InsuranceCompanyBean() {
                }

                protected InsuranceCompanyBean(Parcel in) {
                    this.shortname = in.readString();
                }

                /**
                 * Found by name when InsurancetypeBean calls readParcelable on its company.
                 */
                public static final Parcelable.Creator<InsuranceCompanyBean> CREATOR = new Parcelable.Creator<InsuranceCompanyBean>() {
                    @Override
                    public InsuranceCompanyBean createFromParcel(Parcel source) {
                        return new InsuranceCompanyBean(source);
                    }

                    @Override
                    public InsuranceCompanyBean[] newArray(int size) {
                        return new InsuranceCompanyBean[size];
                    }
                };
            }

            /**
             * One insured type.
             */
            public static class InsuranceTypeBean implements Parcelable {

                /**
                 * The name of one insured type; it is the only field kept for a type.
                 */
                private String typename;

                public String getTypename() {
                    return typename;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // A single string, matching the single read in the Parcel constructor.
                    dest.writeString(this.typename);
                }

                public InsuranceTypeBean() {
                }

                protected InsuranceTypeBean(Parcel in) {
                    this.typename = in.readString();
                }

                /**
                 * Passed directly to createTypedArrayList by InsurancetypeBean, since the typed
                 * list carries no class names.
                 */
                public static final Parcelable.Creator<InsuranceTypeBean> CREATOR = new Parcelable.Creator<InsuranceTypeBean>() {
                    @Override
                    public InsuranceTypeBean createFromParcel(Parcel source) {
                        return new InsuranceTypeBean(source);
                    }

                    @Override
                    public InsuranceTypeBean[] newArray(int size) {
                        return new InsuranceTypeBean[size];
                    }
                };
            }
        }

        /**
         * A photo of the record; filepath is relative to the photo host.
         */
        public static class FilesBean implements Parcelable {

            /**
             * Path of one photo of the record, relative to the photo host; the full address is
             * formed outside this class.
             */
            private String filepath;

            public String getFilepath() {
                return filepath;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A single string, matching the single read in the Parcel constructor.
                dest.writeString(this.filepath);
            }

            public FilesBean() {
            }

            protected FilesBean(Parcel in) {
                this.filepath = in.readString();
            }

            /**
             * Passed directly to createTypedArrayList by DataBean to rebuild the photo list.
             */
            public static final Parcelable.Creator<FilesBean> CREATOR = new Parcelable.Creator<FilesBean>() {
                @Override
                public FilesBean createFromParcel(Parcel source) {
                    return new FilesBean(source);
                }

                @Override
                public FilesBean[] newArray(int size) {
                    return new FilesBean[size];
                }
            };
        }
    }
}
