/*
 * Holds a list of bank entries, each a name and a code, as the data part of a reply whose shared
 * fields come from PublicBaseRepModel. DataBean is Parcelable: writeToParcel writes the two
 * strings, and CREATOR rebuilds an entry through the protected constructor, which reads them back
 * in the same order.
 */
package com.melneria.agentlibrary.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** Bank branches. */
public class BankNameRepModel extends PublicBaseRepModel {
    /**
     * Null until setData runs; setData stores the given list itself, so later changes to that list
     * show through getData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String bankname = "";
        private String bankcode = "";

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBankcode() {
            return bankcode;
        }

        public void setBankcode(String bankcode) {
            this.bankcode = bankcode;
        }

        public DataBean() {
        }

        /**
         * Reads bankname then bankcode, matching writeToParcel; swapping either order would put
         * the code into the name.
         */
        protected DataBean(Parcel in) {
            bankname = in.readString();
            bankcode = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankname);
            dest.writeString(bankcode);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
