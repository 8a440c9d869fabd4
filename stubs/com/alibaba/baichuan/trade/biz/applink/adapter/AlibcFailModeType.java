// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry; a trade and payment service).
package com.alibaba.baichuan.trade.biz.applink.adapter;

/** What to do when the Taobao app can't take a page: JumpH5 shows it in the browser. */
public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
