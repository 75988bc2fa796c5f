package com.telladex.tudou_shop.bean;

/**
 * Answer of Shopinfo.info; its callers read nothing of it.
 */
public class ShopBean2 {
}
