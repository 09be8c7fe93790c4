/*
 * Declares void brand lookups, where getSubbrandList comes both with and without a brand ID.
 */
package com.gallevik.app.mvp.model;

public interface ICarbrandModel {

    void getCarBranList();

    void getSubbrandList(int carBrandId);

    void getSubbrandList();

    void getSeries();

}
