/*
 * Renders a view into an RGB_565 bitmap and, when a module context is given, delivers it as a file
 * or as base64 on a background thread. captureAndSave looks up the view by id and reports an error
 * if it is absent. It then captures the view and passes the bitmap to savePicture, or recycles it
 * when there is no context to report to. savePicture makes exactly one success or error call on
 * the module context per bitmap.
 */
package com.evdavex.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.View;

import com.evdavex.common.image.BitmapUtils;
import com.uzmap.pkg.base.log.LogCollector;
import com.uzmap.pkg.uzcore.ViewHost;
import com.uzmap.pkg.uzcore.external.JsonBuilder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class ScreenshotCapture {
    /**
     * Sizes the bitmap from the view's current width and height. On API 26+ it copies the view's
     * region of the window with PixelCopy and blocks the calling thread until the copy listener
     * fires. Older versions draw the view straight onto a canvas.
     */
    public static Bitmap captureView(final Activity activity, final View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap;
        // On API 26+ the copy is asynchronous: it reports on a thread of its own, and the bitmap
        // is returned once PixelCopy has finished with it.
        if (Build.VERSION.SDK_INT >= 26) {
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            // RGB_565 has no alpha and uses 2 bytes per pixel, so a 100x200 view needs 40,000
            // bytes.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            final CountDownLatch copied = new CountDownLatch(1);
            // The callback goes to a separate looper because the calling thread, often the main
            // thread, is blocked on the latch. If the callback were delivered there instead, it
            // could never run.
            HandlerThread copyThread = new HandlerThread("PixelCopy");
            copyThread.start();
            PixelCopy.OnPixelCopyFinishedListener onPixelCopyFinishedListener = new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    // copyResult is not inspected, so the bitmap is returned whatever the copy
                    // outcome was.
                    copied.countDown();
                }
            };
            int left = loc[0];
            int top = loc[1];
            // Window coordinates: a view at (10,50) of size 100x200 gives Rect(10,50,110,250).
            Rect rect = new Rect(left, top, width + left, height + top);
            PixelCopy.request(activity.getWindow(), rect, bitmap, onPixelCopyFinishedListener, new Handler(copyThread.getLooper()));
            try {
                copied.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the bitmap is still returned even if the copy has
                // not finished.
                Thread.currentThread().interrupt();
            }
            // quitSafely lets the thread handle already queued messages and then stop.
            copyThread.quitSafely();
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // The white fill shows through wherever the view draws nothing, since an RGB_565
            // bitmap cannot hold transparency.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        }
        return bitmap;
    }

    public static final void captureAndSave(Activity activity, ViewHost context, String viewId, String picType, UZModuleContext moduleContext, String savePath) {
        View view = context.findView(viewId);
        // Without a module context a missing view is ignored silently.
        if (view == null) {
            if (moduleContext != null) {
                JsonBuilder result = new JsonBuilder();
                result.put("msg", "do not find view: " + viewId);
                moduleContext.error(result.build());
            }
            return;
        }
        Bitmap captureView = captureView(activity, view);
        // No context means nobody receives the result, so the bitmap is recycled to free its pixel
        // memory.
        if (moduleContext != null) {
            savePicture(captureView, picType, moduleContext, savePath);
        } else if (captureView != null) {
            captureView.recycle();
        }
    }

    private static void savePicture(final Bitmap bmp, final String picType, final UZModuleContext context, final String savePath) {
        if (bmp == null) {
            JsonBuilder result = new JsonBuilder();
            result.put("msg", "save picture aborted.");
            context.error(result.build());
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // In file mode base64Str stays empty, so the success JSON carries an empty
                // base64Data. In base64 mode savePath is echoed back as given.
                String base64Str = "";
                boolean flag;
                if ("base64".equals(picType)) {
                    base64Str = BitmapUtils.toBase64(bmp);
                    flag = true;
                } else {
                    try {
                        File file = new File(savePath);
                        // Parents are created only when the target does not exist yet. A bare file
                        // name has no parent, and the resulting exception is caught below and
                        // reported as a failure.
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                        }
                        flag = BitmapUtils.saveToFile(bmp, file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogCollector logger = LogCollector.getInstance();
                        logger.record("ScreenCapture savePicture failed: " + e.getMessage());
                        flag = false;
                    }
                }
                JsonBuilder result = new JsonBuilder();
                if (flag) {
                    result.put("savePath", savePath);
                    result.put("base64Data", base64Str);
                    context.success(result.build(), true);
                    return;
                }
                result.put("msg", "save picture aborted.");
                context.error(result.build());
            }
        }.start();
    }
}
