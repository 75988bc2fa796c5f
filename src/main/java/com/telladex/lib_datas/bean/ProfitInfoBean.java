/*
 * Carries a response with a status flag, a code and a DataBean, and makes it Parcelable. The
 * DataBean holds eighteen values: one int, three floats and fourteen strings. writeToParcel on the
 * outer bean writes status and code, then passes the DataBean to writeParcelable. The protected
 * constructor reads them back in that order through DataBean's CREATOR. Every DataBean value has a
 * plain getter and setter, and most values are kept as strings, while now_baifenbi, must_baifenbi
 * and totalincome are floats.
 */
package com.telladex.lib_datas.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfitInfoBean extends ResponseBean implements Parcelable {


    private boolean  status;
    private int      code;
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

    /**
     * The Parcel form of this payload is positional, so each write's type must match the read at
     * the same position. The layout is an int first, then seven strings, floats at positions nine
     * and ten, three strings, a float at position fourteen, then four strings.
     */
    public static class DataBean implements Parcelable {

        private int    isagent;
        private String level;
        private String nowlevelname;
        private String endlevel;
        private String self_sy;
        private String self_trans;
        private String ally_sy;
        private String ally_trans;
        /**
         * These two values and totalincome are the only floats, so they alone use writeFloat and
         * readFloat. The other figures pass through unchanged as strings.
         */
        private float now_baifenbi;
        private float must_baifenbi;
        private String tip;
        private String allysum;
        private String newallysum;
        private float totalincome;
        private String ally_sy_url;
        private String ally_trans_url;
        private String self_sy_url;
        private String self_trans_url;

        public int getIsagent() {
            return isagent;
        }

        public void setIsagent(int isagent) {
            this.isagent = isagent;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getNowlevelname() {
            return nowlevelname;
        }

        public void setNowlevelname(String nowlevelname) {
            this.nowlevelname = nowlevelname;
        }

        public String getEndlevel() {
            return endlevel;
        }

        public void setEndlevel(String endlevel) {
            this.endlevel = endlevel;
        }

        public String getSelf_sy() {
            return self_sy;
        }

        public void setSelf_sy(String self_sy) {
            this.self_sy = self_sy;
        }

        public String getSelf_trans() {
            return self_trans;
        }

        public void setSelf_trans(String self_trans) {
            this.self_trans = self_trans;
        }

        public String getAlly_sy() {
            return ally_sy;
        }

        public void setAlly_sy(String ally_sy) {
            this.ally_sy = ally_sy;
        }

        public String getAlly_trans() {
            return ally_trans;
        }

        public void setAlly_trans(String ally_trans) {
            this.ally_trans = ally_trans;
        }

        public float getNow_baifenbi() {
            return now_baifenbi;
        }

        public void setNow_baifenbi(float now_baifenbi) {
            this.now_baifenbi = now_baifenbi;
        }

        public float getMust_baifenbi() {
            return must_baifenbi;
        }

        public void setMust_baifenbi(float must_baifenbi) {
            this.must_baifenbi = must_baifenbi;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getAllysum() {
            return allysum;
        }

        public void setAllysum(String allysum) {
            this.allysum = allysum;
        }

        public String getNewallysum() {
            return newallysum;
        }

        public void setNewallysum(String newallysum) {
            this.newallysum = newallysum;
        }

        public float getTotalincome() {
            return totalincome;
        }

        public void setTotalincome(float totalincome) {
            this.totalincome = totalincome;
        }

        public String getAlly_sy_url() {
            return ally_sy_url;
        }

        public void setAlly_sy_url(String ally_sy_url) {
            this.ally_sy_url = ally_sy_url;
        }

        public String getAlly_trans_url() {
            return ally_trans_url;
        }

        public void setAlly_trans_url(String ally_trans_url) {
            this.ally_trans_url = ally_trans_url;
        }

        public String getSelf_sy_url() {
            return self_sy_url;
        }

        public void setSelf_sy_url(String self_sy_url) {
            this.self_sy_url = self_sy_url;
        }

        public String getSelf_trans_url() {
            return self_trans_url;
        }

        public void setSelf_trans_url(String self_trans_url) {
            this.self_trans_url = self_trans_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the wire format. A new field must be appended here and read at the
            // same point in the constructor, or every later value shifts.
            dest.writeInt(this.isagent);
            dest.writeString(this.level);
            dest.writeString(this.nowlevelname);
            dest.writeString(this.endlevel);
            dest.writeString(this.self_sy);
            dest.writeString(this.self_trans);
            dest.writeString(this.ally_sy);
            dest.writeString(this.ally_trans);
            // The two floats sit between ally_trans and tip. Reading a string in their place would
            // take their bytes as a string length and shift every field after them.
            dest.writeFloat(this.now_baifenbi);
            dest.writeFloat(this.must_baifenbi);
            dest.writeString(this.tip);
            dest.writeString(this.allysum);
            dest.writeString(this.newallysum);
            dest.writeFloat(this.totalincome);
            dest.writeString(this.ally_sy_url);
            dest.writeString(this.ally_trans_url);
            dest.writeString(this.self_sy_url);
            dest.writeString(this.self_trans_url);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Mirrors writeToParcel field by field: readInt, seven readString, two readFloat,
            // three readString, readFloat, then four readString.
            this.isagent = in.readInt();
            this.level = in.readString();
            this.nowlevelname = in.readString();
            this.endlevel = in.readString();
            this.self_sy = in.readString();
            this.self_trans = in.readString();
            this.ally_sy = in.readString();
            this.ally_trans = in.readString();
            this.now_baifenbi = in.readFloat();
            this.must_baifenbi = in.readFloat();
            this.tip = in.readString();
            this.allysum = in.readString();
            this.newallysum = in.readString();
            this.totalincome = in.readFloat();
            this.ally_sy_url = in.readString();
            this.ally_trans_url = in.readString();
            this.self_sy_url = in.readString();
            this.self_trans_url = in.readString();
        }

        /**
         * readParcelable in the outer constructor finds this CREATOR through DataBean's class
         * loader.
         */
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
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status goes as one byte, 1 for true and 0 for false. The constructor maps any nonzero
        // byte to true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeInt(this.code);
        // writeParcelable writes DataBean's class name and then its fields. When data is null it
        // writes a null marker instead, which readParcelable turns back into null.
        dest.writeParcelable(this.data, flags);
    }

    public ProfitInfoBean() {
    }

    protected ProfitInfoBean(Parcel in) {
        this.status = in.readByte() != 0;
        this.code = in.readInt();
        // Uses DataBean's own class loader so the nested class and its CREATOR can be found.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProfitInfoBean> CREATOR = new Parcelable.Creator<ProfitInfoBean>() {
        @Override
        public ProfitInfoBean createFromParcel(Parcel source) {
            // Builds the bean through the protected constructor, which expects exactly the layout
            // writeToParcel produced.
            return new ProfitInfoBean(source);
        }

        @Override
        public ProfitInfoBean[] newArray(int size) {
            return new ProfitInfoBean[size];
        }
    };
}
