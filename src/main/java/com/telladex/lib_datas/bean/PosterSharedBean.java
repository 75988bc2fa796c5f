/*
 * Holds a status flag and a list of slide URL entries, and parcels both. ListBean is Serializable
 * rather than Parcelable, so Parcel's generic list writer stores each entry as a Serializable
 * object.
 */
package com.telladex.lib_datas.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PosterSharedBean extends ResponseBean implements Parcelable {


    private boolean status;
    private List<ListBean> list;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String slide_url;

        public String getSlide_url() {
            return slide_url;
        }

        public void setSlide_url(String slide_url) {
            this.slide_url = slide_url;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes as one byte: true writes 1 and false writes 0. The constructor turns
        // any nonzero byte back into true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeList(this.list);
    }

    public PosterSharedBean() {
    }

    protected PosterSharedBean(Parcel in) {
        this.status = in.readByte() != 0;
        // readList appends into the list it is given, so a fresh list is made first. A null list
        // written above comes back empty, not null.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PosterSharedBean> CREATOR = new Parcelable.Creator<PosterSharedBean>() {
        @Override
        public PosterSharedBean createFromParcel(Parcel source) {
            return new PosterSharedBean(source);
        }

        @Override
        public PosterSharedBean[] newArray(int size) {
            return new PosterSharedBean[size];
        }
    };
}
