/*
 * Carries a start time and an end time string on top of ResponseBean, and implements Parcelable so
 * it can be placed in an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order, startTime first and then endTime.
 */
package com.telladex.tudou_shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FliterBean extends ResponseBean implements Parcelable {
    public String startTime;
    public String endTime;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the two time strings are written; inherited ResponseBean state is not parceled
        // here.
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
    }

    public FliterBean() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; swapping these lines would put the
     * end time into startTime.
     */
    protected FliterBean(Parcel in) {
        this.startTime = in.readString();
        this.endTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FliterBean> CREATOR = new Parcelable.Creator<FliterBean>() {
        @Override
        public FliterBean createFromParcel(Parcel source) {
            return new FliterBean(source);
        }

        @Override
        public FliterBean[] newArray(int size) {
            return new FliterBean[size];
        }
    };
}
