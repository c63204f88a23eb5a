// Stand-in for Android-PickerView 3.x's IPickerViewData: the text a picker row shows.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
