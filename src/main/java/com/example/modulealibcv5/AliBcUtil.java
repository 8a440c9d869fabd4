/*
 * Builds AlibcShowParams and AlibcTaokeParams, passes them with a URL to AlibcTrade.openByUrl, and
 * turns the SDK's success or failure callback into a JSONObject sent to a UZModuleContext. The
 * three static methods share no state, since each call builds its own parameter objects.
 * startShoutao sets the caller's taoke ids and reports both outcomes; getAliBcWeb renders into a
 * caller-supplied WebView with the caller's clients; getDefaultBc uses empty taoke values. In the
 * last two, success is reported only when orderNumber is true, failure whenever a context is
 * given, and success carries tradeResult.payResult under "result". Every failure payload carries
 * tradeStatus false, with the SDK code and message under tradeCode and tradeMSG.
 */
package com.example.modulealibcv5;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static entry points with no fields, so nothing is instantiated or cached and the
 * methods can be called in any order.
 */
public class AliBcUtil {
    /**
     * moduleContext is used without a null check in both callbacks, so it must be non-null when
     * the SDK calls back; a null openType selects OpenType.Native, because "0".equals(null) is
     * false.
     */
    public static void startShoutao(Activity context, String url, String adzoneId,
                                    String pid, String subPid, String unionId, String clientType,String openType, final UZModuleContext moduleContext) {
        //创建Params对象，用以定制化配置
        AlibcShowParams showParams = new AlibcShowParams();
        //openType为"0"时自动选择，否则使用OpenType.Native
        if("0".equals(openType)){
            showParams.setOpenType(OpenType.Auto);
        }else{
            showParams.setOpenType(OpenType.Native);
        }
        showParams.setClientType(clientType);
        // getDefaultBc sets the same back URL, while getAliBcWeb sets none.
        showParams.setBackUrl("alisdk://");
        //未成功跳转客户端页面时降级到h5页面
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        //设置淘客信息
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("","","");
        //设置pid
        alibcTaokeParams.setPid(pid);
        //设置adzoneid
        alibcTaokeParams.setAdzoneid(adzoneId);
        //设置unionId
        alibcTaokeParams.setUnionId(unionId);
        alibcTaokeParams.setSubPid(subPid);
        //设置自定义参数
        Map<String, String> exParams = new HashMap<>();
        // No WebView is passed, only fresh default WebViewClient and WebChromeClient instances,
        // and exParams stays empty, so no custom parameters reach the SDK.
        AlibcTrade.openByUrl(context, "trade", url, null,
                new WebViewClient(), new WebChromeClient(), showParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {

                    @Override
                    public void onTradeSuccess(AlibcTradeResult result) {
                        Log.e("test", "onTradeSuccess: request success");
                        JSONObject object = new JSONObject();
                        try {
                            object.put("tradeStatus", true);
                            // Success and failure both go through success(), so callers tell them
                            // apart only by tradeStatus.
                            moduleContext.success(object, true);
                        } catch (JSONException e) {
                            // If building the payload throws, the trace is printed and the module
                            // context receives nothing for this trade.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e("test", "code=" + code + ", msg=" + msg);
                        JSONObject object = new JSONObject();
                        try {
                            object.put("tradeStatus", false);
                            object.put("tradeCode", code);
                            object.put("tradeMSG", msg);
                            moduleContext.success(object, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens url with OpenType.Auto, no back URL and empty taoke values; pages load into the
     * caller's webView and go through the caller's webViewClient and webChromeClient.
     */
    public static void getAliBcWeb(Activity context, WebView webView,
                                   WebViewClient webViewClient, final WebChromeClient webChromeClient,
                                   String url, final boolean orderNumber, final UZModuleContext moduleContext, String clientType) {
        //创建Params对象，用以定制化配置
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);//跳转方式
        showParams.setClientType(clientType);
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);//设置未成功跳转到客户端页面时,设置降级方式

        //创建初始化参数，用以配置淘客信息
        AlibcTaokeParams taokeParams=new AlibcTaokeParams("","","");

        //创建自定义参数
        Map<String, String> exParams = new HashMap<>();

        // Unlike the other two methods, the page name is an empty string rather than "trade", and
        // the extra-params argument is a new empty HashMap.
        AlibcTrade.openByUrl(context, "", url, webView, webViewClient,
                webChromeClient, showParams, taokeParams, new HashMap<String, String>(), new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        // Example: with orderNumber false, a completed trade sends nothing, so a
                        // caller waiting on this context only hears about failures.
                        if (orderNumber) {
                            if (moduleContext != null) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("tradeStatus", true);
                                    // JSONObject.put with a null value removes the key, so a null
                                    // payResult yields a payload with tradeStatus alone.
                                    object.put("result", tradeResult.payResult);
                                    moduleContext.success(object, true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A null context is allowed here, and failures are then dropped without
                        // any log.
                        if (moduleContext == null) {
                            return;
                        }
                        JSONObject object = new JSONObject();
                        try {
                            object.put("tradeStatus", false);
                            object.put("tradeCode", code);
                            object.put("tradeMSG", msg);
                            moduleContext.success(object, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as startShoutao without taoke values, but success reporting depends on
     * orderNumber and a null jsCallBack is allowed.
     */
    public static void getDefaultBc(final Activity context, String url, String clientType, final boolean orderNumber, final UZModuleContext jsCallBack) {
        //创建Params对象，用以定制化配置
        AlibcShowParams showParams = new AlibcShowParams();
        // Unlike startShoutao, the open type is fixed to Auto, and no caller taoke ids are set.
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType(clientType);
        showParams.setBackUrl("alisdk://");
        //未成功跳转客户端页面时降级到h5页面
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        //设置淘客信息
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("","","");
        //设置自定义参数
        Map<String, String> exParams = new HashMap<>();
        // Same argument shape as startShoutao: page name "trade", no WebView, default clients and
        // empty exParams.
        AlibcTrade.openByUrl(context, "trade", url, null,
                new WebViewClient(), new WebChromeClient(), showParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {

                    @Override
                    public void onTradeSuccess(AlibcTradeResult result) {
                        Log.e("test", "onTradeSuccess: request success");
                        // With orderNumber false, a success sends nothing, while failures are
                        // still reported.
                        if (orderNumber) {
                            if (jsCallBack != null) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("tradeStatus", true);
                                    // As in getAliBcWeb, a null payResult leaves the "result" key
                                    // out of the payload.
                                    object.put("result", result.payResult);
                                    jsCallBack.success(object, true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Logging comes before the null check, so the failure code and message are
                        // still logged when there is no callback.
                        Log.e("test", "code=" + code + ", msg=" + msg);
                        if (jsCallBack == null) {
                            return;
                        }
                        JSONObject object = new JSONObject();
                        try {
                            object.put("tradeStatus", false);
                            object.put("tradeCode", code);
                            object.put("tradeMSG", msg);
                            jsCallBack.success(object, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
