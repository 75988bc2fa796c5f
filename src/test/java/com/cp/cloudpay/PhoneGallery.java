package com.cp.cloudpay;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's gallery for a picture file put into it: Robolectric's own graphics cannot decode a
 * file through ImageDecoder, which the platform's insertImage does, so the file is read as a bitmap here.
 */
@Implements(MediaStore.Images.Media.class)
public class PhoneGallery {

    @Implementation
    protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
        return MediaStore.Images.Media.insertImage(cr, BitmapFactory.decodeFile(imagePath), name, description);
    }
}
