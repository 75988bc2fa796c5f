/*
 * Carries status, code and a DataBean across Android Parcels, and adds numeric views of DataBean's
 * text amounts. The outer writeToParcel writes a status byte, the int code, then data through
 * writeParcelable, which calls DataBean.writeToParcel. Reading runs through CREATOR, the outer
 * constructor, then DataBean.CREATOR. On both classes, write and read must stay at matching
 * positions, so a new field has to be added to both sides in the same place.
 */
package com.telladex.module_my_profit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telladex.lib_datas.bean.ResponseBean;
import com.telladex.lib_net.DoData;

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

        /**
         * Callers read these public fields directly. txamount2 defaults to "0.0", so
         * getTxmountDouble2 yields 0.0 on a fresh object.
         */
        public String bankname;
        public String txamount2="0.0";
        public String alertmsg;
        public String showtxbox;
        public String bankno;
        /**
         * It goes through writeSerializable, so DoData must be Serializable for this class to
         * compile. A null adv round-trips as null.
         */
        public DoData adv;

        private String txbank;
        private String txamount;
        private String max;
        private String mini;
        private int sfee;
        /**
         * Boxed so it can be null. writeValue and readValue carry that null across the parcel.
         */
        private Float txfee;
        /**
         * writeStringList writes a null list as a marker, and createStringArrayList reads it back
         * as null, not as an empty list.
         */
        private List<String> msg;

        public DataBean() {
        }

        /**
         * Reads must follow the exact order of writeToParcel: txbank, txamount, max, mini, sfee,
         * txfee, msg, bankname, txamount2, alertmsg, showtxbox, bankno, adv. Any mismatch shifts every
         * later value.
         */
        protected DataBean(Parcel in) {
            txbank = in.readString();
            txamount = in.readString();
            max = in.readString();
            mini = in.readString();
            sfee = in.readInt();
            // Pairs with writeValue. The cast holds only while the writer stores a Float or null.
            txfee = (Float) in.readValue(Float.class.getClassLoader());
            msg = in.createStringArrayList();
            bankname = in.readString();
            txamount2 = in.readString();
            alertmsg = in.readString();
            showtxbox = in.readString();
            bankno = in.readString();
            adv = (DoData) in.readSerializable();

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
         * Double.valueOf throws on null or non-numeric text and -1.0 is returned. For example, "5"
         * gives 5.0 and "abc" gives -1.0, so a real value of -1 cannot be told apart from a
         * failure.
         */
        public double getMiniDouble() {
            try {
                return Double.valueOf(mini);
            } catch (Exception e) {
                return -1.0;
            }
        }
        /**
         * Same rule applied to max: a failure yields -1.0.
         */
        public double getMaxDouble() {
            try {
                return Double.valueOf(max);
            } catch (Exception e) {
                return -1.0;
            }
        }

        /**
         * Parses txamount with the same -1.0 failure value.
         */
        public double getTxmountDouble() {
            try {
                return Double.valueOf(txamount);
            } catch (Exception e) {
                return -1.0;
            }
        }
        /**
         * Unlike the other parsers, a failure here returns 0. An unparseable txamount2 therefore
         * reads the same as the "0.0" default.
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

        /**
         * No file descriptors are written, so the flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is unused.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(txbank);
            parcel.writeString(txamount);
            parcel.writeString(max);
            parcel.writeString(mini);
            parcel.writeInt(sfee);
            parcel.writeValue(txfee);
            parcel.writeStringList(msg);
            parcel.writeString(bankname);
            parcel.writeString(txamount2);
            parcel.writeString(alertmsg);
            parcel.writeString(showtxbox);
            parcel.writeString(bankno);
            parcel.writeSerializable(adv);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag travels as one byte. The constructor maps any nonzero byte back to true, so
        // only 0 means false.
        parcel.writeByte(this.status ? (byte) 1 : (byte) 0);

        parcel.writeInt(this.code);
        // Writes DataBean's class name before its contents. A null data is written as a null
        // marker and comes back as null.
        parcel.writeParcelable(this.data, i);
    }

    public WithdrawInfoBean() {
    }

    protected WithdrawInfoBean(Parcel in) {
        this.status = in.readByte() != 0;

        this.code = in.readInt();
        // Passing DataBean's class loader lets the written class name resolve to DataBean.CREATOR.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<WithdrawInfoBean> CREATOR = new Creator<WithdrawInfoBean>() {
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
