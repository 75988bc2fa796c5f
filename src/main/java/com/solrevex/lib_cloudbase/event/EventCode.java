/*
 * Int codes that tag events sent through BusEvent; DEFAULT's 0 matches the code the send overloads
 * use when the caller gives none. The values are plain labels with no arithmetic meaning in this
 * code, so only their uniqueness matters.
 */
package com.solrevex.lib_cloudbase.event;

/**
 * 事件code
 * <p>
 * 初始化编码 0
 */

public final class EventCode {

    public static final int DEFAULT = 0;//初始化和默认code


    /**
     * Every value in this class differs from every other one, so a new code must not reuse any of
     * them, DEFAULT's 0 included, or two kinds of event would carry the same tag.
     */
    public static final int ORDER = 87748777;//跳转到订单页面

    public static final int REFRESH = 876787;//刷新页面

    public static final int WITHDRAW_RESULT = 66468573;

    public static final int WITHDRAW_RESULT2 = 66468574;//跳转提现结果页面

    public static final int ADDBANKCARD = 66665;//银行卡

    public static final int WITHDRAW = 680458820;//提现成功,余额刷新

    public static final int REDUCE = 9897541;//订单-1

    public static final int ADD = 9897543;//订单+1

    public static final int SHOW_SETTLE = 87854;//显示结算信息

    public static final int CARD_BIZTOKEN = 8888;//身份证信息

    public static final int FACESIGN = 555554;//人脸信息

    public static final int BANK_TYPE = 48574;//银行类型

    public static final int BANK_LIST = 746567;//银行卡列表


    public static final int SETTLE_INFO = 45544454;//进件成功

    public static final int HEAD_IMG = 54554543;//图片选择


    public static final int SHOW_PIC = 6565644;//自拍页面的照片

    public static final int JumpViewPager = 34324434;//跳转到指定位置的ViewPager

    public static final int A = 1118481;
    public static final int B = 2236962;
    public static final int C = 3355443;
    public static final int D = 4473924;

    public static final int FROM_HISTROY = 7567465;

    public static final int SQLITE_DATA = 880208820;//提现界面数据

    public static final int ADDRESS = 988009;//地址

    public static final int EDITADDR = 4536453;//编辑地址


}
