/*
 * Declares one void call that fetches the illegal list for a long car ID.
 */
package com.gallevik.app.mvp.model;

public interface IIllegalModel {

    void getIllegalList(long carId);

}
