/*
 * Declares one void, argument-less request for the biz list, so nothing comes back through the
 * call itself.
 */
package com.gallevik.app.mvp.model;

public interface IBizListModel {

    void getBizList();

}
