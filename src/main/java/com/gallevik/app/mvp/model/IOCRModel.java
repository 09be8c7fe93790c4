/*
 * Declares one void call that scans a driving-license image passed as a Base64 string.
 */
package com.gallevik.app.mvp.model;

public interface IOCRModel {

    void drivingLicenseScan(String imageBase64);

}
