/*
 * Holds a network response that carries one record and its list of images, and lets the whole
 * object tree pass between Android components as a Parcelable. The outer bean keeps code, msg and
 * a DataBean. DataBean keeps one InfoBean and a list of ImgBean, and InfoBean holds several dozen
 * string fields plus an optional QJ_DataBean taken from the JSON key qj_data. At every level,
 * writeToParcel writes the fields and a protected Parcel constructor, reached through the static
 * CREATOR, reads them back in the same order and count. Nested objects go through
 * writeParcelable/readParcelable, which call the child's own writeToParcel and CREATOR in turn.
 */
package com.telladex.lib_datas.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level response bean. writeToParcel writes code, msg and then data, and the Parcel
 * constructor reads them back in that order. Nothing from ResponseBean is written or read here, so
 * superclass state set before parceling is not restored on the other side.
 */
public class BigPosFromNetBean extends ResponseBean implements Parcelable {

    private String code;
    private String msg;
    /**
     * Null when the response had no data object. writeParcelable then writes a null marker, and
     * the Parcel constructor reads it back as null.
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

    /**
     * May return null, as described for the field. info and img are reached only through this
     * object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three values must keep the order the Parcel constructor reads them in. To add a
        // field, add a write here and a read at the same position there, or every later value
        // shifts.
        dest.writeString(this.code);
        dest.writeString(this.msg);
        // The flags are passed down so the nested DataBean is written with the same write flags.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Public no-argument constructor used by Gson. It leaves all three fields null until JSON or a
     * setter fills them.
     */
    public BigPosFromNetBean() {
    }

    /**
     * Reached only through CREATOR. Each read mirrors a write in writeToParcel, step for step.
     */
    protected BigPosFromNetBean(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        // The class loader lets readParcelable resolve the class name stored in the parcel to
        // DataBean and find its CREATOR.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * The Parcelable contract needs a public static field named exactly CREATOR, because the
     * framework looks it up by that name to rebuild instances.
     */
    public static final Creator<BigPosFromNetBean> CREATOR = new Creator<BigPosFromNetBean>() {
        @Override
        public BigPosFromNetBean createFromParcel(Parcel source) {
            return new BigPosFromNetBean(source);
        }

        @Override
        public BigPosFromNetBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when parceled arrays of this
            // type are read.
            return new BigPosFromNetBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Pairs one InfoBean with a list of ImgBean records. info is parceled as a single Parcelable,
     * while img goes through Parcel's generic list methods.
     */
    public static class DataBean implements Parcelable {

        private InfoBean info;
        /**
         * Filled by Gson from a JSON array and left null if the key is absent. After a parcel
         * round trip it is never null, as explained in the Parcel constructor.
         */
        private List<ImgBean> img;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it change this bean.
         */
        public List<ImgBean> getImg() {
            return img;
        }

        public void setImg(List<ImgBean> img) {
            // Stores the caller's list as is. Later changes to that list show up here and in the
            // next parcel write.
            this.img = img;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // info is written first, so the constructor must read it before the list.
            dest.writeParcelable(this.info, flags);
            // writeList stores each element together with its class name, so every entry must be a
            // type Parcel can write, such as ImgBean. A null list is written as a length of -1
            // with no items.
            dest.writeList(this.img);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.info = in.readParcelable(InfoBean.class.getClassLoader());
            // A fresh list is created first because readList only appends into the list it is
            // given. A list written as null therefore comes back empty rather than null, since no
            // items follow the -1 length.
            this.img = new ArrayList<ImgBean>();
            // ImgBean's class loader lets each stored element be resolved to ImgBean and built
            // through its CREATOR.
            in.readList(this.img, ImgBean.class.getClassLoader());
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flat record of string fields. Most start as an empty string and a few start with fixed
         * defaults such as "0", "2", "QM90" or a fixed text. Gson builds it with the public
         * no-argument constructor, so keys missing from the JSON keep these initial values.
         */
        public static class InfoBean implements Parcelable {

            private String accid = "";
            private String serialno = "";
            private String cid = "";
            /**
             * Defaults hold only for objects built with the no-argument constructor. The Parcel
             * constructor overwrites every field with whatever was parceled, including null.
             */
            private String ddlmachinetype = "0";
            private String ddlto = "";
            private String ddlmergrade = "2";
            private String ddlproject = "标准费率";
            private String ddlcm = "";
            private String tbacm = "";
            private String tbrate = "";
            private String tbcappedfee = "";
            private String tbcrate = "";
            private String txtmername = "";
            private String province1 = "";
            private String city1 = "";
            private String town1 = "";
            private String txtaddress = "";
            private String ddlacctype = "";
            private String outbank = "";
            private String province = "";
            private String city = "";
            private String jsbankcode = "";
            //结算银行名称(备用)
            private String jsbankcodename = "";
            private String txtacc = "";
            private String txtmeraccountname = "";
            private String tbcontactor = "";
            private String tbcontacts = "";
            private String txtbusinum = "";
            private String txtlegalname = "";
            private String txtlegalidcard = "";
            private String tblegalidcardsdate = "";
            private String tblegalidcardedate = "";
            /**
             * These numeric-looking values are kept as strings with a default of "0" rather than
             * empty, so any arithmetic on them needs parsing first.
             */
            private String settamt = "0";
            private String settdate = "0";
            private String tbfixednum = "";
            private String tbfixedmodel = "";
            private String tbmovenum = "0";
            /**
             * Default applies when the JSON omits the key. A parceled copy carries whatever value
             * the sender held.
             */
            private String tbmovemodel = "QM90";
            private String tbmovesn = "";
            private String takemachpo = "";
            private String txtremark = "";
            private String status = "";
            private String cmsg = "";
            private String uptime = "";
            private String addtime = "";
            private String step1 = "";
            private String step2 = "";
            private String step3 = "";
            private String showqrfee = "";
            private String unionpayupfee = "";
            private String unionpaydownfee = "";
            private String alipayfee = "";
            private String wxpayfee = "";

            /**
             * Last string in the parcel layout, written and read just before qjData.
             */
            private String catekey = "";

            /**
             * Used by Gson and by code that builds a record locally. It keeps every field
             * initializer, unlike the Parcel constructor.
             */
            public InfoBean() {
            }

            /**
             * Returns null when the JSON had no qj_data object and nothing was set.
             */
            public QJ_DataBean getQjData() {
                return qjData;
            }

            public void setQjData(QJ_DataBean qjData) {
                this.qjData = qjData;
            }

            /**
             * Maps the JSON key qj_data to this differently named field. The other fields have no
             * annotation, so under Gson's default naming their own names are the keys. The field's
             * position among the members affects neither JSON nor parcel order.
             */
            @SerializedName("qj_data")
            private QJ_DataBean qjData;

            /**
             * Reads follow writeToParcel, not the declaration order: jsbankcodename comes after
             * step3, and showqrfee comes after wxpayfee. Reordering only one side shifts every
             * later string into the wrong field.
             */
            protected InfoBean(Parcel in) {
                this.accid = in.readString();
                this.serialno = in.readString();
                this.cid = in.readString();
                this.ddlmachinetype = in.readString();
                this.ddlto = in.readString();
                this.ddlmergrade = in.readString();
                this.ddlproject = in.readString();
                this.ddlcm = in.readString();
                this.tbacm = in.readString();
                this.tbrate = in.readString();
                this.tbcappedfee = in.readString();
                this.tbcrate = in.readString();
                this.txtmername = in.readString();
                this.province1 = in.readString();
                this.city1 = in.readString();
                this.town1 = in.readString();
                this.txtaddress = in.readString();
                this.ddlacctype = in.readString();
                this.outbank = in.readString();
                this.province = in.readString();
                this.city = in.readString();
                this.jsbankcode = in.readString();
                this.txtacc = in.readString();
                this.txtmeraccountname = in.readString();
                this.tbcontactor = in.readString();
                this.tbcontacts = in.readString();
                this.txtbusinum = in.readString();
                this.txtlegalname = in.readString();
                this.txtlegalidcard = in.readString();
                this.tblegalidcardsdate = in.readString();
                this.tblegalidcardedate = in.readString();
                this.settamt = in.readString();
                this.settdate = in.readString();
                this.tbfixednum = in.readString();
                this.tbfixedmodel = in.readString();
                this.tbmovenum = in.readString();
                this.tbmovemodel = in.readString();
                this.tbmovesn = in.readString();
                this.takemachpo = in.readString();
                this.txtremark = in.readString();
                this.status = in.readString();
                this.cmsg = in.readString();
                this.uptime = in.readString();
                this.addtime = in.readString();
                this.step1 = in.readString();
                this.step2 = in.readString();
                this.step3 = in.readString();
                // Read here, after step3, because writeToParcel writes it at this position even
                // though it is declared next to jsbankcode.
                this.jsbankcodename = in.readString();
                this.unionpayupfee = in.readString();
                this.unionpaydownfee = in.readString();
                this.alipayfee = in.readString();
                this.wxpayfee = in.readString();
                // Read after the four payment fee fields to match its write position, although it
                // is declared before them.
                this.showqrfee = in.readString();
                this.catekey = in.readString();
                // Read last. readParcelable returns null if a null qjData was written, so this
                // field can be null after unmarshalling.
                qjData = in.readParcelable(QJ_DataBean.class.getClassLoader());
            }

            /**
             * DataBean's readParcelable call uses this field to rebuild info.
             */
            public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
                @Override
                public InfoBean createFromParcel(Parcel source) {
                    return new InfoBean(source);
                }

                @Override
                public InfoBean[] newArray(int size) {
                    return new InfoBean[size];
                }
            };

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

            public String getUnionpayupfee() {
                return unionpayupfee;
            }

            public void setUnionpayupfee(String unionpayupfee) {
                this.unionpayupfee = unionpayupfee;
            }

            public String getUnionpaydownfee() {
                return unionpaydownfee;
            }

            public void setUnionpaydownfee(String unionpaydownfee) {
                this.unionpaydownfee = unionpaydownfee;
            }

            public String getAlipayfee() {
                return alipayfee;
            }

            public void setAlipayfee(String alipayfee) {
                this.alipayfee = alipayfee;
            }

            public String getWxpayfee() {
                return wxpayfee;
            }

            public void setWxpayfee(String wxpayfee) {
                this.wxpayfee = wxpayfee;
            }

            public String getJsbankcodename() {
                return jsbankcodename;
            }

            public void setJsbankcodename(String jsbankcodename) {
                this.jsbankcodename = jsbankcodename;
            }

            public String getAccid() {
                return accid;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            public String getSerialno() {
                return serialno;
            }

            public void setSerialno(String serialno) {
                this.serialno = serialno;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getDdlmachinetype() {
                return ddlmachinetype;
            }

            public void setDdlmachinetype(String ddlmachinetype) {
                this.ddlmachinetype = ddlmachinetype;
            }

            public String getDdlto() {
                return ddlto;
            }

            public void setDdlto(String ddlto) {
                this.ddlto = ddlto;
            }

            public String getDdlmergrade() {
                return ddlmergrade;
            }

            public void setDdlmergrade(String ddlmergrade) {
                this.ddlmergrade = ddlmergrade;
            }

            public String getDdlproject() {
                return ddlproject;
            }

            public void setDdlproject(String ddlproject) {
                this.ddlproject = ddlproject;
            }

            public String getDdlcm() {
                return ddlcm;
            }

            public void setDdlcm(String ddlcm) {
                this.ddlcm = ddlcm;
            }

            public String getTbacm() {
                return tbacm;
            }

            public void setTbacm(String tbacm) {
                this.tbacm = tbacm;
            }

            public String getTbrate() {
                return tbrate;
            }

            public void setTbrate(String tbrate) {
                this.tbrate = tbrate;
            }

            public String getTbcappedfee() {
                return tbcappedfee;
            }

            public void setTbcappedfee(String tbcappedfee) {
                this.tbcappedfee = tbcappedfee;
            }

            public String getTbcrate() {
                return tbcrate;
            }

            public void setTbcrate(String tbcrate) {
                this.tbcrate = tbcrate;
            }

            public String getTxtmername() {
                return txtmername;
            }

            public void setTxtmername(String txtmername) {
                this.txtmername = txtmername;
            }

            public String getProvince1() {
                return province1;
            }

            public void setProvince1(String province1) {
                this.province1 = province1;
            }

            public String getCity1() {
                return city1;
            }

            public void setCity1(String city1) {
                this.city1 = city1;
            }

            public String getTown1() {
                return town1;
            }

            public void setTown1(String town1) {
                this.town1 = town1;
            }

            public String getTxtaddress() {
                return txtaddress;
            }

            public void setTxtaddress(String txtaddress) {
                this.txtaddress = txtaddress;
            }

            public String getDdlacctype() {
                return ddlacctype;
            }

            public void setDdlacctype(String ddlacctype) {
                this.ddlacctype = ddlacctype;
            }

            public String getOutbank() {
                return outbank;
            }

            public void setOutbank(String outbank) {
                this.outbank = outbank;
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

            public String getJsbankcode() {
                return jsbankcode;
            }

            public void setJsbankcode(String jsbankcode) {
                this.jsbankcode = jsbankcode;
            }

            public String getTxtacc() {
                return txtacc;
            }

            public void setTxtacc(String txtacc) {
                this.txtacc = txtacc;
            }

            public String getTxtmeraccountname() {
                return txtmeraccountname;
            }

            public void setTxtmeraccountname(String txtmeraccountname) {
                this.txtmeraccountname = txtmeraccountname;
            }

            public String getTbcontactor() {
                return tbcontactor;
            }

            public void setTbcontactor(String tbcontactor) {
                this.tbcontactor = tbcontactor;
            }

            public String getTbcontacts() {
                return tbcontacts;
            }

            public void setTbcontacts(String tbcontacts) {
                this.tbcontacts = tbcontacts;
            }

            public String getTxtbusinum() {
                return txtbusinum;
            }

            public void setTxtbusinum(String txtbusinum) {
                this.txtbusinum = txtbusinum;
            }

            public String getTxtlegalname() {
                return txtlegalname;
            }

            public void setTxtlegalname(String txtlegalname) {
                this.txtlegalname = txtlegalname;
            }

            public String getTxtlegalidcard() {
                return txtlegalidcard;
            }

            public void setTxtlegalidcard(String txtlegalidcard) {
                this.txtlegalidcard = txtlegalidcard;
            }

            public String getTblegalidcardsdate() {
                return tblegalidcardsdate;
            }

            public void setTblegalidcardsdate(String tblegalidcardsdate) {
                this.tblegalidcardsdate = tblegalidcardsdate;
            }

            public String getTblegalidcardedate() {
                return tblegalidcardedate;
            }

            public void setTblegalidcardedate(String tblegalidcardedate) {
                this.tblegalidcardedate = tblegalidcardedate;
            }

            /**
             * Returns the raw string. It is "0" unless Gson, a setter or a parcel supplied
             * something else, and a parcel can also restore null.
             */
            public String getSettamt() {
                return settamt;
            }

            public void setSettamt(String settamt) {
                this.settamt = settamt;
            }

            public String getSettdate() {
                return settdate;
            }

            public void setSettdate(String settdate) {
                this.settdate = settdate;
            }

            public String getTbfixednum() {
                return tbfixednum;
            }

            public void setTbfixednum(String tbfixednum) {
                this.tbfixednum = tbfixednum;
            }

            public String getTbfixedmodel() {
                return tbfixedmodel;
            }

            public void setTbfixedmodel(String tbfixedmodel) {
                this.tbfixedmodel = tbfixedmodel;
            }

            /**
             * Same pattern as settamt: a string defaulting to "0" that callers must parse to use
             * as a number.
             */
            public String getTbmovenum() {
                return tbmovenum;
            }

            public void setTbmovenum(String tbmovenum) {
                this.tbmovenum = tbmovenum;
            }

            /**
             * Returns "QM90" unless the JSON, a setter or a parcel replaced it.
             */
            public String getTbmovemodel() {
                return tbmovemodel;
            }

            public void setTbmovemodel(String tbmovemodel) {
                this.tbmovemodel = tbmovemodel;
            }

            public String getTbmovesn() {
                return tbmovesn;
            }

            public void setTbmovesn(String tbmovesn) {
                this.tbmovesn = tbmovesn;
            }

            public String getTakemachpo() {
                return takemachpo;
            }

            public void setTakemachpo(String takemachpo) {
                this.takemachpo = takemachpo;
            }

            public String getTxtremark() {
                return txtremark;
            }

            public void setTxtremark(String txtremark) {
                this.txtremark = txtremark;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCmsg() {
                return cmsg;
            }

            public void setCmsg(String cmsg) {
                this.cmsg = cmsg;
            }

            public String getUptime() {
                return uptime;
            }

            public void setUptime(String uptime) {
                this.uptime = uptime;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getStep1() {
                return step1;
            }

            public void setStep1(String step1) {
                this.step1 = step1;
            }

            public String getStep2() {
                return step2;
            }

            public void setStep2(String step2) {
                this.step2 = step2;
            }

            public String getStep3() {
                return step3;
            }

            public void setStep3(String step3) {
                this.step3 = step3;
            }

            /**
             * Writes the strings in a fixed sequence that the Parcel constructor reads back one
             * for one, then the nested qjData. Both sides must keep the same length and order.
             * writeString accepts null, so null fields come back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.accid);
                dest.writeString(this.serialno);
                dest.writeString(this.cid);
                dest.writeString(this.ddlmachinetype);
                dest.writeString(this.ddlto);
                dest.writeString(this.ddlmergrade);
                dest.writeString(this.ddlproject);
                dest.writeString(this.ddlcm);
                dest.writeString(this.tbacm);
                dest.writeString(this.tbrate);
                dest.writeString(this.tbcappedfee);
                dest.writeString(this.tbcrate);
                dest.writeString(this.txtmername);
                dest.writeString(this.province1);
                dest.writeString(this.city1);
                dest.writeString(this.town1);
                dest.writeString(this.txtaddress);
                dest.writeString(this.ddlacctype);
                dest.writeString(this.outbank);
                dest.writeString(this.province);
                dest.writeString(this.city);
                dest.writeString(this.jsbankcode);
                dest.writeString(this.txtacc);
                dest.writeString(this.txtmeraccountname);
                dest.writeString(this.tbcontactor);
                dest.writeString(this.tbcontacts);
                dest.writeString(this.txtbusinum);
                dest.writeString(this.txtlegalname);
                dest.writeString(this.txtlegalidcard);
                dest.writeString(this.tblegalidcardsdate);
                dest.writeString(this.tblegalidcardedate);
                dest.writeString(this.settamt);
                dest.writeString(this.settdate);
                dest.writeString(this.tbfixednum);
                dest.writeString(this.tbfixedmodel);
                dest.writeString(this.tbmovenum);
                dest.writeString(this.tbmovemodel);
                dest.writeString(this.tbmovesn);
                dest.writeString(this.takemachpo);
                dest.writeString(this.txtremark);
                dest.writeString(this.status);
                dest.writeString(this.cmsg);
                dest.writeString(this.uptime);
                dest.writeString(this.addtime);
                dest.writeString(this.step1);
                dest.writeString(this.step2);
                dest.writeString(this.step3);
                // From here on jsbankcodename, the four payment fees, showqrfee and catekey follow
                // step3 in this order, and the Parcel constructor mirrors it exactly.
                dest.writeString(this.jsbankcodename);
                dest.writeString(this.unionpayupfee);
                dest.writeString(this.unionpaydownfee);
                dest.writeString(this.alipayfee);
                dest.writeString(this.wxpayfee);
                dest.writeString(this.showqrfee);
                dest.writeString(this.catekey);
                // Written last so the constructor reads it after all strings. The flags are passed
                // through to QJ_DataBean.writeToParcel.
                dest.writeParcelable(this.qjData, flags);
            }

            /**
             * No file descriptors are written at this level either, so zero.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            //qj_data 的数据封装bean
            public static class QJ_DataBean implements Parcelable {
                /**
                 * Each field keeps its qj_ prefix in Java. With Gson's default naming, it is read
                 * from a JSON key of the same name inside the qj_data object and stays an empty
                 * string when that key is absent.
                 */
                private String qj_tbRate = "";
                private String qj_tbCappedFee = "";
                private String qj_tbCRate = "";
                private String qj_unionpayupfee = "";
                private String qj_unionpaydownfee = "";
                private String qj_alipayfee = "";
                private String qj_wxpayfee = "";

                /**
                 * Gson creates instances through this constructor, so the empty-string defaults
                 * hold for missing keys.
                 */
                public QJ_DataBean() {
                }

                /**
                 * Reads the seven strings in the order writeToParcel writes them, replacing the
                 * empty-string defaults with the parceled values, null included.
                 */
                protected QJ_DataBean(Parcel in) {
                    this.qj_tbRate = in.readString();
                    this.qj_tbCappedFee = in.readString();
                    this.qj_tbCRate = in.readString();
                    this.qj_unionpayupfee = in.readString();
                    this.qj_unionpaydownfee = in.readString();
                    this.qj_alipayfee = in.readString();
                    this.qj_wxpayfee = in.readString();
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
                public void writeToParcel(Parcel dest, int flags) {
                    // This order fixes the parcel layout. It matches both the declaration order
                    // and the Parcel constructor, so a new field must be added at the same
                    // position in both methods.
                    dest.writeString(this.qj_tbRate);
                    dest.writeString(this.qj_tbCappedFee);
                    dest.writeString(this.qj_tbCRate);
                    dest.writeString(this.qj_unionpayupfee);
                    dest.writeString(this.qj_unionpaydownfee);
                    dest.writeString(this.qj_alipayfee);
                    dest.writeString(this.qj_wxpayfee);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * InfoBean's readParcelable call looks up this field to rebuild qjData.
                 */
                public static final Creator<QJ_DataBean> CREATOR = new Creator<QJ_DataBean>() {
                    @Override
                    public QJ_DataBean createFromParcel(Parcel source) {
                        return new QJ_DataBean(source);
                    }

                    @Override
                    public QJ_DataBean[] newArray(int size) {
                        return new QJ_DataBean[size];
                    }
                };
            }
        }

        /**
         * One image record from the img list. Unlike InfoBean, its fields have no initializers, so
         * any key missing from the JSON leaves that field null.
         */
        public static class ImgBean implements Parcelable {

            private String serialno;
            private String cid;
            private String type;
            private String path;
            private String addtime;
            /**
             * Declared last and also the last value written and read, so field order and parcel
             * order match here.
             */
            private String imgid;

            public String getImgid() {
                return imgid;
            }

            /**
             * Changing the id here changes what the next writeToParcel sends, since the field is
             * written directly.
             */
            public void setImgid(String imgid) {
                this.imgid = imgid;
            }

            public String getSerialno() {
                return serialno;
            }

            public void setSerialno(String serialno) {
                this.serialno = serialno;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written in declaration order, with imgid last. The Parcel constructor reads in
                // the same sequence.
                dest.writeString(this.serialno);
                dest.writeString(this.cid);
                dest.writeString(this.type);
                dest.writeString(this.path);
                dest.writeString(this.addtime);
                dest.writeString(this.imgid);
            }

            public ImgBean() {
            }

            /**
             * Reached through CREATOR when DataBean's readList rebuilds each list element.
             */
            protected ImgBean(Parcel in) {
                this.serialno = in.readString();
                this.cid = in.readString();
                this.type = in.readString();
                this.path = in.readString();
                this.addtime = in.readString();
                this.imgid = in.readString();
            }

            /**
             * readList resolves each element's stored class name with ImgBean's class loader and
             * then uses this field to create the object.
             */
            public static final Creator<ImgBean> CREATOR = new Creator<ImgBean>() {
                @Override
                public ImgBean createFromParcel(Parcel source) {
                    return new ImgBean(source);
                }

                @Override
                public ImgBean[] newArray(int size) {
                    return new ImgBean[size];
                }
            };

            @Override
            public int describeContents() {
                // No file descriptors, so zero, as at every other level.
                return 0;
            }
        }
    }
}
