package com.gallevik.app.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A licence plate prefix (province abbreviation or city letter) offered in a picker.
 */
public class ProvinceBean implements IPickerViewData {

    private String abbreviation;

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    @Override
    public String getPickerViewText() {
        return abbreviation;
    }
}
