/*
 * Gets the version-check result as a VersionBean once the check finishes.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.VersionBean;

/**
 * 检查版本view
 */
public interface ICheckVersionView extends BaseView{
    void onCheckVersionFinish(VersionBean data);
}
