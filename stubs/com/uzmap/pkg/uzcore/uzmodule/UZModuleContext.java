// Stand-in for the APICloud engine (a host program no registry serves): one call from a page's script.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZCoreUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of a call, and the way back to the page: every success or error is recorded in
 * order in {@link #callbacks}, where the host delivers it from.
 */
public class UZModuleContext {

    /** One callback to the page: ret, err and the engine's delete flag as the module gave them. */
    public static final class Callback {
        public final boolean success;
        public final JSONObject ret;
        public final JSONObject err;
        public final boolean delete;

        Callback(boolean success, JSONObject ret, JSONObject err, boolean delete) {
            this.success = success;
            this.ret = ret;
            this.err = err;
            this.delete = delete;
        }

        @Override
        public String toString() {
            return (success ? "success " : "error ") + ret + (success ? "" : " " + err) + " " + delete;
        }
    }

    public final List<Callback> callbacks = new ArrayList<Callback>();
    private final JSONObject mParams;

    public UZModuleContext(JSONObject params) {
        mParams = params == null ? new JSONObject() : params;
    }

    public JSONObject get() {
        return mParams;
    }

    public boolean isNull(String name) {
        return mParams.isNull(name);
    }

    public String optString(String name) {
        return mParams.optString(name);
    }

    public String optString(String name, String fallback) {
        return mParams.optString(name, fallback);
    }

    public int optInt(String name) {
        return mParams.optInt(name);
    }

    public int optInt(String name, int fallback) {
        return mParams.optInt(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return mParams.optBoolean(name, fallback);
    }

    public JSONObject optJSONObject(String name) {
        return mParams.optJSONObject(name);
    }

    public JSONArray optJSONArray(String name) {
        return mParams.optJSONArray(name);
    }

    public String makeRealPath(String path) {
        return realPath(path);
    }

    public void success(JSONObject ret, boolean delete) {
        callbacks.add(new Callback(true, ret, null, delete));
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        callbacks.add(new Callback(false, ret, err, delete));
    }

    public void error(JSONObject err) {
        error(null, err, true);
    }

    /** fs://, cache:// and widget:// name the app's own folders; other paths stay as they are. */
    static String realPath(String path) {
        Context app = UZCoreUtil.appContext();
        if (path == null) {
            return null;
        } else if (path.startsWith("fs://")) {
            return app.getFilesDir().getPath() + "/fs/" + path.substring(5);
        } else if (path.startsWith("cache://")) {
            return app.getCacheDir().getPath() + "/" + path.substring(8);
        } else if (path.startsWith("widget://")) {
            return app.getFilesDir().getPath() + "/widget/" + path.substring(9);
        }
        return path;
    }
}
