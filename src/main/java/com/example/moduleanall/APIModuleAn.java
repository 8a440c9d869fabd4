/*
 * Gives the web layer helpers for device state, file writing, sharing, cookies, manifest metadata
 * and APK install. Methods named jsmethod_ read their arguments from a UZModuleContext, and most
 * of them answer through its success or error with a JSONObject. For image sharing, dealImage
 * parses a JSON array of paths into the shared images list. Local files become Uris and go to
 * shareMsg at once. For network URLs, one download thread per entry reports to the synchronized
 * showShare, which counts reports in the static shareCount and builds the share only when that
 * count equals images.size(), so images must stay unchanged while downloads run.
 */
package com.example.moduleanall;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * Most state is per instance (context, images, bitmaps, writeTextListener), but shareCount is
 * static, so sharing batches in two module instances advance the same counter.
 */
public class APIModuleAn extends UZModule {

    private static final String TAG = "APIModuleAn";

    //回调方法
    private UZModuleContext module;


    /**
     * Keeps the web view's Context for later system-service, package-manager and content-resolver
     * calls, and creates the images list that both sharing paths clear and refill.
     */
    public APIModuleAn(UZWebView webView) {
        super(webView);
        this.context=webView.getContext();
        images = new ArrayList<String>();
    }

    /******************** 获取单个IMEI号 *******************/
    private Context context;

    /**
     * Looks up TelephonyManager.getImei(int) by reflection and passes slotId as the slot index. If
     * the method is missing or the call throws, the catch below sends the reason as msg through
     * error instead of success.
     */
    public void jsmethod_getIMEI(UZModuleContext uzModuleContext) {
        int selectId = uzModuleContext.optInt("slotId");

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyManager.getClass().getMethod("getImei",
                    int.class);
            String imei = (String) method.invoke(telephonyManager, selectId);

            JSONObject obj = new JSONObject();
            obj.put("imei", imei);
            uzModuleContext.success(obj, true);
        } catch (Exception e) {
            JSONObject err = new JSONObject();
            try {
                // Reflection wraps whatever getImei threw in an InvocationTargetException, so the
                // cause is preferred because it carries the real reason; otherwise the exception
                // itself is reported.
                err.put("msg", String.valueOf(e.getCause() != null ? e.getCause() : e));
            } catch (JSONException ignored) {
            }
            uzModuleContext.error(null, err, true);
        }
    }

    /**
     * Field initialisers run after the UZModule constructor, so this holds whatever getContext
     * returned at the moment the instance was built.
     */
    private Activity context1 = getContext();
    /**
     * The one permission that both getPhoneState and requestPermission work with.
     */
    private String permission = Manifest.permission.READ_PHONE_STATE;

    /**
     * Only checks and never prompts: permissionState is true just when READ_PHONE_STATE is already
     * granted.
     */
    public void jsmethod_getPhoneState(UZModuleContext uzModuleContext) {
        int state = ContextCompat.checkSelfPermission(context1, permission);
        boolean permissionState = (state == PackageManager.PERMISSION_GRANTED);

        JSONObject ret = new JSONObject();
        try {
            ret.put("permissionState", permissionState);
            uzModuleContext.success(ret, true);
        } catch (Exception e) {
        }
    }

    /**
     * Asks for READ_PHONE_STATE through RxPermissions and replies once, when the stream completes,
     * not on each emission.
     */
    public void jsmethod_requestPermission(final UZModuleContext moduleContext) {
        // A one-element array lets the anonymous Observer store the result, because captured
        // locals must be final. It stays false unless onNext delivers true.
        final boolean[] requestState = {false};

        // Casts the cached Context to Activity, so the module must be hosted by an Activity or
        // this line throws ClassCastException.
        RxPermissions rxPermission = new RxPermissions((Activity) context);
        rxPermission
                .request(permission)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        try {
                            JSONObject ret = new JSONObject();
                            ret.put("requestState", requestState[0]);
                            moduleContext.success(ret, true);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            // Sends no callback here, and only onCompleted replies, so the caller
                            // gets no answer when the request stream fails.
                            requestState[0] = false;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Keeps the latest grant result for onCompleted to report.
                        requestState[0] = aBoolean;
                    }
                });
    }

    /********************** 写入新的文本内容 **********************/
    private UZModuleContext writeTextListener = null;
    /**
     * Stores the caller so that writeTxtToFile, which takes no context argument, can send its
     * reply to it.
     */
    public void jsmethod_stringWrite2Txt(UZModuleContext moduleContext) {
        writeTextListener = moduleContext;

        String path = writeTextListener.optString("filePath");
        String fileName = writeTextListener.optString("fileName");
        String writeStr = writeTextListener.optString("fileContent");

        writeTxtToFile(writeStr, path, fileName);
    }


    /**
     * Joins filePath and fileName by plain concatenation, so filePath needs a trailing separator.
     * For example, "/sdcard/logs/" and "a.txt" give /sdcard/logs/a.txt, while "/sdcard/logs" gives
     * /sdcard/logsa.txt.
     */
    public void writeTxtToFile(String strcontent, String filePath, String fileName)  {
        // makeFilePath deletes and recreates the file, so the seek below lands at 0. Each call
        // therefore leaves only strcontent plus the line break in the file.
        makeFilePath(filePath, fileName);//生成文件及目录路径
        String strFilePath = filePath+fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";

        JSONObject result = new JSONObject();
        String state;
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                // Reached when makeFilePath could not create the file. mkdirs builds every missing
                // parent, which makeRootDirectory's single mkdir cannot.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes content synchronously to the device. Seeking to the current length
            // places the bytes after whatever the file holds.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            // getBytes encodes with the platform default charset.
            raf.write(strContent.getBytes());
            raf.close();
            state = "success";
        } catch (Exception e) {
            // Any I/O failure becomes the state string rather than an error callback, so callers
            // must compare state with "success".
            state =  "Error on write File:" + e.getLocalizedMessage();
        }

        try {
            result.put("state", state);
            writeTextListener.success(result, true);
        } catch (JSONException e) {
        }

    }


    /**
     * Makes sure filePath exists as a directory, then replaces any file at filePath+fileName with
     * a fresh empty one. Failures are swallowed, and the File object is returned even if nothing
     * was created.
     */
    public File makeFilePath(String filePath,
                             String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {}
        return file;
    }

    /** 创建根目录 */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last path element, so the directory is not made when one
                // of its parents is missing.
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replies with state true when the package manager knows packName. GET_UNINSTALLED_PACKAGES
     * also matches packages that were removed but kept their data.
     */
    public void jsmethod_checkAppExist(UZModuleContext uzModuleContext) {
        String pkname=uzModuleContext.optString("packName");  //要检查的包名
        boolean state;
        try {
            PackageManager packageManager = context.getPackageManager();
            // The returned info is discarded. Only NameNotFoundException counts as absent; any
            // other exception escapes the method.
            packageManager.getApplicationInfo(pkname, PackageManager.GET_UNINSTALLED_PACKAGES);
            state = true;//有找到对应的包名
        } catch (PackageManager.NameNotFoundException e) {
            state = false;
        }

        JSONObject result = new JSONObject();
        try {
            result.put("state", state);
            uzModuleContext.success(result,true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /************ 进入视频页面 **************/
    public void jsmethod_intoVideoPage(UZModuleContext module) {
        // Hands videoPath and title to VideoActivity as extras and sends no reply to the caller.
        Intent intent = new Intent(context(), VideoActivity.class);
        intent.putExtra("videoPath",module.optString("videoPath"));
        intent.putExtra("title",module.optString("title"));
        startActivity(intent);
    }

    /**********发朋友圈**********/

    private List<String> images;
    /**
     * Shares only the first path from the imgs JSON array, through ACTION_SEND, to one fixed
     * timeline activity. A malformed array is logged and leaves images empty, after which
     * images.get(0) throws and the outer catch only logs it.
     */
    public void jsmethod_sharePengyouquan(UZModuleContext module) {

        try {
            String data = module.optString("imgs");

            images.clear();
            try {
                JSONArray arr = new JSONArray(data);
                for (int i = 0; i < arr.length(); i++) {
                    String image = (String) arr.get(i);
                    images.add(image);
                }
            }catch (JSONException e){
                e.printStackTrace();
                Log.d("APIModuleAn", "dealImage//: "+e.getLocalizedMessage());
            }

            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                String image = MediaStore.Images.Media.insertImage(context.getContentResolver(), new File(images.get(0)).getAbsolutePath(), "pangu", null);
                imageUri = Uri.parse(image);
            } else {
                imageUri = Uri.fromFile(new File(images.get(0)));
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/*");
            // Pins the intent to a fixed package and activity. If that app is not installed,
            // startActivity throws and the outer catch only logs.
            intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            startActivity(intent);
        } catch (Exception e) {
            Log.d("APIModuleAn", "jsmethod_sharePengyouquan: "+e.getLocalizedMessage());
        }

    }

    /**
     * Counts how many download threads have reported back. It is reset here and by showShare once
     * a batch completes.
     */
    private  static int shareCount = 0;
    public  void jsmethod_getShare(UZModuleContext module) {
        //APICloud端传过来的参数
        final String packName = module.optString("packName");//包名
        final String className = module.optString("className");//全类名
        final String other1 = module.optString("other1");//选填参数
        final String other2 = module.optString("other2");//选填参数
        final String content = module.optString("content");  //要分享的文某内容
        final String type = module.optString("type"); //要分享内容的类型
        final String imgs = module.optString("imgs"); //要分享的图片集合
        final String otherType = module.optString("otherType"); //是否要调用系统分享菜单分享 1 是 0 否


        // Reset before a new batch so that reports left over from an earlier batch do not count
        // toward this one.
        shareCount = 0;
         dealImage(packName,className,other1,other2,content,type,imgs,otherType);
    }

    //处理分享图片消息
    private void dealImage(final String packName,final String className,final String other1,final String other2,final String content,final String type,final String imgs,final String otherType) {
        // Stays empty for network images and for the timeline case; in the timeline case imageUri
        // carries the single image instead.
        ArrayList<Uri> imageUris = new ArrayList<Uri>();

        //type 1表示分享图片
        if("1".equals(type)){
            images.clear();
            try {
                JSONArray arr = new JSONArray(imgs);
                for (int i = 0; i < arr.length(); i++) {
                    String image = (String) arr.get(i);
                    images.add(image);
                }
            }catch (JSONException e){
                e.printStackTrace();
                Log.d("APIModuleAn", "dealImage//: "+e.getLocalizedMessage());
            }

            boolean isNet = false;
            Log.d("APIModuleAn", "dealImage: "+images.size());
            for (String img:images) {
                Log.d("APIModuleAn", "dealImage--: "+img);
                if (img.startsWith("http://") || img.startsWith("https://")) {
                    isNet = true;
                    break;
                }
            }

            //网络图片
            if(isNet) {
                // Starts one thread per image. Each thread reaches showShare from either the
                // success or the failure branch, which is what lets the count reach images.size().
                for (final String path:images) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getShareBitmap(path, packName, className, other1, other2, content, type, otherType);
                        }
                    }).start();
                }
            }
            else {

                //本地图片
                Uri imageUri = null;
                try {
                    //分享到微信朋友圈只取第一张图片
                    if("com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(className)){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                            String image = MediaStore.Images.Media.insertImage(context.getContentResolver(), new File(images.get(0)).getAbsolutePath(), "pangu", null);
                            imageUri = Uri.parse(image);
                        } else {
                            imageUri = Uri.fromFile(new File(images.get(0)));
                        }
                    }
                    else {
                        // 获取每张图片的Uri
                        for (String path : images){
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                                String image = MediaStore.Images.Media.insertImage(context.getContentResolver(), new File(path).getAbsolutePath(), "pangu", null);
                                uri = Uri.parse(image);
                            } else {
                                uri = Uri.fromFile(new File(path));
                            }

                            // Collects one Uri per path, in the order of the JSON array, for
                            // ACTION_SEND_MULTIPLE.
                            imageUris.add(uri);
                        }
                    }
                }catch (Exception e){
                    //异常
                    Log.d("test", "exception"+e.getLocalizedMessage());
                }

                // Runs even if Uri building threw part-way through; imageUris then holds only the
                // Uris built before the failure.
                shareMsg(packName,className,other1,other2,content,type,otherType,imageUris,imageUri);
            }
        }
        else {
            // Any type other than "1" shares no images, so an empty list and a null Uri are
            // passed.
            shareMsg(packName,className,other1,other2,content,type,otherType,imageUris,null);
        }
    }

    //开始分享
    private void shareMsg(String packName,String className,String other1,String other2,String content,String type,String otherType,ArrayList<Uri> imageUris,Uri imageUri){
        Intent intent =null;
        try {
            //分享
            intent = new Intent();
            // Any Uri in the list selects ACTION_SEND_MULTIPLE. The timeline path passes an empty
            // list plus a single imageUri, so it sends ACTION_SEND.
            if (imageUris.size()>0){
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            }
            else {
                intent.setAction(Intent.ACTION_SEND);
            }

            // Type "0" sends content as plain text. Any value other than "0" or "1" sets no MIME
            // type and no payload beyond the extras added below.
            if ("0".equals(type)) {
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, content);
            }
            //type 1表示分享图片
            else if ("1".equals(type)) {
                intent.setType("image/*");
                if ("com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(className))
                {
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                }
                else {
                    intent.putExtra(Intent.EXTRA_STREAM, imageUris);
                }
            }

            //添加朋友圈分享的描述内容
            if ("com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(className)) {
                intent.putExtra("Kdescription", content);
            }
            //特殊处理
           if("QQ空间".equals(other1)){
               // When other1 equals that exact label, content is also placed in sms_body.
               intent.putExtra("sms_body", content);
           }

            //添加主题
            intent.putExtra(Intent.EXTRA_SUBJECT, other2);

            //任务栈的状态
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            //分享到的类型
            if(!packName.isEmpty()){
                // With a package given, the intent is pinned to packName and className, so
                // className must be a full class name inside that package. FLAG_ACTIVITY_NEW_TASK,
                // set above, lets the intent start from a non-Activity Context.
                ComponentName comp = new ComponentName(packName, className);
                intent.setComponent(comp);

                //分享菜单
                if("1".equals(otherType)){
                    // otherType "1" still wraps the pinned intent in a chooser titled other2.
                    Intent shareIntent = Intent.createChooser(intent,other2);
                    context.startActivity(shareIntent);
                }
                else {
                    context.startActivity(intent);
                }
            }
            else {
                //分享菜单
                Intent shareIntent = Intent.createChooser(intent,other2);
                // With no package given, the system chooser lists every app that accepts the
                // intent. Any failure in this method is swallowed without a reply.
                context.startActivity(shareIntent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Collects downloaded images across worker threads. It is only read or changed inside the
     * synchronized showShare.
     */
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /**
     * Runs on a worker thread. It downloads and decodes one image, then reports to showShare; the
     * calling Runnable ignores the returned Bitmap.
     */
    public Bitmap getShareBitmap(String url,final String packName,final String className,final String other1,final String other2,final String content,final String type,final String otherType) {
        try {
            URL imageurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageurl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, so showShare then counts the
            // image without adding it.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
            showShare(bitmap,packName,className,other1,other2,content,type,otherType);
            return bitmap;
        } catch (Exception e) {
            // A failed download still counts, so the others are shared.
            showShare(null,packName,className,other1,other2,content,type,otherType);
            return null;
        }
    }

    /**
     * Synchronized on the module instance, so shareCount and bitmaps change one thread at a time.
     * For example, with three URLs of which one fails, the reports raise shareCount to 1, 2 and 3.
     * On the third report it equals images.size(), and two bitmaps are shared.
     */
    private synchronized void showShare(Bitmap bitmap,final String packName,final String className,final String other1,final String other2,final String content,final String type,final String otherType) {
        shareCount++;
        if (bitmap != null){
            bitmaps.add(bitmap);
        }

        if (shareCount == images.size()) {

            ArrayList<Uri> imageUris = new ArrayList<Uri>();
            for (Bitmap bm:bitmaps) {
                // insertImage writes each bitmap into MediaStore to obtain a content Uri that
                // other apps can read. The title and description are passed as null.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bm, null, null));
                imageUris.add(uri);
            }

            // Clearing both the count and the collected bitmaps lets the next batch start empty.
            shareCount = 0;
            if (bitmaps != null) {
                bitmaps.clear();
            }

            // Runs on the worker thread whose report completed the batch, not on the thread that
            // called jsmethod_getShare.
            shareMsg(packName,className,other1,other2,content,type,otherType,imageUris,null);
        }
    }


    /****************** 获取Cookie *****************/

    public void jsmethod_getCookie(UZModuleContext module) {

        // CookieSyncManager.createInstance must come before getInstance. sync flushes pending
        // cookies before CookieManager reads them.
        String url = module.optString("url"); // 请求的地址
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();

        // getCookie returns null when no cookie matches url. JSONObject.put with a null value
        // removes the name, so the reply then has no cookie key.
        String cookieStr = CookieManager.getInstance().getCookie(url);
        JSONObject ret = new JSONObject();
        try {
            ret.put("cookie", cookieStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        module.success(ret, true);

    }
    /********************* 获取包名方法 *******************/
    public String getPackName(Context context) {
        // Returns the name of the process whose pid matches this one, which for the main process
        // equals the package name. It returns an empty string when no running entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /********************* 获取渠道名字的方法 *******************/
    public void jsmethod_getChannel(UZModuleContext module) {

        // Looks up a manifest meta-data string under name. A missing key, a non-string value or an
        // empty name yields null, and the put then leaves metadata out of the reply.
        String name = module.optString("name");
        String metaData=getAppMetaData(context,name);
        try {
            JSONObject r = new JSONObject();
            r.put("metadata", metaData);
            module.success(r, true);
        } catch (Exception e) {
        }
    }

    public static String getAppMetaData(Context context, String key) {

        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is needed, because without it applicationInfo.metaData is null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return resultData;
    }

    public void jsmethod_installApk(UZModuleContext module){
        // Opens the APK at path with the package installer. FLAG_GRANT_READ_URI_PERMISSION lets
        // the installer read the content Uri.
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus ".fileprovider", and path must lie under one of its configured roots; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri apk = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(module.optString("path")));
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Releases the stored write listener. A later jsmethod_stringWrite2Txt sets it again before
     * writeTxtToFile uses it.
     */
    @Override
    protected void onClean() {
         super.onClean();
        if(writeTextListener != null){
            writeTextListener = null;
        }
    }






}
