/*
 * Declares one void, argument-less request for car colors, so nothing comes back through the call
 * itself.
 */
package com.gallevik.app.mvp.model;

public interface ICarColorModel {

    void getCarColor();

}
