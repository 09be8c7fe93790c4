/*
 * Stores flags, long and int numbers, and strings exactly as its setters receive them; nothing is
 * derived, converted or validated, and unset fields read false, 0 or null.
 */
package com.gallevik.app.bean;

/**
 * 限行信息
 */

public class LimitedInfoBean {

    private boolean run;
    /**
     * Held as a long that is 0 when never set; the unit is not fixed here, so confirm it before
     * formatting the value as a date.
     */
    private long buyDate;
    private String number;
    private boolean accident;
    /**
     * Also a long defaulting to 0, so callers cannot tell an unset value from an explicit 0.
     */
    private long canDown;
    private boolean fiveSeats;
    /**
     * verifyInvalid is a long while verifyMaturity beside it is an int, so the two need different
     * handling even though they sit together.
     */
    private long verifyInvalid;
    private int verifyMaturity;
    private boolean handle;
    private String annualTire;
    /**
     * Strings, unlike the long buyDate, so their date format is whatever the setter passed in.
     */
    private String lastAnnual;

    public String getLastAnnual() {
        return lastAnnual;
    }

    public void setLastAnnual(String lastAnnual) {
        this.lastAnnual = lastAnnual;
    }

    public String getAnnualTire() {
        return annualTire;
    }

    public void setAnnualTire(String annualTire) {
        this.annualTire = annualTire;
    }

    public int getVerifyMaturity() {
        return verifyMaturity;
    }

    public void setVerifyMaturity(int verifyMaturity) {
        this.verifyMaturity = verifyMaturity;
    }

    public long getVerifyInvalid() {
        return verifyInvalid;
    }

    public void setVerifyInvalid(long verifyInvalid) {
        this.verifyInvalid = verifyInvalid;
    }

    public boolean isHandle() {
        return handle;
    }

    public void setHandle(boolean handle) {
        this.handle = handle;
    }

    public long getCanDown() {
        return canDown;
    }

    public void setCanDown(long canDown) {
        this.canDown = canDown;
    }

    public boolean isAccident() {
        return accident;
    }

    public void setAccident(boolean accident) {
        this.accident = accident;
    }

    public boolean isFiveSeats() {
        return fiveSeats;
    }

    public void setFiveSeats(boolean fiveSeats) {
        this.fiveSeats = fiveSeats;
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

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
}
