/*
 * Carries a vehicle's details for an annual-inspection request, with buyDate and verifyInvalid
 * kept as long numbers rather than the strings CarInfoBean uses, so values copied between the two
 * need converting.
 */
package com.gallevik.app.bean;

public class AnnualInfo {

    private String number;
    private long buyDate;
    /**
     * The flags are primitives and default to false, so an unset flag cannot be told apart from an
     * explicit false.
     */
    private boolean run;
    private boolean fiveSeats;
    private boolean accident;
    private long verifyInvalid;
    /**
     * Same long type as CarInfoBean's vid, so the id can be passed across without conversion.
     */
    private long vid;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(long buyDate) {
        this.buyDate = buyDate;
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    public boolean isFiveSeats() {
        return fiveSeats;
    }

    public void setFiveSeats(boolean fiveSeats) {
        this.fiveSeats = fiveSeats;
    }

    public boolean isAccident() {
        return accident;
    }

    public void setAccident(boolean accident) {
        this.accident = accident;
    }

    public long getVerifyInvalid() {
        return verifyInvalid;
    }

    public void setVerifyInvalid(long verifyInvalid) {
        this.verifyInvalid = verifyInvalid;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
}
