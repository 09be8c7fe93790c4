/*
 * Form field contract: value, required flag, validation and error message.
 */
package com.gallevik.app.widget;

public interface IFormView {
    String getValue();
    void setValue(String value);
    boolean check();
    boolean isRequire();
    void setRequire(boolean require);
    String errorMsg();
}
