/*
 * Generic server reply carrying a success flag, a message to show, and a code.
 */
package com.telladex.module_personal;

public class Resps {
    public Boolean status;
    public String msg;
    public Integer code;
}
