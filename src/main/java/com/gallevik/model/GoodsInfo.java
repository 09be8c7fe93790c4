/*
 * Describes one goods or order entry of twenty-five fields, one of which is a list of GuigeInfo,
 * and carries it between components through an Android Parcel. Callers build it with the no-arg
 * constructor and setters. writeToParcel then writes the int fid, twenty-three strings and the
 * typed list in a fixed order, and the Parcel constructor reads them back one for one. CREATOR is
 * what Parcel calls to rebuild an instance, and toString prints the scalar fields.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类说明——订单信息实体类
 */
public class GoodsInfo extends BaseBean {

    /**
     * The only numeric field; every other scalar, including price and shopid, is a String, so any
     * arithmetic means parsing the value first.
     */
    private int fid;
    private String filepath;
    private String ppname;
    private String status;
    private String thfkxx;
    private String zlname;
    private String shopname;
    private String shopid;
    private String num;
    private String title;
    private String shfkxx;
    private String orgname;
    private String oid;
    private String dj;
    private String gid;
    private String pp;
    private String tpbzxx;
    private String zj;
    private String spbzxx;
    private String zl;
    private String price;



    /**
     * Prints the twenty-four scalar fields in field order, with fid unquoted and the rest in
     * quotes; the gg list does not appear in the output.
     */
    @Override
    public String toString() {
        return "GoodsInfo{" +
                "fid=" + fid +
                ", filepath='" + filepath + '\'' +
                ", ppname='" + ppname + '\'' +
                ", status='" + status + '\'' +
                ", thfkxx='" + thfkxx + '\'' +
                ", zlname='" + zlname + '\'' +
                ", shopname='" + shopname + '\'' +
                ", shopid='" + shopid + '\'' +
                ", num='" + num + '\'' +
                ", title='" + title + '\'' +
                ", shfkxx='" + shfkxx + '\'' +
                ", orgname='" + orgname + '\'' +
                ", oid='" + oid + '\'' +
                ", dj='" + dj + '\'' +
                ", gid='" + gid + '\'' +
                ", pp='" + pp + '\'' +
                ", tpbzxx='" + tpbzxx + '\'' +
                ", zj='" + zj + '\'' +
                ", spbzxx='" + spbzxx + '\'' +
                ", zl='" + zl + '\'' +
                ", price='" + price + '\'' +
                ", bzxx='" + bzxx + '\'' +
                ", id='" + id + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * These are declared after toString, but their place in the Parcel stream is set by
     * writeToParcel: bzxx, id and content follow price, and gg comes last.
     */
    private String bzxx;
    private String id;
    private String content;
    /**
     * Its elements are read back through GuigeInfo.CREATOR rather than by class name, so every
     * entry must be a GuigeInfo.
     */
    private List<GuigeInfo> gg;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBzxx() {
        return bzxx;
    }

    public void setBzxx(String bzxx) {
        this.bzxx = bzxx;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getPpname() {
        return ppname;
    }

    public void setPpname(String ppname) {
        this.ppname = ppname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThfkxx() {
        return thfkxx;
    }

    public void setThfkxx(String thfkxx) {
        this.thfkxx = thfkxx;
    }

    public String getZlname() {
        return zlname;
    }

    public void setZlname(String zlname) {
        this.zlname = zlname;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShfkxx() {
        return shfkxx;
    }

    public void setShfkxx(String shfkxx) {
        this.shfkxx = shfkxx;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getDj() {
        return dj;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getTpbzxx() {
        return tpbzxx;
    }

    public void setTpbzxx(String tpbzxx) {
        this.tpbzxx = tpbzxx;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

    public String getSpbzxx() {
        return spbzxx;
    }

    public void setSpbzxx(String spbzxx) {
        this.spbzxx = spbzxx;
    }

    public String getZl() {
        return zl;
    }

    public void setZl(String zl) {
        this.zl = zl;
    }

    public List<GuigeInfo> getGg() {
        return gg;
    }

    public void setGg(List<GuigeInfo> gg) {
        this.gg = gg;
    }



    /**
     * Needed because the Parcel constructor is protected; other code creates instances here and
     * fills them through setters.
     */
    public GoodsInfo() {

    }

    /**
     * Overrides a member inherited through BaseBean and returns 0, since nothing written is a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values back to back with no tags, so this order is the Parcel format: one int, then
     * strings from filepath to content, then gg.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fid);
        dest.writeString(this.filepath);
        dest.writeString(this.ppname);
        dest.writeString(this.status);
        dest.writeString(this.thfkxx);
        dest.writeString(this.zlname);
        dest.writeString(this.shopname);
        dest.writeString(this.shopid);
        dest.writeString(this.num);
        dest.writeString(this.title);
        dest.writeString(this.shfkxx);
        dest.writeString(this.orgname);
        dest.writeString(this.oid);
        dest.writeString(this.dj);
        dest.writeString(this.gid);
        dest.writeString(this.pp);
        dest.writeString(this.tpbzxx);
        dest.writeString(this.zj);
        dest.writeString(this.spbzxx);
        dest.writeString(this.zl);
        dest.writeString(this.price);
        dest.writeString(this.bzxx);
        dest.writeString(this.id);
        dest.writeString(this.content);
        // writeTypedList stores a count and each element's contents but no class names, so the
        // reader must name the element type; a null list is stored as a count of -1.
        dest.writeTypedList(this.gg);
    }

    /**
     * Must read in exactly the sequence writeToParcel used. Because most fields are strings,
     * swapping two string reads would not fail but would silently exchange their values, for
     * example putting title's text into num.
     */
    protected GoodsInfo(Parcel in) {
        this.fid = in.readInt();
        this.filepath = in.readString();
        this.ppname = in.readString();
        this.status = in.readString();
        this.thfkxx = in.readString();
        this.zlname = in.readString();
        this.shopname = in.readString();
        this.shopid = in.readString();
        this.num = in.readString();
        this.title = in.readString();
        this.shfkxx = in.readString();
        this.orgname = in.readString();
        this.oid = in.readString();
        this.dj = in.readString();
        this.gid = in.readString();
        this.pp = in.readString();
        this.tpbzxx = in.readString();
        this.zj = in.readString();
        this.spbzxx = in.readString();
        this.zl = in.readString();
        this.price = in.readString();
        this.bzxx = in.readString();
        this.id = in.readString();
        this.content = in.readString();
        // createTypedArrayList builds each element with GuigeInfo.CREATOR and returns null when
        // the stored count is -1, so a null gg stays null after a round trip, unlike
        // AllServiceInfo's data list.
        this.gg = in.createTypedArrayList(GuigeInfo.CREATOR);
    }

    /**
     * Parcel finds this public static field by name when it rebuilds a GoodsInfo.
     */
    public static final Parcelable.Creator<GoodsInfo> CREATOR = new Parcelable.Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel source) {
            return new GoodsInfo(source);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };
}
