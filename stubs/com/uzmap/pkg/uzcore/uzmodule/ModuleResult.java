// Stand-in for the APICloud engine (a host program no registry serves): a _sync method's result.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class ModuleResult {
    private final JSONObject mResult;

    public ModuleResult(JSONObject result) {
        mResult = result;
    }

    @Override
    public String toString() {
        return String.valueOf(mResult);
    }
}
