/*
 * Declares one void, argument-less call that updates the token.
 */
package com.gallevik.app.mvp.model;

public interface IUpdateTokenModel {

    void updateToken();

}
