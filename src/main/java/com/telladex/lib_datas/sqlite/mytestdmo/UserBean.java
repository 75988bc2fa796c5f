/*
 * Holds one user's profile, identity, device, merchant and session values as public fields, each
 * with a getter and a setter. DaoSession registers this class as the entity of UserBeanDao. The
 * empty constructor leaves object fields null and numbers at 0. The full constructor sets each
 * field from the argument of the same name, in declaration order.
 */
package com.telladex.lib_datas.sqlite.mytestdmo;

public class UserBean {
    /**
     * id is a boxed Long, so it starts null with the empty constructor, and unboxing it to long
     * before assignment throws NullPointerException.
     */
    public Long id;
    public String realName;
    public String gender;
    public String nickname;
    public String region;
    public String phone;
    public String idCardNumber;
    public String idCardPic;
    public String idCardPicByHand;
    public String password;
    public String email;
    public String registerTime;
    public String latestLoginTime;
    /**
     * loginTimes is a primitive long that starts at 0, so unlike id it can never be null.
     */
    public long loginTimes;
    public String avatar;
    public String receiveAddress;
    public String phoneBrand;
    public String phoneModel;
    public String buildLevel;
    public String buildVersion;
    public String deviceId;
    /**
     * deviceWidth and deviceHeight are strings, so a numeric size must be parsed before any
     * arithmetic.
     */
    public String deviceWidth;
    public String deviceHeight;
    public String deviceInfo;
    /**
     * OperatorType alone starts with a capital letter. Its accessors are getOperatorType and
     * setOperatorType, so a search by field name and a search by accessor name match different
     * text.
     */
    public String OperatorType;
    /**
     * isBigPosSuccessStatus is an int despite its is- prefix, so it holds any number and starts at
     * 0. Read it with getIsBigPosSuccessStatus, since there is no boolean-style getter.
     */
    public int isBigPosSuccessStatus;
    public String merchantName;
    public String merchantOther;
    public String voucher;
    public String apptype;
    public String uuid;
    public String token;

    /**
     * Leaves every field at its default so values can be filled one at a time through the setters.
     */
    public UserBean() {
    }

    /**
     * Takes 32 arguments, 29 of them String, in field declaration order. Swapped String arguments
     * still compile, so a caller must match positions exactly. For example, passing phone in
     * realName's slot stores the phone number under realName.
     */
    public UserBean(Long id, String realName, String gender, String nickname, String region, String phone, String idCardNumber, String idCardPic, String idCardPicByHand, String password, String email, String registerTime, String latestLoginTime, long loginTimes, String avatar, String receiveAddress, String phoneBrand, String phoneModel, String buildLevel, String buildVersion, String deviceId, String deviceWidth, String deviceHeight, String deviceInfo, String OperatorType, int isBigPosSuccessStatus, String merchantName, String merchantOther, String voucher, String apptype, String uuid, String token) {
        this.id = id;
        this.realName = realName;
        this.gender = gender;
        this.nickname = nickname;
        this.region = region;
        this.phone = phone;
        this.idCardNumber = idCardNumber;
        this.idCardPic = idCardPic;
        this.idCardPicByHand = idCardPicByHand;
        this.password = password;
        this.email = email;
        this.registerTime = registerTime;
        this.latestLoginTime = latestLoginTime;
        // loginTimes is the 14th argument, a long, so an int passed here widens without notice.
        this.loginTimes = loginTimes;
        this.avatar = avatar;
        this.receiveAddress = receiveAddress;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.buildLevel = buildLevel;
        this.buildVersion = buildVersion;
        this.deviceId = deviceId;
        this.deviceWidth = deviceWidth;
        this.deviceHeight = deviceHeight;
        this.deviceInfo = deviceInfo;
        // OperatorType is the 25th argument, and this line assigns the field whose name it shares.
        this.OperatorType = OperatorType;
        // isBigPosSuccessStatus is the only int argument, 26th in order, so a String or long
        // placed here fails to compile.
        this.isBigPosSuccessStatus = isBigPosSuccessStatus;
        this.merchantName = merchantName;
        this.merchantOther = merchantOther;
        this.voucher = voucher;
        this.apptype = apptype;
        this.uuid = uuid;
        this.token = token;
    }

    /**
     * Returns the boxed id as stored, null included.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which returns id to the state the empty constructor leaves it in.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getIdCardPic() {
        return idCardPic;
    }

    public void setIdCardPic(String idCardPic) {
        this.idCardPic = idCardPic;
    }

    public String getIdCardPicByHand() {
        return idCardPicByHand;
    }

    public void setIdCardPicByHand(String idCardPicByHand) {
        this.idCardPicByHand = idCardPicByHand;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getLatestLoginTime() {
        return latestLoginTime;
    }

    public void setLatestLoginTime(String latestLoginTime) {
        this.latestLoginTime = latestLoginTime;
    }

    /**
     * Returns the primitive count, 0 when never set.
     */
    public long getLoginTimes() {
        return loginTimes;
    }

    /**
     * No bounds check is made, so a negative or decreasing count is kept as given.
     */
    public void setLoginTimes(long loginTimes) {
        this.loginTimes = loginTimes;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getBuildLevel() {
        return buildLevel;
    }

    public void setBuildLevel(String buildLevel) {
        this.buildLevel = buildLevel;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceWidth() {
        return deviceWidth;
    }

    public void setDeviceWidth(String deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public String getDeviceHeight() {
        return deviceHeight;
    }

    public void setDeviceHeight(String deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getOperatorType() {
        return OperatorType;
    }

    public void setOperatorType(String OperatorType) {
        this.OperatorType = OperatorType;
    }

    /**
     * Returns 0 when never set, the same value as an explicit 0.
     */
    public int getIsBigPosSuccessStatus() {
        return isBigPosSuccessStatus;
    }

    /**
     * Any int is accepted; nothing here limits the range.
     */
    public void setIsBigPosSuccessStatus(int isBigPosSuccessStatus) {
        this.isBigPosSuccessStatus = isBigPosSuccessStatus;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantOther() {
        return merchantOther;
    }

    public void setMerchantOther(String merchantOther) {
        this.merchantOther = merchantOther;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
