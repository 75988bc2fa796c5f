/*
 * Holds a withdrawal-info response and lets it travel between Android components as a Parcelable.
 * The response has a status flag, an int code and a nested DataBean, which carries amount strings,
 * limit strings, fee fields, bank fields and a message list. The outer writeToParcel writes status
 * as a byte, then code, then hands the nested object to DataBean.writeToParcel through
 * writeParcelable. Each protected Parcel constructor reads the fields back in exactly the order
 * they were written. The numeric getters parse the string fields on demand and return a fixed
 * fallback when parsing fails, so callers never see a parse exception.
 */
package com.telladex.lib_datas.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WithdrawInfoBean extends ResponseBean implements Parcelable {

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

    public static class DataBean implements Parcelable {
        public String alertmsg;
        public String bankno;
        public String bankname;
        /**
         * Starts at "0.0", so getTxmountDouble2 gives 0 for a newly built instance. Unpacking from
         * a Parcel overwrites it with whatever was written, which may be null.
         */
        public String txamount2 = "0.0";
        public String showtxbox;

        private String txbank;
        private String txamount;
        private String max;
        private String mini;
        /**
         * sfee is a primitive that defaults to 0, while txfee is a boxed Float that may stay null.
         */
        private int sfee;
        private Float txfee;
        private List<String> msg;

        public String getTxbank() {
            return txbank;
        }

        public void setTxbank(String txbank) {
            this.txbank = txbank;
        }

        public String getTxamount() {
            return txamount;
        }

        public void setTxamount(String txamount) {
            this.txamount = txamount;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getMini() {
            return mini;
        }

        /**
         * Returns -1 when mini is null or not a number: Double.valueOf throws NullPointerException
         * for null and NumberFormatException for text such as "abc", and both are caught here. For
         * example, "100" gives 100.0. getMaxDouble and getTxmountDouble use the same -1 fallback.
         */
        public double getMiniDouble() {
            try {
                return Double.valueOf(mini);
            } catch (Exception e) {
                return -1;
            }
        }

        public double getMaxDouble() {
            try {
                return Double.valueOf(max);
            } catch (Exception e) {
                return -1;
            }
        }

        public double getTxmountDouble() {
            try {
                return Double.valueOf(txamount);
            } catch (Exception e) {
                return -1;
            }
        }

        /**
         * Unlike the other parsers, this one falls back to 0 rather than -1. A txamount2 that
         * became null after unpacking from a Parcel also yields 0.
         */
        public double getTxmountDouble2() {
            try {
                return Double.valueOf(txamount2);
            } catch (Exception e) {
                return 0;
            }
        }

        public void setMini(String mini) {
            this.mini = mini;
        }

        public int getSfee() {
            return sfee;
        }

        public void setSfee(int sfee) {
            this.sfee = sfee;
        }

        public Float getTxfee() {
            return txfee;
        }

        public void setTxfee(Float txfee) {
            this.txfee = txfee;
        }

        public List<String> getMsg() {
            return msg;
        }

        public void setMsg(List<String> msg) {
            this.msg = msg;
        }

        public DataBean() {
        }

        /**
         * Writes twelve values in a fixed order, and the Parcel constructor below must read them
         * in the same order. A new field has to go at the same position in both methods, or every
         * later field is read shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.txbank);
            dest.writeString(this.txamount);
            dest.writeString(this.max);
            dest.writeString(this.mini);
            dest.writeInt(this.sfee);
            // writeValue stores a type tag with the value, so a null txfee survives the round
            // trip, and readValue gives null back.
            dest.writeValue(this.txfee);
            dest.writeStringList(this.msg);
            dest.writeString(this.alertmsg);
            dest.writeString(this.bankno);
            dest.writeString(this.bankname);
            dest.writeString(this.txamount2);
            dest.writeString(this.showtxbox);
        }

        protected DataBean(Parcel in) {
            this.txbank = in.readString();
            this.txamount = in.readString();
            this.max = in.readString();
            this.mini = in.readString();
            this.sfee = in.readInt();
            this.txfee = (Float) in.readValue(Float.class.getClassLoader());
            // A null msg written by writeStringList comes back as null here, not as an empty list.
            this.msg = in.createStringArrayList();
            this.alertmsg = in.readString();
            this.bankno = in.readString();
            this.bankname = in.readString();
            this.txamount2 = in.readString();
            this.showtxbox = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status is stored as 1 or 0 in a byte; the constructor turns any non-zero byte back into
        // true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeInt(this.code);
        // The nested bean is written together with its class name. The constructor reads it with
        // DataBean's class loader so that its CREATOR can be found, and a null data comes back as
        // null.
        dest.writeParcelable(this.data, flags);
    }

    public WithdrawInfoBean() {
    }

    protected WithdrawInfoBean(Parcel in) {
        this.status = in.readByte() != 0;
        this.code = in.readInt();
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WithdrawInfoBean> CREATOR = new Parcelable.Creator<WithdrawInfoBean>() {
        @Override
        public WithdrawInfoBean createFromParcel(Parcel source) {
            return new WithdrawInfoBean(source);
        }

        @Override
        public WithdrawInfoBean[] newArray(int size) {
            return new WithdrawInfoBean[size];
        }
    };
}
