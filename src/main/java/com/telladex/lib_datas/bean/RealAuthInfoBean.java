/*
 * Holds ten values and passes them between components as a Parcelable: a status flag, two int
 * flags isslt and isplt, and seven strings (cname, idcard, province, city, bankcode, bankno,
 * errmsg). writeToParcel emits them in declaration order, and the protected constructor reads them
 * back in the same order. The describeContents method is placed last and returns 0.
 */
package com.telladex.lib_datas.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RealAuthInfoBean extends ResponseBean implements Parcelable {


    private boolean status;
    private int     isslt;
    private int     isplt;
    private String cname;
    private String idcard;
    private String province;
    private String city;
    private String bankcode;
    private String bankno;
    private String errmsg;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getIsslt() {
        return isslt;
    }

    public void setIsslt(int isslt) {
        this.isslt = isslt;
    }

    public int getIsplt() {
        return isplt;
    }

    public void setIsplt(int isplt) {
        this.isplt = isplt;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status goes as a byte (1 or 0) so that the constructor's readByte() != 0 restores it.
        // Two ints and seven strings follow.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isslt);
        dest.writeInt(this.isplt);
        dest.writeString(this.cname);
        dest.writeString(this.idcard);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.bankcode);
        dest.writeString(this.bankno);
        dest.writeString(this.errmsg);
    }

    public RealAuthInfoBean() {
    }

    /**
     * The order must match writeToParcel exactly. The Parcel holds no field names, so swapping
     * bankcode and bankno on one side only would silently swap their values.
     */
    protected RealAuthInfoBean(Parcel in) {
        this.status = in.readByte() != 0;
        this.isslt = in.readInt();
        this.isplt = in.readInt();
        this.cname = in.readString();
        this.idcard = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.bankcode = in.readString();
        this.bankno = in.readString();
        this.errmsg = in.readString();
    }

    /**
     * Each createFromParcel call builds a fresh bean starting at the Parcel's current read
     * position.
     */
    public static final Parcelable.Creator<RealAuthInfoBean> CREATOR = new Parcelable.Creator<RealAuthInfoBean>() {
        @Override
        public RealAuthInfoBean createFromParcel(Parcel source) {
            return new RealAuthInfoBean(source);
        }

        @Override
        public RealAuthInfoBean[] newArray(int size) {
            return new RealAuthInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
