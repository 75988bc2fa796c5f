/*
 * Declares a bank type with no fields or methods of its own.
 */
package com.solrevex.indexbar.bank;

public class BankBean {
}
