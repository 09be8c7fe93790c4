/*
 * Declares two void, argument-less calls, getUserInfo and getUserData, and neither returns
 * anything.
 */
package com.gallevik.app.mvp.model;

public interface IUserInfoModel {

    void getUserInfo();

    void getUserData();

}
