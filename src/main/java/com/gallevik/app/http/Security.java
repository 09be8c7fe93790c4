/*
 * Serializable holder of a user's session credentials and identity. Request puts token into the
 * CHH-Authority-Token header and metaSeed into CHH-Session-Seed, and skips either one when it is
 * empty.
 */
package com.gallevik.app.http;

import java.io.Serializable;

public class Security implements Serializable {

    private String token;
    private String metaSeed;
    private long uid;
    private String registerDate;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMetaSeed() {
        return metaSeed;
    }

    public void setMetaSeed(String metaSeed) {
        this.metaSeed = metaSeed;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

}
