/*
 * Top-level wrapper that places a HomeAdBe in its data field.
 */
package com.telladex.tudou_shop.bean;

public class HomeAdDaTA {
    public HomeAdBe data;
}
