// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry; a trade and payment service).
package com.alibaba.baichuan.trade.biz.context;

/** The outcome of a paid trade; payResult names what was paid. */
public class AlibcTradeResult {
    public String payResult;
}
