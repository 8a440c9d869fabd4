// Stand-in for the APICloud engine (a host program no registry serves): the base of every module.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * The engine creates a module with the page's web view and calls its jsmethod_ methods. The
 * page's window is the RelativeLayout that holds the web view.
 */
public class UZModule {
    protected Context mContext;
    private final UZWebView mWebView;
    private ResultFragment mResults;

    public UZModule(UZWebView webView) {
        mWebView = webView;
        mContext = webView.getContext();
    }

    public Context context() {
        return mContext;
    }

    public Activity activity() {
        return (Activity) mContext;
    }

    public Activity getContext() {
        return activity();
    }

    public String makeRealPath(String path) {
        return UZModuleContext.realPath(path);
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        ((ViewGroup) mWebView.getParent()).addView(view, params);
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed) {
        insertViewToCurWindow(view, params);
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed,
                                      boolean scrollWithPage) {
        insertViewToCurWindow(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void runOnUiThreadDelay(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    /** Started from a headless fragment of the page Activity, which hands the result on. */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (mResults == null) {
            mResults = new ResultFragment();
            mResults.module = this;
            activity().getFragmentManager().beginTransaction().add(mResults, null).commitNow();
        }
        mResults.startActivityForResult(intent, requestCode);
    }

    /** The engine hands the page Activity's results for this module's requests here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Receives the results of one module's requests, whatever Activity the page runs in. */
    public static class ResultFragment extends Fragment {
        UZModule module;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (module != null) {
                module.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** The engine calls this when the page closes. */
    protected void onClean() {
    }
}
