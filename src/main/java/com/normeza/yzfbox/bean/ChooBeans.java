/*
 * A tip string plus a list of ListDTO entries; check is the one int field and defaults to 0, while
 * the rest are nullable strings.
 */
package com.normeza.yzfbox.bean;

import java.util.List;

public class ChooBeans {
    public String tip;

    public List<ListDTO> list;

    public static class ListDTO {
        public String merchant;
        public String number;
        public int check;
        public String name;
        public String icon;
    }
}
