// Stand-in for the APICloud engine (a host program no registry serves): the page's web view.
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view of a page. Its Activity is the page's window; the host puts it in a
 * RelativeLayout, where modules insert their views above it.
 */
public class UZWebView extends WebView {

    public UZWebView(Context context) {
        super(context);
        UZCoreUtil.sAppContext = context.getApplicationContext();
    }
}
