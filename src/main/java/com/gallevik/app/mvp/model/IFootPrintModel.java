/*
 * Declares one void call that fetches footprints a page at a time, by page number.
 */
package com.gallevik.app.mvp.model;

public interface IFootPrintModel {

    void getFootPrint(int page);

}
