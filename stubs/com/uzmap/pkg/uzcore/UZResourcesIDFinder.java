// Stand-in for the APICloud engine (a host program no registry serves): resource lookup by name.
package com.uzmap.pkg.uzcore;

public class UZResourcesIDFinder {

    public static int getResDrawableID(String name) {
        return UZCoreUtil.sAppContext.getResources().getIdentifier(name, "drawable",
                UZCoreUtil.sAppContext.getPackageName());
    }
}
