/*
 * Declares one void, argument-less request for home index data, so nothing comes back through the
 * call itself.
 */
package com.gallevik.app.mvp.model;

public interface IHomeIndexModel {

    void getHomeIndex();

}
