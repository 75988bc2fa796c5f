/*
 * Wraps a TokenBe in its data field, with no other state.
 */
package com.telladex.tudou_shop.bean;

public class TokenData {
    public TokenBe data;
}
