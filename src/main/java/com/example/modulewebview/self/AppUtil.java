/*
 * Static helpers: checkApkExist asks the PackageManager whether a package is known and encodes the
 * answer as 1 or 2, and jsonToHashMap flattens a JSON object into string pairs for request
 * headers.
 */
package com.example.modulewebview.self;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AppUtil {

    /**
     * 检测该包名所对应的应用程序是否存在
     *
     * @param packageName 包的名字
     * @return 存在为1, 否则为2
     */
    public static int checkApkExist(Context context, String packageName) {
        // Empty or null names count as absent without a lookup.
        if (TextUtils.isEmpty(packageName))
            return 2;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 2;
        }
    }

    public static Map<String, String> jsonToHashMap(JSONObject jsonMsg) {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> keys = jsonMsg.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns numbers and booleans into text; for example, {"a":1} gives a mapped
            // to "1".
            map.put(key, jsonMsg.optString(key));
        }
        return map;
    }
}
