package com.normeza.yzfbox.base;

/**
 * A concrete subclass lets a plain Class object carry the String payload type.
 */
public class BaseStringData extends BaseData<String>{//这里的String为数据类型 T data 改为了 String data

}
