/*
 * Contract for checking the app version and receiving the result as a VersionBean.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.VersionBean;

public interface ICheckVersionPresenter extends BasePresenter {

    void checkVersion();

    void onCheckVersionFinish(VersionBean versionBean);
}
