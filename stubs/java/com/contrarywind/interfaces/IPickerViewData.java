// Stand-in for the Android-PickerView wheel library (com.contrarywind): only the members this app calls.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
