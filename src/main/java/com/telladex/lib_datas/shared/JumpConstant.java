/*
 * Builds each screen's action string by joining PREFIX with a lowercase suffix, e.g.
 * GET_ACTIVITY_LOGIN() gives cloudpay_activity_login. The result must equal the declared action
 * character for character. Because PREFIX is a compile-time constant, each body is a constant
 * expression and returns the same interned string on every call.
 */
package com.telladex.lib_datas.shared;

/**
 * Intent actions of the app's screens; each target screen declares its action in the manifest.
 */
public class JumpConstant {
    /**
     * Every action below shares this prefix, so changing it changes all of them at once and each
     * declaration must change with it.
     */
    private static final String PREFIX = "cloudpay_activity_";

    public static String GET_ACTIVITY_ADDRESS_MANAGE() {
        return PREFIX + "address_manage";
    }

    public static String GET_ACTIVITY_ADD_SETTLEMENT() {
        return PREFIX + "add_settlement";
    }

    /**
     * This suffix is bigpos with no underscore, while the other two big-pos screens use
     * big_pos_query_my and start_big_pos.
     */
    public static String GET_ACTIVITY_BIGPOS() {
        return PREFIX + "bigpos";
    }

    public static String GET_ACTIVITY_BIG_POS_QUERY_MY() {
        return PREFIX + "big_pos_query_my";
    }

    public static String GET_ACTIVITY_CHOOSE_POS() {
        return PREFIX + "choose_pos";
    }

    /**
     * Method names mix case, but every returned suffix is lowercase, e.g. GET_ACTIVITY_Daikuan()
     * gives cloudpay_activity_daikuan. Action matching is case-sensitive, so keep the value's case
     * as it is.
     */
    public static String GET_ACTIVITY_Daikuan() {
        return PREFIX + "daikuan";
    }

    public static String GET_ACTIVITY_FEEDBACK() {
        return PREFIX + "feedback";
    }

    public static String GET_ACTIVITY_IDCARD_AND_FACE() {
        return PREFIX + "idcard_and_face";
    }

    public static String GET_ACTIVITY_LOGIN() {
        return PREFIX + "login";
    }

    public static String GET_ACTIVITY_MACHINESEND() {
        return PREFIX + "machinesend";
    }

    /**
     * The method name reads MIAN, but the value ends in main, so searching the declarations for
     * the method name's spelling finds nothing.
     */
    public static String GET_ACTIVITY_MIAN() {
        return PREFIX + "main";
    }

    /**
     * msg is a prefix of msg_list, so matching actions by startsWith instead of equals would
     * confuse the two screens. The same holds for my_profit and my_profit_old, poster_shared and
     * poster_shared2, and daili_shouyi_chart and its _single form.
     */
    public static String GET_ACTIVITY_MSG() {
        return PREFIX + "msg";
    }

    public static String GET_ACTIVITY_MSG_LIST() {
        return PREFIX + "msg_list";
    }

    public static String GET_ACTIVITY_MY_INFO() {
        return PREFIX + "my_info";
    }

    public static String GET_ACTIVITY_MY_MANAGER() {
        return PREFIX + "my_manager";
    }

    public static String GET_ACTIVITY_MY_PROFIT() {
        return PREFIX + "my_profit";
    }

    /**
     * Differs from GET_ACTIVITY_MY_PROFIT() only by the _old suffix. Both actions exist, so each
     * needs its own declaration.
     */
    public static String GET_ACTIVITY_MY_PROFIT_Old() {
        return PREFIX + "my_profit_old";
    }

    public static String GET_ACTIVITY_Myinvate() {
        return PREFIX + "myinvate";
    }

    /**
     * Returns order_historynew as one word, with no underscore before new.
     */
    public static String GET_ACTIVITY_ORDER_HISTORYNew() {
        return PREFIX + "order_historynew";
    }

    public static String GET_ACTIVITY_ORDER_Pay() {
        return PREFIX + "order_pay";
    }

    public static String GET_ACTIVITY_PERSONAL_INFO() {
        return PREFIX + "personal_info";
    }

    public static String GET_ACTIVITY_POSTER_SHARED() {
        return PREFIX + "poster_shared";
    }

    /**
     * Ends in poster_shared2, and the digit is part of the action.
     */
    public static String GET_ACTIVITY_POSTER_SHARED2() {
        return PREFIX + "poster_shared2";
    }

    public static String GET_ACTIVITY_PRODUCT_INTRO() {
        return PREFIX + "product_intro";
    }

    public static String GET_ACTIVITY_PRODUCT_QUERY() {
        return PREFIX + "product_query";
    }

    public static String GET_ACTIVITY_PSW_MANAGE() {
        return PREFIX + "psw_manage";
    }

    public static String GET_ACTIVITY_PURCHASE_MACHINE() {
        return PREFIX + "purchase_machine";
    }

    public static String GET_ACTIVITY_Realname() {
        return PREFIX + "realname";
    }

    public static String GET_ACTIVITY_SCAN_CHOOSE() {
        return PREFIX + "scan_choose";
    }

    public static String GET_ACTIVITY_SHOW_SETTLE_INFO() {
        return PREFIX + "show_settle_info";
    }

    public static String GET_ACTIVITY_START_BIG_POS() {
        return PREFIX + "start_big_pos";
    }

    public static String GET_ACTIVITY_SUB_BANK_LIST() {
        return PREFIX + "sub_bank_list";
    }

    public static String GET_ACTIVITY_Score_my() {
        return PREFIX + "score_my";
    }

    public static String GET_ACTIVITY_Tixian() {
        return PREFIX + "tixian";
    }

    public static String GET_ACTIVITY_agentlist() {
        return PREFIX + "agentlist";
    }

    public static String GET_ACTIVITY_bank_bind() {
        return PREFIX + "bank_bind";
    }

    public static String GET_ACTIVITY_daili_managers() {
        return PREFIX + "daili_managers";
    }

    public static String GET_ACTIVITY_daili_shouyi_chart() {
        return PREFIX + "daili_shouyi_chart";
    }

    /**
     * Adds _single to the chart action above, making it a separate screen's action.
     */
    public static String GET_ACTIVITY_daili_shouyi_chart_single() {
        return PREFIX + "daili_shouyi_chart_single";
    }

    public static String GET_ACTIVITY_exit_phone() {
        return PREFIX + "exit_phone";
    }

    public static String GET_ACTIVITY_findmachines() {
        return PREFIX + "findmachines";
    }

    public static String GET_ACTIVITY_kaihu() {
        return PREFIX + "kaihu";
    }

    /**
     * machine_use_count and machine_use_sort share a stem, and only the last word tells them
     * apart.
     */
    public static String GET_ACTIVITY_machine_use_count() {
        return PREFIX + "machine_use_count";
    }

    public static String GET_ACTIVITY_machine_use_sort() {
        return PREFIX + "machine_use_sort";
    }

    public static String GET_ACTIVITY_machinefeilv() {
        return PREFIX + "machinefeilv";
    }

    public static String GET_ACTIVITY_machinelook() {
        return PREFIX + "machinelook";
    }

    public static String GET_ACTIVITY_myfans() {
        return PREFIX + "myfans";
    }

    public static String GET_ACTIVITY_openboxone() {
        return PREFIX + "openboxone";
    }

    public static String GET_ACTIVITY_openchoose() {
        return PREFIX + "openchoose";
    }

    /**
     * openmyshoplist and openshoplist differ only by my, and shoplist is a third, separate action.
     */
    public static String GET_ACTIVITY_openmyshoplist() {
        return PREFIX + "openmyshoplist";
    }

    public static String GET_ACTIVITY_openshoplist() {
        return PREFIX + "openshoplist";
    }

    public static String GET_ACTIVITY_policylist() {
        return PREFIX + "policylist";
    }

    public static String GET_ACTIVITY_record_machines() {
        return PREFIX + "record_machines";
    }

    public static String GET_ACTIVITY_score_to_money() {
        return PREFIX + "score_to_money";
    }

    public static String GET_ACTIVITY_shoplist() {
        return PREFIX + "shoplist";
    }

    public static String GET_ACTIVITY_today_earn() {
        return PREFIX + "today_earn";
    }

    public static String GET_ACTIVITY_update() {
        return PREFIX + "update";
    }
}
