/*
 * Data holder with one public field, list, whose nested Lis groups DoData lists under banner,
 * mbanner, menu, three module keys and tip.
 */
package com.telladex.module_my_profit.pop.bean;

import com.telladex.lib_net.DoData;

import java.util.ArrayList;

public class HomeData {
    public Lis list;

    public static class Lis {
        public ArrayList<DoData> banner;
        public ArrayList<DoData> mbanner;
        public ArrayList<DoData> menu;
        public ArrayList<DoData> module_1,module_2,module_3;
        public ArrayList<DoData> tip;
    }

}
