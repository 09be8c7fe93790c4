/*
 * Declares one void, argument-less getData call, so nothing comes back through the call itself.
 */
package com.gallevik.app.mvp.model;

public interface IPreparationDataModel {

    void getData();

}
