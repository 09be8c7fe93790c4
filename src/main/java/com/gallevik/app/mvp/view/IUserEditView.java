/*
 * An edit of personal info reports success with no data; errors come via BaseView.
 */
package com.gallevik.app.mvp.view;

/**
 * 个人信息二级页面
 */
public interface IUserEditView extends BaseView{
    void onEditSuccess();
}
