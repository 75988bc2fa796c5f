/*
 * Single-field holder for a bank name string, null until assigned.
 */
package com.normeza.yzfbox.bean;

public class BankNa {
    public String bankname;
}
