package com.dorrobex.scrollview.britezo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * The RecyclerView of the paged video list.
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * This is the only constructor, and it takes no AttributeSet, so the view cannot be inflated
     * from XML.
     */
    public BetterRecyclerView(Context context) {
        super(context);
    }
}
