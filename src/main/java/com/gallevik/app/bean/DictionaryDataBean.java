package com.gallevik.app.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A plain {id, name} dictionary entry; the picker shows its name.
 */
public class DictionaryDataBean implements IPickerViewData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
