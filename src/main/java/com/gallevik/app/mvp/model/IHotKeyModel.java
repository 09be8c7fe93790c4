/*
 * Declares one void, argument-less request for hot keys, so nothing comes back through the call
 * itself.
 */
package com.gallevik.app.mvp.model;

public interface IHotKeyModel {

    void getHotKey();

}
