package com.gallevik.app.bean;

import java.io.Serializable;

/**
 * The logged-in user's profile. Java-serialized inside UserData, so it and its nested classes are
 * Serializable.
 */
public class UserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile;
    private String name;
    private String nick;
    /**
     * A server path, or an absolute http URL (e.g. a WeChat avatar).
     */
    private String avatar;
    /**
     * Milliseconds since the epoch, null when not set.
     */
    private Long birthday;
    private int bonus;
    private String idCard;
    private String sign;
    private String themeCode;
    /**
     * Share code used in invitation links.
     */
    private String share;
    private long uid;
    private SexBean sex;
    private VipBean vip;
    /**
     * VIP expiry, milliseconds since the epoch.
     */
    private long vipFail;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getBirthday() {
        return birthday;
    }

    public int getBonus() {
        return bonus;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getSign() {
        return sign;
    }

    public String getThemeCode() {
        return themeCode;
    }

    public String getShare() {
        return share;
    }

    public long getUid() {
        return uid;
    }

    public SexBean getSex() {
        return sex;
    }

    public VipBean getVip() {
        return vip;
    }

    public long getVipFail() {
        return vipFail;
    }

    public void setVipFail(long vipFail) {
        this.vipFail = vipFail;
    }

    /**
     * id "1" is man.
     */
    public static class SexBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * VIP level; an id above 0 means the user holds a VIP card.
     */
    public static class VipBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
