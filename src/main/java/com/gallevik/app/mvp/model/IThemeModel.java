/*
 * Declares one void call that fetches a theme by its string ID.
 */
package com.gallevik.app.mvp.model;

public interface IThemeModel {

    void getTheme(String id);

}
