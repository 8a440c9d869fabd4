/*
 * Exposes AMap location to JavaScript calls from a web view. updateLocationPrivacy passes consent
 * flags to MapsInitializer, configManager creates the location client and one option object, and
 * the single-fix and continuous methods change that option and swap the listener before starting.
 * The client and option are shared by all requests, so a setting one call makes stays for later
 * calls unless another call overwrites it. The location methods do nothing until configManager has
 * created the client. Continuous updates come back through onLocationChanged and are sent to the
 * context saved by startLocation.
 */
package com.dorrobex.uzamaplbs;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UzAMapLBS extends UZModule implements AMapLocationListener {

    public UzAMapLBS(UZWebView webView) {
        super(webView);
    }

    /**
     * Created by configManager and destroyed by onClean or by the next configManager; every
     * location method checks it for null.
     */
    private  AMapLocationClient mLocationClient;
    /**
     * The single option object that each request changes and reapplies with setLocationOption, so
     * settings such as needAddress or the mode carry over from one call to the next.
     */
    private  AMapLocationClientOption mLocationOption;
    private SingleLocationListener mSingleLocationListener;
    private SingleAddressLocListener mSingleAddressLocListener;
    /**
     * Where continuous updates are sent; startLocation sets it and stopUpdatingLocation clears it.
     */
    private UZModuleContext mModuleContext;

    public void jsmethod_updateLocationPrivacy(UZModuleContext moduleContext) {
        // Missing keys fall back to the agreeing values, so a call with no parameters reports the
        // privacy text as shown, contained and agreed. Any other string, such as "notAgree", gives
        // false.
        String privacyAgree = moduleContext.optString("privacyAgree","didAgree");
        String privacyShow = moduleContext.optString("privacyShow","didShow");
        String containStatus = moduleContext.optString("containStatus","didContain");
        boolean isAgree = privacyAgree.equals("didAgree");
        boolean isShow = privacyShow.equals("didShow");
        boolean isContain = containStatus.equals("didContain");
        LogUtil.logd("[updateLocationPrivacy] "+isAgree+";"+isContain+";"+isShow);
        MapsInitializer.updatePrivacyShow(context(),isContain,isShow);
        MapsInitializer.updatePrivacyAgree(context(),isAgree);
    }

    public void jsmethod_configManager(final UZModuleContext moduleContext) {
        try {
            // Any exception here is reported as a privacy error, on the assumption that the client
            // cannot be created before updateLocationPrivacy has run. A client made earlier is
            // released first, so it stops locating.
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(context());

            mLocationOption = new AMapLocationClientOption();

            // Example mapping: "best" and "hundredMeters" give high accuracy, "tenMeters" gives
            // device sensors only, and any other non-empty value gives battery saving. A missing
            // or empty value gives high accuracy.
            String desiredAccuracy = moduleContext.optString("accuracy");
            //设置定位模式
            if(!TextUtils.isEmpty(desiredAccuracy)) {
                if("best".equals(desiredAccuracy) || "hundredMeters".equals(desiredAccuracy)) {
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                } else if("tenMeters".equals(desiredAccuracy)) {
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                } else {
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                }
            } else {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            }
            initCallBack(moduleContext,null);
        }catch(Exception e) {
            initCallBack(moduleContext,"请先调用updateLocationPrivacy方法");
            e.printStackTrace();
        }
    }


    public void jsmethod_singleLocation(final UZModuleContext moduleContext) {
        if (null != mLocationClient) {

            //设置定位超时时间
            int timeout = moduleContext.optInt("timeout",10);

            mLocationOption.setOnceLocation(true);

            mLocationOption.setHttpTimeOut(timeout*1000);

            mLocationClient.setLocationOption(mLocationOption);
            // The listener is created once and reused; only its callback target changes on each
            // call.
            if (null == mSingleLocationListener) {
                mSingleLocationListener = new SingleLocationListener();
            }
            mSingleLocationListener.setCallBack(moduleContext);
            // Detaches the caller of an earlier singleAddress from its listener, leaving only this
            // request's context attached.
            if (null != mSingleAddressLocListener) {
                mSingleAddressLocListener.setCallBack(null);
            }
            mLocationClient.setLocationListener(mSingleLocationListener);
            mLocationClient.startLocation();
        }else{
            // Without configManager the call only logs, and the JavaScript side gets no callback.
            LogUtil.logd("[singleLocation] mLocationClient===="+mLocationClient);
        }
    }

    public void jsmethod_singleAddress(UZModuleContext moduleContext) {
        if (null != mLocationClient) {

            //设置定位超时时间
            int timeout = moduleContext.optInt("timeout",5);

            mLocationOption.setOnceLocation(true);

            mLocationOption.setHttpTimeOut(timeout*1000);

            // needAddress stays true in the shared option, so a later singleLocation also asks for
            // an address until startLocation turns it off.
            mLocationOption.setNeedAddress(true);

            mLocationClient.setLocationOption(mLocationOption);
            if (null == mSingleAddressLocListener) {
                mSingleAddressLocListener = new SingleAddressLocListener();
            }
            if (null != mSingleLocationListener) {
                mSingleLocationListener.setCallBack(null);
            }
            mSingleAddressLocListener.setCallBack(moduleContext);

            mLocationClient.setLocationListener(mSingleAddressLocListener);
            mLocationClient.startLocation();
        }
    }

    public void jsmethod_startLocation(UZModuleContext moduleContext) {
        // Saved before the client check, so the context is kept even when the client is missing
        // and nothing starts.
        mModuleContext = moduleContext;
        if (null != mLocationClient) {
            mLocationOption.setOnceLocation(false);

            mLocationOption.setNeedAddress(false);

            // Turning off the cache and forcing high accuracy overrides the mode configManager
            // chose, and that mode stays for later single requests.
            mLocationOption.setLocationCacheEnable(false);

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            if (null != mSingleAddressLocListener) {
                mSingleAddressLocListener.setCallBack(null);
            }
            if (null != mSingleLocationListener) {
                mSingleLocationListener.setCallBack(null);
            }
            // Updates now arrive at onLocationChanged in this class, not at the single-fix
            // listeners.
            mLocationClient.setLocationListener(this);
            mLocationClient.startLocation();
        }
    }

    public void jsmethod_stopUpdatingLocation(UZModuleContext moduleContext) {
        if (null != mLocationClient) {
            if (null != mSingleAddressLocListener) {
                mSingleAddressLocListener.setCallBack(null);
            }
            if (null != mSingleLocationListener) {
                mSingleLocationListener.setCallBack(null);
            }
            // Clearing the context means that any update arriving after the stop is dropped by the
            // null check in locationCallBack.
            mModuleContext = null;
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onClean() {
        super.onClean();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            // Setting the field to null makes later location calls behave as if configManager had
            // never run.
            mLocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        locationCallBack(aMapLocation);
    }

    private void initCallBack(UZModuleContext moduleContext,String fail) {
        JSONObject callbackRet = new JSONObject();
        try {
            if(fail != null) {
                callbackRet.put("status", false);
                callbackRet.put("msg", fail);
            } else {
                callbackRet.put("status", true);
            }
            moduleContext.success(callbackRet, true);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void locationCallBack(final AMapLocation aMapLocation) {
        try {
            JSONObject callbackRet = locationResult(aMapLocation);
            // Null after stopUpdatingLocation or before startLocation, in which case the result is
            // built but not sent.
            if (mModuleContext != null ) {
                mModuleContext.success(callbackRet,false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback of a fix, as every location request reports it.
     */
    static JSONObject locationResult(final AMapLocation aMapLocation) throws JSONException {
        JSONObject callbackRet = new JSONObject();
        // An error code of 0 means a fix. A null location or any other code gives status false.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            callbackRet.put("status", true);
            callbackRet.put("lon", aMapLocation.getLongitude());
            callbackRet.put("lat", aMapLocation.getLatitude());
            callbackRet.put("altitude", aMapLocation.getAltitude());
            callbackRet.put("speed", aMapLocation.getSpeed());
            callbackRet.put("bearing", aMapLocation.getBearing());
            //时间.
            callbackRet.put("time", UZCoreUtil.formatDate(aMapLocation.getTime()));
        } else {
            callbackRet.put("status", false);
            //此处为定位失败回调，错误码可用来排错
            if (aMapLocation != null) {
                // The message joins error info, code and detail with "--". A null location gets
                // only status false, with no msg.
                callbackRet.put("msg", aMapLocation.getErrorInfo() + "--"
                        + aMapLocation.getErrorCode() + "--" + aMapLocation.getLocationDetail());
            }

        }
        return callbackRet;
    }
}
