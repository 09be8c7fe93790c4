/*
 * Serializable container for the signed-in user's data: the user, its Security value and a
 * vehicle. The public constants are key names that code outside this class can use when storing
 * and reading values.
 */
package com.gallevik.app.bean;

import com.gallevik.app.http.Security;

import java.io.Serializable;

public class UserData implements Serializable{
    /**
     * Fixed so instances serialized earlier still deserialize. Changing it makes those stored
     * copies fail to load.
     */
    private static final long serialVersionUID = -1647197597172749545L;
    /**
     * sp中的key,用来存储整个bean
     */
    public static final String USER_BEAN = "UserData";
    /**
     * 用来记录采用手机登录的是那个手机号码上次用来登录的信息
     */
    public static final String MOBILE = "mobile";
    /**
     * Key-name constant, like MOBILE and USER_BEAN.
     */
    public static final String META_SEED = "metaSeed";
    private UserBean user;
    private Security security;
    private CarInfoBean vehicle;
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public Security getSecurity() {
        return security;
    }

    public void setSecurity(Security security) {
        this.security = security;
    }

    public CarInfoBean getVehicle() {
        return vehicle;
    }

    public void setVehicle(CarInfoBean vehicle) {
        this.vehicle = vehicle;
    }
}
