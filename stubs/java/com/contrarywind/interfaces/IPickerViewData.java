// Stand-in for Android-PickerView (options / time pickers in a bottom dialog); only the members this app calls.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
