/*
 * Picker entry whose displayed label is name, returned by getPickerViewText; that call returns
 * null if name was never set.
 */
package com.normeza.yzfbox.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class DoubleItem implements IPickerViewData {

    public String id;
    public String name;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
