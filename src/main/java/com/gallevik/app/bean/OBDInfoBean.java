/*
 * Holds three strings, eid, sim and lastTime, stored and returned unchanged; unset fields read
 * null, and lastTime is text rather than a parsed time.
 */
package com.gallevik.app.bean;

public class OBDInfoBean {

    private String eid;
    private String sim;
    private String lastTime;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
