/*
 * Serializable data holder for a user record. Its top-level fields carry a status code, name,
 * pass, sim string and a logout flag, while the data and dataZs fields hold two nested beans with
 * separate attribute sets. Every member is a plain getter/setter pair with no validation, so
 * object fields stay null and primitives stay 0 or false until set. The notification receiver
 * reads an instance back through SharedPreferencesUtils under the key "userinfo" and prints
 * getData() only when both the instance and its data are non-null.
 */
package com.gallevik.model;

import java.io.Serializable;
import java.util.List;

/**
 * Both nested beans also implement Serializable, but Java serialization still fails with
 * NotSerializableException if a value reachable from here is not Serializable, which matters for
 * DataBean's Object fields and DataZsBean's List<?>. No serialVersionUID is declared, so Java
 * derives one from the class shape, and adding or removing fields changes it for Java-serialized
 * instances.
 */
public class UserInfo implements Serializable {

    /**
     * Null until setData is called; the notification receiver checks it before use.
     */
    private DataBean data;

    /**
     * Independent of data: nothing here keeps data and dataZs consistent or requires both to be
     * set.
     */
    private DataZsBean dataZs;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataZsBean getDataZs() {
        return dataZs;
    }

    public void setDataZs(DataZsBean dataZs) {
        this.dataZs = dataZs;
    }

    private String sim;

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    /**
     * Primitive, so it reads 0 when never assigned, and an unset code can't be told apart from a
     * code of 0.
     */
    private int code;
    private String name;
    private String pass;
    /**
     * The field is named isLoginOut, but the accessors isLoginOut()/setLoginOut() define the bean
     * property loginOut. Field-based and accessor-based mappers therefore see different names for
     * the same value, so check both before renaming either.
     */
    private boolean isLoginOut;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public boolean isLoginOut() {
        return isLoginOut;
    }

    public void setLoginOut(boolean loginOut) {
        isLoginOut = loginOut;
    }

    /**
     * Flat bean that only stores and returns values. isLoginFlag is an int rather than a boolean,
     * so its meaning rests on the numbers callers put in.
     */
    public static class DataZsBean implements Serializable {

        private int agentId;
        private String channelId;
        private int custId;
        private String head_path;
        private int isLoginFlag;
        private String nickName;
        private int typeId;
        private int userId;
        private String userName;
        /**
         * Wildcard list: readers get elements only as Object and must cast, and setCarInfo keeps
         * the caller's list reference rather than a copy.
         */
        private List<?> carInfo;

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public int getCustId() {
            return custId;
        }

        public void setCustId(int custId) {
            this.custId = custId;
        }

        public String getHead_path() {
            return head_path;
        }

        public void setHead_path(String head_path) {
            this.head_path = head_path;
        }

        public int getIsLoginFlag() {
            return isLoginFlag;
        }

        public void setIsLoginFlag(int isLoginFlag) {
            this.isLoginFlag = isLoginFlag;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<?> getCarInfo() {
            return carInfo;
        }

        public void setCarInfo(List<?> carInfo) {
            this.carInfo = carInfo;
        }
    }

    /**
     * Every field is a String or Object, so id-like values stay as text and nothing here parses
     * them.
     */
    public static class DataBean implements Serializable {

        private String businessname;
        private String sid;
        private String valid;
        private String licenseplatenumber;
        private String routeenable;
        private String alias;
        private String nickname;
        private String brandid;
        /**
         * usertype, servicetelephone and butlerid accept any value type, and toString prints them
         * through their own toString without quotes.
         */
        private Object usertype;
        private String deviceid;
        private String id;
        private String businessid;
        private String vehicleid;
        private Object servicetelephone;
        private String regionid;
        private String protectlock;
        private String realname;
        private Object butlerid;

        /**
         * Dumps all eighteen fields on one line. String fields are wrapped in single quotes, so a
         * null sid prints as sid='null', while Object fields print bare, e.g. butlerid=null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "businessname='" + businessname + '\'' +
                    ", sid='" + sid + '\'' +
                    ", valid='" + valid + '\'' +
                    ", licenseplatenumber='" + licenseplatenumber + '\'' +
                    ", routeenable='" + routeenable + '\'' +
                    ", alias='" + alias + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", brandid='" + brandid + '\'' +
                    ", usertype=" + usertype +
                    ", deviceid='" + deviceid + '\'' +
                    ", id='" + id + '\'' +
                    ", businessid='" + businessid + '\'' +
                    ", vehicleid='" + vehicleid + '\'' +
                    ", servicetelephone=" + servicetelephone +
                    ", regionid='" + regionid + '\'' +
                    ", protectlock='" + protectlock + '\'' +
                    ", realname='" + realname + '\'' +
                    ", butlerid=" + butlerid +
                    '}';
        }

        public String getBusinessname() {
            return businessname;
        }

        public void setBusinessname(String businessname) {
            this.businessname = businessname;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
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

        public String getRouteenable() {
            return routeenable;
        }

        public void setRouteenable(String routeenable) {
            this.routeenable = routeenable;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBrandid() {
            return brandid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public Object getUsertype() {
            return usertype;
        }

        public void setUsertype(Object usertype) {
            this.usertype = usertype;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusinessid() {
            return businessid;
        }

        public void setBusinessid(String businessid) {
            this.businessid = businessid;
        }

        public String getVehicleid() {
            return vehicleid;
        }

        public void setVehicleid(String vehicleid) {
            this.vehicleid = vehicleid;
        }

        public Object getServicetelephone() {
            return servicetelephone;
        }

        public void setServicetelephone(Object servicetelephone) {
            this.servicetelephone = servicetelephone;
        }

        public String getRegionid() {
            return regionid;
        }

        public void setRegionid(String regionid) {
            this.regionid = regionid;
        }

        public String getProtectlock() {
            return protectlock;
        }

        public void setProtectlock(String protectlock) {
            this.protectlock = protectlock;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public Object getButlerid() {
            return butlerid;
        }

        public void setButlerid(Object butlerid) {
            this.butlerid = butlerid;
        }
    }
}
