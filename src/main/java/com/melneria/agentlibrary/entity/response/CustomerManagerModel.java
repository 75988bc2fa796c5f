/*
 * Wraps a list of customer manager entries, each an id and a name, in the shared reply fields of
 * PublicBaseRepModel. The entries are Parcelable: writeToParcel writes the id then the name, and
 * CREATOR rebuilds an entry through the protected Parcel constructor, which reads them back in
 * that order.
 */
package com.melneria.agentlibrary.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** The customer managers an agent may pick. */
public class CustomerManagerModel extends PublicBaseRepModel {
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
        private String customerManagerId = "";
        private String customerManagerName = "";

        public String getCustomerManagerId() {
            return customerManagerId;
        }

        public void setCustomerManagerId(String customerManagerId) {
            this.customerManagerId = customerManagerId;
        }

        public String getCustomerManagerName() {
            return customerManagerName;
        }

        public void setCustomerManagerName(String customerManagerName) {
            this.customerManagerName = customerManagerName;
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            customerManagerId = in.readString();
            customerManagerName = in.readString();
        }

        /**
         * Zero states that no file descriptors are written into the Parcel, which fits since only
         * strings are.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(customerManagerId);
            dest.writeString(customerManagerName);
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild an entry from a
         * Parcel.
         */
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
