package com.melneria.agentlibrary.utils;

import java.math.BigDecimal;

/** Exact decimal sums of the texts of two numbers. */
public class Arith {
    public static String add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    public static String reduce(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toPlainString();
    }
}
