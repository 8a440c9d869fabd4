/*
 * Location listener that turns one AMap result into a JSON reply for the waiting module context,
 * then stays disarmed until setCallBack is called again.
 */
package com.dorrobex.uzamaplbs;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单次定位回调：结果只回给当前的 callBack 一次，callBack 为空时丢弃。
 */
public class SingleLocationListener implements AMapLocationListener {
    private UZModuleContext callBack;

    public void setCallBack(UZModuleContext callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Taking a local copy and then clearing the field makes any further updates return early
        // until a new callBack is set.
        UZModuleContext moduleContext = callBack;
        if (moduleContext == null) {
            return;
        }
        callBack = null;
        try {
            JSONObject callbackRet = UzAMapLBS.locationResult(aMapLocation);
            // Extras are added only to successful results. A JSONException here or in putExtra
            // skips the reply, and the callBack stays cleared.
            if (callbackRet.getBoolean("status")) {
                putExtra(callbackRet, aMapLocation);
            }
            moduleContext.success(callbackRet, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 子类在成功结果中追加字段
     */
    protected void putExtra(JSONObject callbackRet, AMapLocation aMapLocation) throws JSONException {
    }
}
