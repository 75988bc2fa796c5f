/*
 * Models a paged response of balance-flow entries: a status flag and an integer code wrap a
 * DataBean, which holds a page total and a list of PagelistBean entries. All three levels
 * implement Android's Parcelable, so the whole tree can be passed between components. Each
 * writeToParcel writes its fields in one order, and the matching Parcel constructor reads them
 * back in exactly that order. Adding or moving a field therefore means changing both places
 * together.
 */
package com.telladex.lib_datas.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CapitalFlowBean extends ResponseBean implements Parcelable {

    private boolean status;
    private int code;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 for true and 0 for false, and the Parcel constructor
        // restores it by testing for non-zero.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeInt(this.code);
        // writeParcelable records the object's class name before its fields; a null data is
        // written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.data, flags);
    }

    public CapitalFlowBean() {
    }

    /**
     * Reads byte, int, then parcelable, mirroring writeToParcel; any other order would put the
     * wrong bytes into each field.
     */
    protected CapitalFlowBean(Parcel in) {
        this.status = in.readByte() != 0;
        this.code = in.readInt();
        // Passing DataBean's class loader lets the Parcel resolve the recorded class name back to
        // DataBean.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR field by name when rebuilding instances from a Parcel, so
     * unmarshalling depends on it existing.
     */
    public static final Creator<CapitalFlowBean> CREATOR = new Creator<CapitalFlowBean>() {
        @Override
        public CapitalFlowBean createFromParcel(Parcel source) {
            return new CapitalFlowBean(source);
        }

        @Override
        public CapitalFlowBean[] newArray(int size) {
            return new CapitalFlowBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        private int pagetotal;
        private List<PagelistBean> pagelist;

        public int getPagetotal() {
            return pagetotal;
        }

        public void setPagetotal(int pagetotal) {
            this.pagetotal = pagetotal;
        }

        public List<PagelistBean> getPagelist() {
            return pagelist;
        }

        public void setPagelist(List<PagelistBean> pagelist) {
            this.pagelist = pagelist;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.pagetotal);
            // writeList stores each entry through writeValue, which tags a PagelistBean as
            // Parcelable; a null list is written as a count of -1.
            dest.writeList(this.pagelist);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.pagetotal = in.readInt();
            // readList appends into an existing list, so a fresh one is made first; if the list
            // was written as null, it comes back empty rather than null.
            this.pagelist = new ArrayList<>();
            in.readList(this.pagelist, PagelistBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class PagelistBean implements Parcelable {

            /**
             * All seven entry values, including amount and e_balance, stay as text, so any
             * formatting or arithmetic is left to callers.
             */
            private String amount;
            private String entry;
            private String addtime;
            private String e_balance;
            private String type;
            private String note;
            private String attr;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getEntry() {
                return entry;
            }

            public void setEntry(String entry) {
                this.entry = entry;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getE_balance() {
                return e_balance;
            }

            public void setE_balance(String e_balance) {
                this.e_balance = e_balance;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The seven strings are written in declaration order, and PagelistBean(Parcel)
                // reads them back in that same order; a null field round-trips as null.
                dest.writeString(this.amount);
                dest.writeString(this.entry);
                dest.writeString(this.addtime);
                dest.writeString(this.e_balance);
                dest.writeString(this.type);
                dest.writeString(this.note);
                dest.writeString(this.attr);
            }

            public PagelistBean() {
            }

            protected PagelistBean(Parcel in) {
                this.amount = in.readString();
                this.entry = in.readString();
                this.addtime = in.readString();
                this.e_balance = in.readString();
                this.type = in.readString();
                this.note = in.readString();
                this.attr = in.readString();
            }

            public static final Parcelable.Creator<PagelistBean> CREATOR = new Parcelable.Creator<PagelistBean>() {
                @Override
                public PagelistBean createFromParcel(Parcel source) {
                    return new PagelistBean(source);
                }

                @Override
                public PagelistBean[] newArray(int size) {
                    return new PagelistBean[size];
                }
            };
        }


        /**
         * Returns 0 because none of these objects carries file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
