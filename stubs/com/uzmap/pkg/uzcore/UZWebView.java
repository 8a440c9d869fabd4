// Stand-in for the APICloud engine (a host program no registry serves): the page's web view.
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

/**
 * The web view of a page. Its Activity is the page's window; the host puts it in a
 * RelativeLayout, where modules insert their views above it. Its views are found by their tag.
 */
public class UZWebView extends WebView implements ViewHost {

    public UZWebView(Context context) {
        super(context);
        UZCoreUtil.sAppContext = context.getApplicationContext();
    }

    @Override
    public View findView(String name) {
        return getRootView().findViewWithTag(name);
    }
}
