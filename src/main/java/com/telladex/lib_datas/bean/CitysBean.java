/*
 * Wraps the JSON "list" array of CityBean regions in a response object and carries that list
 * through a Parcel as a typed list.
 */
package com.telladex.lib_datas.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitysBean extends ResponseBean implements Parcelable {

    @SerializedName("list")
    public List<CityBean> list;


    /**
     * Reads back only the list, rebuilding each element through CityBean.CREATOR; a list written
     * as null returns as null.
     */
    protected CitysBean(Parcel in) {
        list = in.createTypedArrayList(CityBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CitysBean> CREATOR = new Creator<CitysBean>() {
        @Override
        public CitysBean createFromParcel(Parcel source) {
            return new CitysBean(source);
        }

        @Override
        public CitysBean[] newArray(int size) {
            return new CitysBean[size];
        }
    };
}
