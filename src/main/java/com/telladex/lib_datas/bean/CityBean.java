/*
 * Represents one region node read from JSON: Gson maps the code, parentcode, type, fullname and
 * district keys onto the fields. district nests child CityBean nodes, so a whole tree of regions
 * can be held. showContent supplies fullname as the text a picker displays, and each node can be
 * parcelled together with its children.
 */
package com.telladex.lib_datas.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityBean extends AbstractPickerBean implements Parcelable {

    @SerializedName("code")
    String code;
    @SerializedName("parentcode")
    String parentcode;
    @SerializedName("type")
    String type;
    @SerializedName("fullname")
    String fullname;
    @SerializedName("district")
    List<CityBean> district;

    /**
     * Reads the fields in the same order writeToParcel writes them; this Parcel constructor is the
     * only constructor declared here.
     */
    protected CityBean(Parcel in) {
        code = in.readString();
        parentcode = in.readString();
        type = in.readString();
        fullname = in.readString();
        // createTypedArrayList rebuilds each child through CREATOR, recursing down the tree; a
        // district written as null by writeTypedList comes back as null.
        district = in.createTypedArrayList(CityBean.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.parentcode);
        dest.writeString(this.type);
        dest.writeString(this.fullname);
        dest.writeTypedList(this.district);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns fullname, which stays null if the JSON had no fullname key.
     */
    @Override
    public String showContent() {
        return fullname;
    }

    public String getCode() {
        return code;
    }

    public String getParentcode() {
        return parentcode;
    }

    public String getType() {
        return type;
    }

    public String getFullname() {
        return fullname;
    }

    public List<CityBean> getDistrict() {
        return district;
    }


    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
