package com.dorrobex.uzamaplbs;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.uzmap.pkg.uzcore.UZCoreUtil;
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
        UZModuleContext moduleContext = callBack;
        if (moduleContext == null) {
            return;
        }
        callBack = null;
        JSONObject callbackRet = new JSONObject();
        try {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                callbackRet.put("status", true);
                callbackRet.put("lon", aMapLocation.getLongitude());
                callbackRet.put("lat", aMapLocation.getLatitude());
                callbackRet.put("altitude", aMapLocation.getAltitude());
                callbackRet.put("speed", aMapLocation.getSpeed());
                callbackRet.put("bearing", aMapLocation.getBearing());
                callbackRet.put("time", UZCoreUtil.formatDate(aMapLocation.getTime()));
                putExtra(callbackRet, aMapLocation);
            } else {
                callbackRet.put("status", false);
                if (aMapLocation != null) {
                    callbackRet.put("msg", aMapLocation.getErrorInfo() + "--"
                            + aMapLocation.getErrorCode() + "--" + aMapLocation.getLocationDetail());
                }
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
