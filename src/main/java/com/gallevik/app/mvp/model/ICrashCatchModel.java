/*
 * Declares one void call that saves a CrashMessage and returns nothing.
 */
package com.gallevik.app.mvp.model;

import com.gallevik.app.bean.CrashMessage;

public interface ICrashCatchModel {

    void saveMessage(CrashMessage crashMessage);

}
