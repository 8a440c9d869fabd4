// Stand-in for the APICloud engine (a host program no registry serves): what holds a page's views.
package com.uzmap.pkg.uzcore;

import android.view.View;

public interface ViewHost {

    /** The page's view of that name (its tag), or null. */
    View findView(String name);
}
