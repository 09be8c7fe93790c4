/*
 * Declares one void, argument-less request for region data, so nothing comes back through the call
 * itself.
 */
package com.gallevik.app.mvp.model;

public interface IAdministrativeRegionModel {

    void getRegion();

}
