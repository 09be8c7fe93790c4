package com.gallevik.app.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A picker option: key is the value sent, item the text shown.
 */
public class UseNature implements IPickerViewData {

    private String key;
    private String item;

    public UseNature(String key, String item) {
        this.key = key;
        this.item = item;
    }

    public String getKey() {
        return key;
    }

    public String getItem() {
        return item;
    }

    @Override
    public String getPickerViewText() {
        return item;
    }
}
