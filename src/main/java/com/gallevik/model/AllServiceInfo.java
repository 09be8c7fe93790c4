/*
 * Holds a result made of an int code and a list of DataEntity records, and moves both through an
 * Android Parcel. writeToParcel writes code and then the list, and the Parcel constructor reads
 * them back in that order. CREATOR is the entry point Parcel uses to rebuild an instance. Each
 * DataEntity writes its eighteen fields in a fixed sequence, and its own Parcel constructor reads
 * them in the same sequence, so any change to one of the two methods must be repeated in the
 * other.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部保养单类
 */
public class AllServiceInfo implements Parcelable {

    /**
     * Status value, parcelled first as a plain int; a new instance holds 0 until setCode runs.
     */
    private int code;

    /**
     * Null after the no-arg constructor until setData runs. After a Parcel round trip it is always
     * a non-null ArrayList, because the Parcel constructor creates one before reading.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }


    /**
     * Returns 0 because no field is a file descriptor that would need special flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        // writeList stores each element with its class name, which lets readList find DataEntity's
        // CREATOR when reading back; a null list is written as a length of -1.
        dest.writeList(this.data);
    }

    public AllServiceInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes: first the int code, then the list.
     */
    protected AllServiceInfo(Parcel in) {
        this.code = in.readInt();
        // readList appends into a list it is given rather than returning one, so the list must
        // exist first; with a stored length of -1 nothing is appended, and data ends up empty
        // rather than null.
        this.data = new ArrayList<DataEntity>();
        // The class loader resolves the DataEntity class name that writeList stored for each
        // element.
        in.readList(this.data, DataEntity.class.getClassLoader());
    }

    /**
     * Parcel looks up this static field by name to rebuild an AllServiceInfo, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AllServiceInfo> CREATOR = new Parcelable.Creator<AllServiceInfo>() {
        @Override
        public AllServiceInfo createFromParcel(Parcel source) {
            return new AllServiceInfo(source);
        }

        // Allocates a typed array with every slot null; for example, size 3 gives three null
        // entries, which is what Parcel needs when it reads an array of these objects.
        @Override
        public AllServiceInfo[] newArray(int size) {
            return new AllServiceInfo[size];
        }
    };

    /**
     * data bean
     */
    public static class DataEntity extends BaseBean {
        /**
         * The eighteen fields below are thirteen strings, one float (fkje) and four ints (id,
         * vehicleid, shopid, fkzt), and they are parcelled in this declaration order.
         */
        private String valid;
        private String licenseplatenumber;
        private float fkje;
        private String userid;
        private String csbj;
        private String lxmc;
        private String shopname;
        private String ordertype;
        private String photo;
        private String zzbj;
        private String lx;
        private int id;
        private int vehicleid;
        private String chexi;
        private int shopid;
        private String brand;
        private String createdatetime;
        private int fkzt;

        /**
         * Builds a one-line dump of all eighteen fields in declaration order, quoting strings and
         * leaving numbers bare, so fkje=12.5 prints without quotes.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "valid='" + valid + '\'' +
                    ", licenseplatenumber='" + licenseplatenumber + '\'' +
                    ", fkje=" + fkje +
                    ", userid='" + userid + '\'' +
                    ", csbj='" + csbj + '\'' +
                    ", lxmc='" + lxmc + '\'' +
                    ", shopname='" + shopname + '\'' +
                    ", ordertype='" + ordertype + '\'' +
                    ", photo='" + photo + '\'' +
                    ", zzbj='" + zzbj + '\'' +
                    ", lx='" + lx + '\'' +
                    ", id=" + id +
                    ", vehicleid=" + vehicleid +
                    ", chexi='" + chexi + '\'' +
                    ", shopid=" + shopid +
                    ", brand='" + brand + '\'' +
                    ", createdatetime='" + createdatetime + '\'' +
                    ", fkzt=" + fkzt +
                    '}';
        }

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        public String getLicenseplatenumber() {
            return licenseplatenumber;
        }

        public void setLicenseplatenumber(String licenseplatenumber) {
            this.licenseplatenumber = licenseplatenumber;
        }

        public float getFkje() {
            return fkje;
        }

        public void setFkje(float fkje) {
            this.fkje = fkje;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getCsbj() {
            return csbj;
        }

        public void setCsbj(String csbj) {
            this.csbj = csbj;
        }

        public String getLxmc() {
            return lxmc;
        }

        public void setLxmc(String lxmc) {
            this.lxmc = lxmc;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getZzbj() {
            return zzbj;
        }

        public void setZzbj(String zzbj) {
            this.zzbj = zzbj;
        }

        public String getLx() {
            return lx;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVehicleid() {
            return vehicleid;
        }

        public void setVehicleid(int vehicleid) {
            this.vehicleid = vehicleid;
        }

        public String getChexi() {
            return chexi;
        }

        public void setChexi(String chexi) {
            this.chexi = chexi;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCreatedatetime() {
            return createdatetime;
        }

        public void setCreatedatetime(String createdatetime) {
            this.createdatetime = createdatetime;
        }

        public int getFkzt() {
            return fkzt;
        }

        public void setFkzt(int fkzt) {
            this.fkzt = fkzt;
        }


        /**
         * Overrides a member inherited through BaseBean and returns 0, since no field holds a file
         * descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes values back to back with no field names or tags, so the reading constructor must
         * consume them in exactly this sequence. Moving one line, such as writing id before lx,
         * would shift every later value and mix up string and int reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.valid);
            dest.writeString(this.licenseplatenumber);
            dest.writeFloat(this.fkje);
            dest.writeString(this.userid);
            dest.writeString(this.csbj);
            dest.writeString(this.lxmc);
            dest.writeString(this.shopname);
            dest.writeString(this.ordertype);
            dest.writeString(this.photo);
            dest.writeString(this.zzbj);
            dest.writeString(this.lx);
            dest.writeInt(this.id);
            dest.writeInt(this.vehicleid);
            dest.writeString(this.chexi);
            dest.writeInt(this.shopid);
            dest.writeString(this.brand);
            dest.writeString(this.createdatetime);
            dest.writeInt(this.fkzt);
        }

        /**
         * Public no-arg constructor, so callers can build an entry through the setters.
         */
        public DataEntity() {
        }

        /**
         * Matches writeToParcel read for read. For instance, the fourth read is a string into
         * userid only because the third write was the float fkje.
         */
        protected DataEntity(Parcel in) {
            this.valid = in.readString();
            this.licenseplatenumber = in.readString();
            this.fkje = in.readFloat();
            this.userid = in.readString();
            this.csbj = in.readString();
            this.lxmc = in.readString();
            this.shopname = in.readString();
            this.ordertype = in.readString();
            this.photo = in.readString();
            this.zzbj = in.readString();
            this.lx = in.readString();
            this.id = in.readInt();
            this.vehicleid = in.readInt();
            this.chexi = in.readString();
            this.shopid = in.readInt();
            this.brand = in.readString();
            this.createdatetime = in.readString();
            this.fkzt = in.readInt();
        }

        /**
         * Parcel uses this when it rebuilds an element from its stored class name, as it does for
         * the entries of AllServiceInfo's data list.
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
