/*
 * Holds the answers of a multi-step application form as plain mutable fields with getter/setter
 * pairs, and has no logic, validation or serialization code of its own. Every String field starts
 * with a non-null default, mostly the empty string, and a few start with preset values such as
 * "0", "2", "1" or "QM90". A field that was never set therefore reads back as its default, not
 * null. The boolean flags stepOne, stepTwo and uploadPic start false and are public. Rates, fees,
 * amounts and dates are all kept as text and are never parsed or range-checked here.
 */
package com.telladex.lib_datas.bean;

/**
 * Fields and accessors are interleaved out of order, which Java permits because a method may refer
 * to a field declared later in the class; on construction the field initializers run in the order
 * they appear in the source.
 */
public class BigPosInfoBean {
    //是否上传图片
    public boolean uploadPic;

    /**
     * Reads txtremark, whose field is declared much further down; it starts as "" and keeps that
     * value until setTxtremark stores another.
     */
    public String getTxtremark() {
        return txtremark;
    }

    /**
     * Stores the value as given, with no trimming or check; passing null replaces the "" default,
     * and the getter then returns null.
     */
    public void setTxtremark(String txtremark) {
        this.txtremark = txtremark;
    }

    //机身序列号
    private String serialno = "";

    //是否第一步完成
    public boolean stepOne;
    //是否第二步完成
    public boolean stepTwo;
    //申请机器类型
    private String ddlMachineType = "0";
    //商户等级
    private String ddlMergrad = "2";
    //套餐
    private String ddlProjec = "标准费率";
    /**
     * Starts as "" like most text fields, while the machine type, grade and package fields just
     * above start with non-empty presets.
     */
    private String ddlTo = "";
    //商户名称
    private String txtMerName = "";
    //收货人
    private String tbAcm = "";
    //借记卡费率
    private String tbRate = "";
    //借记卡封顶费
    private String tbCappedFee = "";
    //贷记卡费率
    private String tbCRate = "";

    //银联上扫费率
    private String unionpayupfee = "";

    /**
     * Returns the first of four QR payment rate fields, which are declared below these accessors
     * and, like the card rates, hold text exactly as set.
     */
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

    //银联下扫费率
    private String unionpaydownfee = "";
    //支付宝费率
    private String alipayfee = "";
    //微信费率
    private String wxpayfee = "";

    //收货地址
    private String province1 = "";
    //收货地址
    private String city1 = "";
    //收货地址
    private String town1 = "";
    //收货地址
    private String txtAddress = "";
    //	收款账户类型
    private String ddlAccType = "";
    //	收款银行
    private String outbank = "";
    //	开户行省项code
    private String province = "";
    //	开户行市项code
    private String city = "";
    //	开户行联行号
    private String jsBankCode = "";
    //	开户行名称
    public String jsBanklName = "";
    //	收款人姓名
    private String txtMerAccountName = "";
    //	收款账号
    private String txtAcc = "";

    //	法人联系人
    private String tbContactor = "";
    //	法人电话
    private String tbContacts = "";
    //	营业执照注册号
    private String txtBusiNum = "";
    //	法人姓名
    private String txtLegalName = "";
    //	法人身份证号
    private String txtLegalIDCard = "";
    //	证件有效期
    private String tbLegalIDCardSDate = "";
    /**
     * Paired with the start date above; both are free text, and nothing checks their format or
     * that the end date follows the start date.
     */
    private String tbLegalIDCardEDate = "";

    /**
     * Unlike most text fields, this one and settdate start as "0" rather than "", so an untouched
     * form reports zero here.
     */
    private String settamt = "0";
    private String settdate = "0";

    /**
     * tbMoveNum starts at "0", tbMoveModel at "QM90" and tbMovesn at "", and each keeps that value
     * until its setter is called.
     */
    private String tbMoveNum = "0";
    private String tbMoveModel = "QM90";
    private String tbMovesn = "";

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    /**
     * Returns the same public field that callers can also read directly, so both paths always
     * agree.
     */
    public boolean isStepOne() {
        return stepOne;
    }

    /**
     * Nothing here enforces an order between the step flags; setting stepTwo true while stepOne is
     * still false is accepted.
     */
    public void setStepOne(boolean stepOne) {
        this.stepOne = stepOne;
    }

    public boolean isStepTwo() {
        return stepTwo;
    }

    public void setStepTwo(boolean stepTwo) {
        this.stepTwo = stepTwo;
    }

    public String getDdlTo() {
        return ddlTo;
    }

    public void setDdlTo(String ddlTo) {
        this.ddlTo = ddlTo;
    }

    public String getDdlMachineType() {
        return ddlMachineType;
    }

    public void setDdlMachineType(String ddlMachineType) {
        this.ddlMachineType = ddlMachineType;
    }

    public String getDdlMergrad() {
        return ddlMergrad;
    }

    public void setDdlMergrad(String ddlMergrad) {
        this.ddlMergrad = ddlMergrad;
    }

    public String getDdlProjec() {
        return ddlProjec;
    }

    public void setDdlProjec(String ddlProjec) {
        this.ddlProjec = ddlProjec;
    }

    public String getTxtMerName() {
        return txtMerName;
    }

    public void setTxtMerName(String txtMerName) {
        this.txtMerName = txtMerName;
    }

    public String getTbAcm() {
        return tbAcm;
    }

    public void setTbAcm(String tbAcm) {
        this.tbAcm = tbAcm;
    }

    public String getTbRate() {
        return tbRate;
    }

    public void setTbRate(String tbRate) {
        this.tbRate = tbRate;
    }

    public String getTbCappedFee() {
        return tbCappedFee;
    }

    public void setTbCappedFee(String tbCappedFee) {
        this.tbCappedFee = tbCappedFee;
    }

    public String getTbCRate() {
        return tbCRate;
    }

    public void setTbCRate(String tbCRate) {
        this.tbCRate = tbCRate;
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

    public String getTxtAddress() {
        return txtAddress;
    }

    public void setTxtAddress(String txtAddress) {
        this.txtAddress = txtAddress;
    }

    public String getDdlAccType() {
        return ddlAccType;
    }

    public void setDdlAccType(String ddlAccType) {
        this.ddlAccType = ddlAccType;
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

    public String getJsBankCode() {
        return jsBankCode;
    }

    public void setJsBankCode(String jsBankCode) {
        this.jsBankCode = jsBankCode;
    }

    /**
     * jsBanklName is public while its neighbours are private, so this accessor and direct field
     * access are interchangeable.
     */
    public String getJsBanklName() {
        return jsBanklName;
    }

    public void setJsBanklName(String jsBanklName) {
        this.jsBanklName = jsBanklName;
    }

    public String getTxtAcc() {
        return txtAcc;
    }

    public void setTxtAcc(String txtAcc) {
        this.txtAcc = txtAcc;
    }

    public String getTxtMerAccountName() {
        return txtMerAccountName;
    }

    public void setTxtMerAccountName(String txtMerAccountName) {
        this.txtMerAccountName = txtMerAccountName;
    }

    public String getTbContactor() {
        return tbContactor;
    }

    public void setTbContactor(String tbContactor) {
        this.tbContactor = tbContactor;
    }

    public String getTbContacts() {
        return tbContacts;
    }

    public void setTbContacts(String tbContacts) {
        this.tbContacts = tbContacts;
    }

    public String getTxtBusiNum() {
        return txtBusiNum;
    }

    public void setTxtBusiNum(String txtBusiNum) {
        this.txtBusiNum = txtBusiNum;
    }

    public String getTxtLegalName() {
        return txtLegalName;
    }

    public void setTxtLegalName(String txtLegalName) {
        this.txtLegalName = txtLegalName;
    }

    public String getTxtLegalIDCard() {
        return txtLegalIDCard;
    }

    public void setTxtLegalIDCard(String txtLegalIDCard) {
        this.txtLegalIDCard = txtLegalIDCard;
    }

    public String getTbLegalIDCardSDate() {
        return tbLegalIDCardSDate;
    }

    public void setTbLegalIDCardSDate(String tbLegalIDCardSDate) {
        this.tbLegalIDCardSDate = tbLegalIDCardSDate;
    }

    public String getTbLegalIDCardEDate() {
        return tbLegalIDCardEDate;
    }

    public void setTbLegalIDCardEDate(String tbLegalIDCardEDate) {
        this.tbLegalIDCardEDate = tbLegalIDCardEDate;
    }

    public String getSettamt() {
        return settamt;
    }

    /**
     * Accepts any text, including a non-numeric value or null, either of which replaces the "0"
     * default.
     */
    public void setSettamt(String settamt) {
        this.settamt = settamt;
    }

    public String getSettdate() {
        return settdate;
    }

    public void setSettdate(String settdate) {
        this.settdate = settdate;
    }

    public String getTbMoveNum() {
        return tbMoveNum;
    }

    public void setTbMoveNum(String tbMoveNum) {
        this.tbMoveNum = tbMoveNum;
    }

    public String getTbMoveModel() {
        return tbMoveModel;
    }

    public void setTbMoveModel(String tbMoveModel) {
        this.tbMoveModel = tbMoveModel;
    }

    public String getTbMovesn() {
        return tbMovesn;
    }

    public void setTbMovesn(String tbMovesn) {
        this.tbMovesn = tbMovesn;
    }

    /**
     * uploadPic is public and starts false, like the two step flags.
     */
    public boolean isUploadPic() {
        return uploadPic;
    }

    public void setUploadPic(boolean uploadPic) {
        this.uploadPic = uploadPic;
    }

    /**
     * Starts as "1", one of the few text fields with a non-empty preset.
     */
    private String takemachpo = "1";

    public String getTakemachpo() {
        return takemachpo;
    }

    public void setTakemachpo(String takemachpo) {
        this.takemachpo = takemachpo;
    }

    private String txtremark = "";
    /**
     * catekey and showqrfee below start empty and are changed only through their setters or by
     * reflection.
     */
    private String catekey = "";

    public String getCatekey() {
        return catekey;
    }

    public void setCatekey(String catekey) {
        this.catekey = catekey;
    }

    private String showqrfee = "";

    public String getShowqrfee() {
        return showqrfee;
    }

    public void setShowqrfee(String showqrfee) {
        this.showqrfee = showqrfee;
    }

    //	借记卡费率
    private String qj_tbRate = "";
    /**
     * The qj_ fields form a second set parallel to tbRate, tbCappedFee, tbCRate and the four QR
     * fee fields. Each starts as "" and is stored independently, so setting one set never changes
     * the other.
     */
    private String qj_tbCappedFee = "";
    private String qj_tbCRate = "";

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

    /**
     * Accessor for qj_unionpayupfee; that field and the other three qj_ QR rate fields are
     * declared at the end of the class.
     */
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

    //	银联上扫费率
    private String qj_unionpayupfee = "";
    //	银联下扫费率
    private String qj_unionpaydownfee = "";
    //	支付宝费率
    private String qj_alipayfee = "";
    //	微信费率
    private String qj_wxpayfee = "";
}
