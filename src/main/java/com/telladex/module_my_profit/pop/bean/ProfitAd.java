/*
 * Data holder whose list field groups two DoData lists, h1 and h2.
 */
package com.telladex.module_my_profit.pop.bean;

import com.telladex.lib_net.DoData;

import java.util.ArrayList;

public class ProfitAd {
    public Lis list;

    public static class Lis {
        public ArrayList<DoData> h1;
        public ArrayList<DoData> h2;
    }
}
