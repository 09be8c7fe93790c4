package com.gallevik.app.bean;

import java.io.Serializable;

/**
 * One step of an order's progress; enable is true once the order has reached it.
 */
public class OrderStepItem implements Serializable {

    /**
     * Image path of the step icon.
     */
    private String icon;
    private String name;
    private boolean enable;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }
}
