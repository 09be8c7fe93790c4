/*
 * Carries a result holding an int code, an int total and a list of DataEntity items through an
 * Android Parcel. writeToParcel writes code, total and then the list, and the Parcel constructor
 * reads them back in that order before CREATOR returns the instance. Each DataEntity implements
 * Parcelable itself and writes twenty-six strings in one fixed sequence, which its own Parcel
 * constructor reads in the same order.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明——资讯总类实体类
 */
public class NewInfo implements Parcelable {

    /**
     * Status value; it is written first, so it must also be read first.
     */
    private int code;
    /**
     * Nothing in this class checks total against data.size(); the two are set and parcelled
     * independently.
     */
    private int total;

    /**
     * Null after the no-arg constructor until setData runs. After a Parcel round trip it is always
     * a non-null ArrayList, and it is empty when a null list was written.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeInt(this.total);
        // writeList tags each element with its class name, so readList can find DataEntity.CREATOR
        // through the class loader; a null list is written as -1.
        dest.writeList(this.data);
    }

    public NewInfo() {
    }

    /**
     * The two ints must be read before the list, matching the write order; swapping code and total
     * here would exchange their values with no error.
     */
    protected NewInfo(Parcel in) {
        this.code = in.readInt();
        this.total = in.readInt();
        // readList fills a list it is given instead of returning one, so an empty ArrayList is
        // created first; a stored -1 leaves it empty.
        this.data = new ArrayList<DataEntity>();
        in.readList(this.data, DataEntity.class.getClassLoader());
    }

    /**
     * Parcel looks this field up by name, so it must stay public, static and called CREATOR.
     */
    public static final Parcelable.Creator<NewInfo> CREATOR = new Parcelable.Creator<NewInfo>() {
        @Override
        public NewInfo createFromParcel(Parcel source) {
            return new NewInfo(source);
        }

        @Override
        public NewInfo[] newArray(int size) {
            return new NewInfo[size];
        }
    };

    /**
     * data bean
     */
    public static class DataEntity implements Parcelable {
        /**
         * All twenty-six fields are Strings, including fid and id, which other models store as
         * numbers; the Parcel layout follows this declaration order.
         */
        private String fid;
        private String filepath;
        private String clsm;
        private String xslc;
        private String bxdqsj;
        private String status;
        private String ccjg;
        private String bzxx;
        private String bsx;
        private String cx;
        private String xcnssj;
        private String type;
        private String url;
        private String shruid;
        private String id;
        private String createtime;
        private String scruid;
        private String title;
        private String lxr;
        private String color;
        private String orgname;
        private String sgls;
        private String lxdh;
        private String scjg;
        private String pl;
        private String spsj;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getClsm() {
            return clsm;
        }

        public void setClsm(String clsm) {
            this.clsm = clsm;
        }

        public String getXslc() {
            return xslc;
        }

        public void setXslc(String xslc) {
            this.xslc = xslc;
        }

        public String getBxdqsj() {
            return bxdqsj;
        }

        public void setBxdqsj(String bxdqsj) {
            this.bxdqsj = bxdqsj;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCcjg() {
            return ccjg;
        }

        public void setCcjg(String ccjg) {
            this.ccjg = ccjg;
        }

        public String getBzxx() {
            return bzxx;
        }

        public void setBzxx(String bzxx) {
            this.bzxx = bzxx;
        }

        public String getBsx() {
            return bsx;
        }

        public void setBsx(String bsx) {
            this.bsx = bsx;
        }

        public String getCx() {
            return cx;
        }

        public void setCx(String cx) {
            this.cx = cx;
        }

        public String getXcnssj() {
            return xcnssj;
        }

        public void setXcnssj(String xcnssj) {
            this.xcnssj = xcnssj;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShruid() {
            return shruid;
        }

        public void setShruid(String shruid) {
            this.shruid = shruid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getScruid() {
            return scruid;
        }

        public void setScruid(String scruid) {
            this.scruid = scruid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLxr() {
            return lxr;
        }

        public void setLxr(String lxr) {
            this.lxr = lxr;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getSgls() {
            return sgls;
        }

        public void setSgls(String sgls) {
            this.sgls = sgls;
        }

        public String getLxdh() {
            return lxdh;
        }

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public String getScjg() {
            return scjg;
        }

        public void setScjg(String scjg) {
            this.scjg = scjg;
        }

        public String getPl() {
            return pl;
        }

        public void setPl(String pl) {
            this.pl = pl;
        }

        public String getSpsj() {
            return spsj;
        }

        public void setSpsj(String spsj) {
            this.spsj = spsj;
        }

        /**
         * Returns 0 because nothing parcelled is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses writeString for all twenty-six fields; each may be null and comes back as null. The
         * sequence from fid to spsj is the Parcel format.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fid);
            dest.writeString(this.filepath);
            dest.writeString(this.clsm);
            dest.writeString(this.xslc);
            dest.writeString(this.bxdqsj);
            dest.writeString(this.status);
            dest.writeString(this.ccjg);
            dest.writeString(this.bzxx);
            dest.writeString(this.bsx);
            dest.writeString(this.cx);
            dest.writeString(this.xcnssj);
            dest.writeString(this.type);
            dest.writeString(this.url);
            dest.writeString(this.shruid);
            dest.writeString(this.id);
            dest.writeString(this.createtime);
            dest.writeString(this.scruid);
            dest.writeString(this.title);
            dest.writeString(this.lxr);
            dest.writeString(this.color);
            dest.writeString(this.orgname);
            dest.writeString(this.sgls);
            dest.writeString(this.lxdh);
            dest.writeString(this.scjg);
            dest.writeString(this.pl);
            dest.writeString(this.spsj);
        }

        /**
         * Public no-arg constructor for building an item through the setters.
         */
        public DataEntity() {
        }

        /**
         * Reads in the same sequence as writeToParcel. Because every read is readString, an order
         * mismatch raises no error but shifts values; for example, dropping the clsm read would
         * put xslc's text into clsm and leave every later field one step off.
         */
        protected DataEntity(Parcel in) {
            this.fid = in.readString();
            this.filepath = in.readString();
            this.clsm = in.readString();
            this.xslc = in.readString();
            this.bxdqsj = in.readString();
            this.status = in.readString();
            this.ccjg = in.readString();
            this.bzxx = in.readString();
            this.bsx = in.readString();
            this.cx = in.readString();
            this.xcnssj = in.readString();
            this.type = in.readString();
            this.url = in.readString();
            this.shruid = in.readString();
            this.id = in.readString();
            this.createtime = in.readString();
            this.scruid = in.readString();
            this.title = in.readString();
            this.lxr = in.readString();
            this.color = in.readString();
            this.orgname = in.readString();
            this.sgls = in.readString();
            this.lxdh = in.readString();
            this.scjg = in.readString();
            this.pl = in.readString();
            this.spsj = in.readString();
        }

        /**
         * readList calls this through the class name that writeList stored, which is how NewInfo's
         * data list is rebuilt item by item.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            // Allocates an array of the requested size with every slot null, for when a Parcel
            // holds an array of items.
            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
