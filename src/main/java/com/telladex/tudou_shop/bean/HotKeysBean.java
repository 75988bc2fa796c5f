/*
 * Holds the hot search keyword list. Each HotkeyBean carries keyword text, ids, a type and val
 * pair, platform, display color and nested OtherData.
 */
package com.telladex.tudou_shop.bean;

import java.util.List;

public class HotKeysBean extends ResponseBean {
    public List<HotkeyBean> hotkey;

    public static class HotkeyBean {
        public String keywords;
        public String list_id;
        public String search_id;
        public String type;
        public String val;
        public String shareid;
        public String platform;
        public OtherData other;

        public String color;
    }
}
