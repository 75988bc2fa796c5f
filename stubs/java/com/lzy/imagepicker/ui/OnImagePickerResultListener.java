// Stand-in for the ImagePicker library (com.lzy.imagepicker): only the members this app calls.
package com.lzy.imagepicker.ui;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickerResultListener {
    void onResult(ArrayList<ImageItem> images, ImagePicker imagePicker);
}
