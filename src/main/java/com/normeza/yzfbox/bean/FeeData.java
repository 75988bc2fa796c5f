/*
 * Nests one FeeBean, holding fee and sfee strings, under the fee field.
 */
package com.normeza.yzfbox.bean;

public class FeeData {

    public FeeBean fee;

    public static class FeeBean {
        public String fee;
        public String sfee;
    }
}
