/*
 * Models a device list response: the counts buy_sum, par_sum and act_sum, plus one entry per
 * device. Gson annotations map JSON keys onto fields. The outer bean parcels status, code and the
 * ExMerchantDataBean. That bean parcels its three counts and then its typed list of
 * ExMerchantBeanInner, each of which writes fifteen strings in a fixed order. Flag fields stay raw
 * strings, and only the isPar, isActivation and isDb helpers turn them into booleans.
 */
package com.telladex.lib_datas.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductQueryListBean extends ResponseBean implements Parcelable {

    public static class ExMerchantBeanInner implements Parcelable {
        @SerializedName("cid")
        public String cid;          //设备序列号
        @SerializedName("machine_no")
        public String machine_no;
        @SerializedName("add_time")
        public String add_time;     //设备激活时间
        @SerializedName("is_par")
        public String is_par;       // 1已代理  0未代理
        @SerializedName("is_activation")
        public String is_activation;// 1已激活  0未激活  - 3失效
        @SerializedName("is_db")
        public String is_db;        //1已入库  0未入库
        /**
         * The JSON key first_time lands in firstTime. Renaming the field keeps the mapping only
         * while this annotation stays.
         */
        @SerializedName("first_time")
        public String firstTime;    //设备入库时间
        public String version;
        public String status;
        public String sname;           //名称 类似SA260-MAX
        public String catename;        // 类型 类似芯片
        public String img;
        public String fee;             //价格 类似  1599.00
        public String note;
        public String url;

        public boolean isPar() {
            // Returns true only for the exact string "1"; null, "0" or anything else gives false.
            // Calling equals on the literal avoids a null check.
            return "1".equals(is_par);
        }

        public boolean isActivation() {
            // Only "1" counts. Every other value, including the other states listed in the field's
            // comment and null, yields false.
            return "1".equals(is_activation);
        }

        public boolean isDb() {
            return "1".equals(is_db);
        }

        public ExMerchantBeanInner() {
        }

        /**
         * Reads the fifteen strings in the same order writeToParcel writes them. The Parcel stores
         * no field names, so swapping two lines on one side silently moves values between fields.
         */
        protected ExMerchantBeanInner(Parcel in) {
            this.cid = in.readString();
            this.machine_no = in.readString();
            this.add_time = in.readString();
            this.is_par = in.readString();
            this.is_activation = in.readString();
            this.is_db = in.readString();
            this.firstTime = in.readString();
            this.version = in.readString();
            this.status = in.readString();
            this.sname = in.readString();
            this.catename = in.readString();
            this.img = in.readString();
            this.fee = in.readString();
            this.note = in.readString();
            this.url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cid);
            dest.writeString(this.machine_no);
            dest.writeString(this.add_time);
            dest.writeString(this.is_par);
            dest.writeString(this.is_activation);
            dest.writeString(this.is_db);
            dest.writeString(this.firstTime);
            dest.writeString(this.version);
            dest.writeString(this.status);
            dest.writeString(this.sname);
            dest.writeString(this.catename);
            dest.writeString(this.img);
            dest.writeString(this.fee);
            dest.writeString(this.note);
            dest.writeString(this.url);
        }

        public static final Creator<ExMerchantBeanInner> CREATOR = new Creator<ExMerchantBeanInner>() {
            @Override
            public ExMerchantBeanInner createFromParcel(Parcel source) {
                return new ExMerchantBeanInner(source);
            }

            @Override
            public ExMerchantBeanInner[] newArray(int size) {
                return new ExMerchantBeanInner[size];
            }
        };
    }

    /**
     * Holds the summary counts plus the device list. It has only the Parcel constructor, so there
     * is no public no-arg constructor to build one in code.
     */
    public static class ExMerchantDataBean implements Parcelable {
        @SerializedName("buy_sum")
        public int buy_sum;   //总购买
        @SerializedName("par_sum")
        public int par_sum;
        @SerializedName("act_sum")
        public int act_sum;   //激活
        @SerializedName("list")
        public List<ExMerchantBeanInner> list;

        protected ExMerchantDataBean(Parcel in) {
            this.buy_sum = in.readInt();
            this.par_sum = in.readInt();
            this.act_sum = in.readInt();
            // createTypedArrayList pairs with writeTypedList below and returns null when a null
            // list was written. readList in the other beans here yields an empty list instead.
            this.list = in.createTypedArrayList(ExMerchantBeanInner.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.buy_sum);
            dest.writeInt(this.par_sum);
            dest.writeInt(this.act_sum);
            // writeTypedList writes a count, then each element through
            // ExMerchantBeanInner.writeToParcel, without class names.
            dest.writeTypedList(this.list);
        }

        public static final Creator<ExMerchantDataBean> CREATOR = new Creator<ExMerchantDataBean>() {
            @Override
            public ExMerchantDataBean createFromParcel(Parcel source) {
                return new ExMerchantDataBean(source);
            }

            @Override
            public ExMerchantDataBean[] newArray(int size) {
                return new ExMerchantDataBean[size];
            }
        };
    }

    private boolean          status;
    private int              code;
    private ExMerchantDataBean data;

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

    public ExMerchantDataBean getData() {
        return data;
    }

    public void setData(ExMerchantDataBean data) {
        this.data = data;
    }

    public ProductQueryListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order matches the constructor below: the status byte (1 or 0), the code int,
        // then the data bean with its class name.
        dest.writeByte(this.status ? (byte)1 : (byte)0);
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
    }

    protected ProductQueryListBean(Parcel in) {
        this.status = in.readByte() != 0;
        this.code = in.readInt();
        // readParcelable needs a loader that can see ExMerchantDataBean to look up its CREATOR. A
        // null data written above reads back as null.
        this.data = in.readParcelable(ExMerchantDataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductQueryListBean> CREATOR = new Creator<ProductQueryListBean>() {
        @Override
        public ProductQueryListBean createFromParcel(Parcel source) {
            return new ProductQueryListBean(source);
        }

        @Override
        public ProductQueryListBean[] newArray(int size) {
            return new ProductQueryListBean[size];
        }
    };
}
