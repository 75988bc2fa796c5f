/*
 * Generic response envelope holding an int code, a message string and a payload of type T.
 */
package com.normeza.yzfbox.base;

public class BaseData<T> {
    public int code;
    public String msg;
    public T data;
}
