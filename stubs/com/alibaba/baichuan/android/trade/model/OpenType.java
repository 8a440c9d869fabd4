// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry; a trade and payment service).
package com.alibaba.baichuan.android.trade.model;

/** Auto lets the SDK choose (here the browser); Native asks for the Taobao app. */
public enum OpenType {
    Auto, Native
}
