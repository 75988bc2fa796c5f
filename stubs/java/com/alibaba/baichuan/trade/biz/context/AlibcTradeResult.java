// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): only the members this app calls; trade is not available.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
