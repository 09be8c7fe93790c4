/*
 * Declares one void, argument-less request for the order form configuration.
 */
package com.gallevik.app.mvp.model;

public interface IOrderFormConfigModel {

    void getFormConfig();

}
