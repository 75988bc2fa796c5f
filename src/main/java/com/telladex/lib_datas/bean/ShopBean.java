package com.telladex.lib_datas.bean;

import java.util.List;

/**
 * Reply of Goods/GetGoods2020: the goods on sale for one platform (1 money, 2 points).
 */
public class ShopBean {
    public List<ShopData> list;
}
