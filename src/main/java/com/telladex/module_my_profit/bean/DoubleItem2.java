/*
 * Pairs an id with a name for a picker list.
 */
package com.telladex.module_my_profit.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class DoubleItem2 implements IPickerViewData {


    public String id;
    public String name;

    /**
     * The picker shows name as the item's text; a null name gives null.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
