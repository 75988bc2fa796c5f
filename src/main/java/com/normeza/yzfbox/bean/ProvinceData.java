/*
 * Envelope whose encryptData is a typed DataBean wrapping a CityData list, whereas in
 * BaseDataString encryptData is a string.
 */
package com.normeza.yzfbox.bean;

import java.util.List;

public class ProvinceData {

    public String code;

    public String msg;

    public ProvinceData.DataBean encryptData;

    public static class DataBean {
        public List<CityData> list;
    }
}
