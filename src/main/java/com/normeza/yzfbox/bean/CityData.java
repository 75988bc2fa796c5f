/*
 * Three-level region tree: CityData's district list holds DistrictBean nodes, whose own district
 * list holds ThreeBean leaves with no children. Numbers are boxed Integers, so a missing code or
 * type stays null instead of 0.
 */
package com.normeza.yzfbox.bean;

import java.util.List;

public class CityData {
    public Integer code;
    public Integer parentCode;
    public String fullName;
    public Integer type;

    public List<DistrictBean> district;


    public static class DistrictBean {
        public Integer code;
        public Integer parentCode;
        public String fullName;
        public Integer type;
        public List<ThreeBean> district;

    }

    public static class ThreeBean {

        public Integer code;
        public Integer parentCode;
        public String fullName;
        public Integer type;
    }

}
