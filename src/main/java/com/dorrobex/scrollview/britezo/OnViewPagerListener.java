package com.dorrobex.scrollview.britezo;

import android.view.View;

/**
 * Told by PagerLayoutManager of its pages.
 */
public interface OnViewPagerListener {

    /** The first page is laid out. */
    void onInitComplete(View view);

    /** A page left the screen; isNext when the list moved on to a later page. */
    void onPageRelease(boolean isNext, int position, View view);

    /** A scroll settled on a page; isBottom when it is the last one. */
    void onPageSelected(int position, boolean isBottom, View view);
}
