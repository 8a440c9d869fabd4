/*
 * Linear layout manager that snaps one item per page through a PagerSnapHelper and reports pages
 * to its OnViewPagerListener. Attaching hooks up the snap helper and a child-detach listener. The
 * first layout with children reports the initial page, each return to idle reports the snapped
 * page, and each detached child is reported as released.
 */
package com.dorrobex.scrollview.britezo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager that pages one item at a time and tells its OnViewPagerListener of the
 * first page, of each page a scroll settles on, and of each page that leaves.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * Set at the first report, so onInitComplete fires once per manager.
     */
    private boolean mInitReported;
    /**
     * Last dy passed to scrollVerticallyBy. Only vertical scrolls update it, and its starting
     * value 0 counts as next.
     */
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mChildListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view), view);
            }
        }
    };

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Re-attaching to the same RecyclerView skips setup, so the snap helper and child listener
        // are not added twice.
        if (mRecyclerView != view) {
            mRecyclerView = view;
            mPagerSnapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(mChildListener);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (!mInitReported && mOnViewPagerListener != null && getChildCount() > 0) {
            mInitReported = true;
            // Prefer the snapped view, and fall back to the first child when the snap helper finds
            // none.
            View current = mPagerSnapHelper.findSnapView(this);
            mOnViewPagerListener.onInitComplete(current != null ? current : getChildAt(0));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View current = mPagerSnapHelper.findSnapView(this);
            if (current != null) {
                int position = getPosition(current);
                // With 5 items, settling on position 4 gives isBottom true. Each idle reports
                // again, even when it is the same page.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, current);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
