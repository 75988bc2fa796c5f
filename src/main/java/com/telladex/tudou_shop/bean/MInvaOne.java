/*
 * Invite summary with totals, valid count, award amount, periods, url and an image list.
 */
package com.telladex.tudou_shop.bean;

import java.util.List;

public class MInvaOne {

    public String totalsum;
    public String periods;
    public List<String> imgs;
    public String validsum;
    public String awardamount;
    public String url;
}
