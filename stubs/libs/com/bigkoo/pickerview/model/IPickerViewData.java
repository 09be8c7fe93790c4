// Stand-in for Android-PickerView's IPickerViewData (not served here): an option that gives the
// text OptionsPickerView shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
