/*
 * Holds one picked photo's fields and carries it across Android Parcels. Only imagePath is
 * parceled, so a copy rebuilt through CREATOR has img64, imgid and type set to null.
 */
package com.telladex.lib_datas.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoPickerBean implements Parcelable {
    private String    img64;
    private String    imgid;
    private String    type;
    private String imagePath;

    public String getImg64() {
        return img64;
    }

    public void setImg64(String img64) {
        this.img64 = img64;
    }

    public String getImgid() {
        return imgid;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only imagePath is written, and the Parcel constructor reads that same single string. A
        // new field must be added here and in the constructor at the same position.
        dest.writeString(this.imagePath);
    }

    public PhotoPickerBean() {
    }

    protected PhotoPickerBean(Parcel in) {
        this.imagePath = in.readString();
    }


    public static final Parcelable.Creator<PhotoPickerBean> CREATOR = new Parcelable.Creator<PhotoPickerBean>() {
        @Override
        public PhotoPickerBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads back exactly what writeToParcel
            // wrote.
            return new PhotoPickerBean(source);
        }

        @Override
        public PhotoPickerBean[] newArray(int size) {
            return new PhotoPickerBean[size];
        }
    };
}
