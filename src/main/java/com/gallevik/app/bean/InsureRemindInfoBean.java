/*
 * Holds insurance reminder data: the last insurance date and insuranceTire as text, an int count
 * of days to maturity, and the last insurer as an InsuranceCompanyBean.
 */
package com.gallevik.app.bean;

public class InsureRemindInfoBean {

    private String lastInsuranceDate;
    private String insuranceTire;
    /**
     * An int day count that reads 0 when never set, which looks the same as a maturity zero days
     * away.
     */
    private int insuranceMaturityDay;
    private InsuranceCompanyBean lastInsuranceCompany;

    public String getLastInsuranceDate() {
        return lastInsuranceDate;
    }

    public void setLastInsuranceDate(String lastInsuranceDate) {
        this.lastInsuranceDate = lastInsuranceDate;
    }

    public String getInsuranceTire() {
        return insuranceTire;
    }

    public void setInsuranceTire(String insuranceTire) {
        this.insuranceTire = insuranceTire;
    }

    public int getInsuranceMaturityDay() {
        return insuranceMaturityDay;
    }

    public void setInsuranceMaturityDay(int insuranceMaturityDay) {
        this.insuranceMaturityDay = insuranceMaturityDay;
    }

    public InsuranceCompanyBean getLastInsuranceCompany() {
        return lastInsuranceCompany;
    }

    public void setLastInsuranceCompany(InsuranceCompanyBean lastInsuranceCompany) {
        this.lastInsuranceCompany = lastInsuranceCompany;
    }
}
