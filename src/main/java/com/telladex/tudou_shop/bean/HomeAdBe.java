/*
 * Holds the list of HomeAd entries in the alerts field.
 */
package com.telladex.tudou_shop.bean;

import java.util.ArrayList;

public class HomeAdBe {
    public ArrayList<HomeAd> alerts;
}
