/*
 * Lists the delivery addresses. Each ListBean carries an id, consignee, mobile, address text, an
 * isdefault flag and the region split into province, city and district.
 */
package com.telladex.lib_datas.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Address/GetList: the user's delivery addresses.
 */
public class OrderAddressBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable lets one address be placed in an Intent extra or Bundle and rebuilt on the
     * other side. Every field is a String, so the whole entry serializes.
     */
    public static class ListBean implements Serializable {
        private String address_id;
        private String consignee;
        private String mobile;
        private String address;
        /**
         * isdefault is a string, so test it by string comparison rather than as a boolean.
         */
        private String isdefault;
        /**
         * province, city and district are public and have no getters, unlike the private fields
         * above.
         */
        public String province;
        public String city;
        public String district;

        public String getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getIsdefault() {
            return isdefault;
        }
    }
}
