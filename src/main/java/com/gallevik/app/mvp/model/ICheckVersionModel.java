/*
 * Declares one void, argument-less version check, so nothing comes back through the call itself.
 */
package com.gallevik.app.mvp.model;

public interface ICheckVersionModel {

    void checkVersion();

}
