package com.gallevik.app.bean;

import com.gallevik.app.widget.DynaactionformView;
import com.google.gson.annotations.SerializedName;

/**
 * One field of an order form config (the items JSON of OrderFormConfigBean). value is what the
 * user entered, set by the form widgets.
 */
public class DynaactionformWidgetBean {

    private DynaactionformView.ViewType type;
    private String code;
    private String label;
    private String desc;
    /**
     * JSON key "default", a Java keyword.
     */
    @SerializedName("default")
    private String default_;
    private boolean require;
    private String value;
    /**
     * Dictionary type that a select field takes its options from.
     */
    private DictionaryType bind;

    public DynaactionformView.ViewType getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getDesc() {
        return desc;
    }

    public String getDefault_() {
        return default_;
    }

    public boolean isRequire() {
        return require;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public DictionaryType getBind() {
        return bind;
    }
}
