/*
 * Single location callback that also adds the location's address to the result.
 */
package com.dorrobex.uzamaplbs;

import com.amap.api.location.AMapLocation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单次定位并返回地址：在单次定位结果上追加 address。
 */
public class SingleAddressLocListener extends SingleLocationListener {

    @Override
    protected void putExtra(JSONObject callbackRet, AMapLocation aMapLocation) throws JSONException {
        // Called only when status is true, so failed results carry no address.
        callbackRet.put("address", aMapLocation.getAddress());
    }
}
