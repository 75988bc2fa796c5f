package com.telladex.tudou_shop.bean;

/**
 * Answer of Share.Infos; its callers read nothing of it.
 */
public class ShareData {
}
