/*
 * bank_card_type is an int that defaults to 0; the other three fields are strings that default to
 * null.
 */
package com.normeza.yzfbox.bean;

public class MyRego {
    public String bank_card_number;
    public String bank_name;
    public int bank_card_type;
    public String valid_date;
}
