/*
 * Holds a response that carries one policy entry instead of a list, and lets it cross a Parcel.
 * The outer bean writes code and msg as strings and nests its DataBean with writeParcelable. That
 * call records the class, so readParcelable can find DataBean's CREATOR through the given class
 * loader. DataBean writes its eleven string fields in declaration order and reads them back in the
 * same order. Each CREATOR is what Android calls to rebuild an object from its Parcel form.
 */
package com.telladex.module_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telladex.lib_datas.bean.ResponseBean;

public class PolicyOneBean extends ResponseBean implements Parcelable {

    private String code;
    private String msg;
    /**
     * A single entry; writeParcelable stores a null here as a null marker, so it comes back as
     * null.
     */
    private DataBean data;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    @Override
    public int describeContents() {
        // Returns 0 because nothing written holds a file descriptor.
        return 0;
    }

    /**
     * Writes code, msg and then data. The Parcel constructor reads them back in the same order, so both
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        dest.writeParcelable(this.data, flags);
    }

    public PolicyOneBean() {
    }

    /**
     * Reads in the order writeToParcel writes, and DataBean's class loader lets readParcelable
     * resolve the nested entry.
     */
    protected PolicyOneBean(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Parcel and Intent extras look up this static CREATOR to rebuild PolicyOneBean objects.
     */
    public static final Creator<PolicyOneBean> CREATOR = new Creator<PolicyOneBean>() {
        @Override
        public PolicyOneBean createFromParcel(Parcel source) {
            return new PolicyOneBean(source);
        }

        @Override
        public PolicyOneBean[] newArray(int size) {
            return new PolicyOneBean[size];
        }
    };


    /**
     * Has the same fields as BigPosPolicyBean.DataBean but is a separate type, so a change to one
     * does not reach the other.
     */
    public static class DataBean implements Parcelable {

        /**
         * Public and left out of the Parcel, so rebuilt copies have it null.
         */
        public String subAgentAccount;
        private String catename;
        private String agentaccount;
        private String catekey;
        /**
         * Fee and rate values are kept as raw strings, and nothing in this class parses them.
         */
        private String showqrfee;
        private String qj_tbRate;
        private String qj_tbCappedFee;
        private String qj_tbCRate;
        private String qj_unionpayupfee;
        private String qj_unionpaydownfee;
        private String qj_alipayfee;
        private String qj_wxpayfee;

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getAgentaccount() {
            return agentaccount;
        }

        public void setAgentaccount(String agentaccount) {
            this.agentaccount = agentaccount;
        }

        public String getCatekey() {
            return catekey;
        }

        public void setCatekey(String catekey) {
            this.catekey = catekey;
        }

        public String getShowqrfee() {
            return showqrfee;
        }

        public void setShowqrfee(String showqrfee) {
            this.showqrfee = showqrfee;
        }

        public String getQj_tbRate() {
            return qj_tbRate;
        }

        public void setQj_tbRate(String qj_tbRate) {
            this.qj_tbRate = qj_tbRate;
        }

        public String getQj_tbCappedFee() {
            return qj_tbCappedFee;
        }

        public void setQj_tbCappedFee(String qj_tbCappedFee) {
            this.qj_tbCappedFee = qj_tbCappedFee;
        }

        public String getQj_tbCRate() {
            return qj_tbCRate;
        }

        public void setQj_tbCRate(String qj_tbCRate) {
            this.qj_tbCRate = qj_tbCRate;
        }

        public String getQj_unionpayupfee() {
            return qj_unionpayupfee;
        }

        public void setQj_unionpayupfee(String qj_unionpayupfee) {
            this.qj_unionpayupfee = qj_unionpayupfee;
        }

        public String getQj_unionpaydownfee() {
            return qj_unionpaydownfee;
        }

        public void setQj_unionpaydownfee(String qj_unionpaydownfee) {
            this.qj_unionpaydownfee = qj_unionpaydownfee;
        }

        public String getQj_alipayfee() {
            return qj_alipayfee;
        }

        public void setQj_alipayfee(String qj_alipayfee) {
            this.qj_alipayfee = qj_alipayfee;
        }

        public String getQj_wxpayfee() {
            return qj_wxpayfee;
        }

        public void setQj_wxpayfee(String qj_wxpayfee) {
            this.qj_wxpayfee = qj_wxpayfee;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.catename);
            dest.writeString(this.agentaccount);
            dest.writeString(this.catekey);
            dest.writeString(this.showqrfee);
            dest.writeString(this.qj_tbRate);
            dest.writeString(this.qj_tbCappedFee);
            dest.writeString(this.qj_tbCRate);
            dest.writeString(this.qj_unionpayupfee);
            dest.writeString(this.qj_unionpaydownfee);
            dest.writeString(this.qj_alipayfee);
            dest.writeString(this.qj_wxpayfee);
        }

        public DataBean() {
        }

        /**
         * Each readString takes the next string written, so moving a line here without the same
         * move in writeToParcel shifts every later field.
         */
        protected DataBean(Parcel in) {
            this.catename = in.readString();
            this.agentaccount = in.readString();
            this.catekey = in.readString();
            this.showqrfee = in.readString();
            this.qj_tbRate = in.readString();
            this.qj_tbCappedFee = in.readString();
            this.qj_tbCRate = in.readString();
            this.qj_unionpayupfee = in.readString();
            this.qj_unionpaydownfee = in.readString();
            this.qj_alipayfee = in.readString();
            this.qj_wxpayfee = in.readString();
        }

        /**
         * readParcelable in the outer constructor uses this to rebuild data.
         */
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

}
