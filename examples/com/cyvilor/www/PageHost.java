package com.cyvilor.www;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine's part under Robolectric: a page Activity whose window (a RelativeLayout) holds the
 * page's UZWebView, modules created once each with that web view, calls, touches and time.
 */
public class PageHost {
    public final Activity activity;
    public final UZWebView webView;
    /**
     * Every call's context in call order, read by ModuleHost to print callbacks.
     */
    public final List<UZModuleContext> contexts = new ArrayList<UZModuleContext>();
    /**
     * Keyed by class name, one instance per class.
     */
    private final Map<String, Object> modules = new HashMap<String, Object>();

    public PageHost() {
        // Frames come as the clock moves, so endless animations don't hold the looper.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The device's user has allowed this app's location.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RelativeLayout window = new RelativeLayout(activity);
        webView = new UZWebView(activity);
        window.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.setContentView(window);
        // Runs the setup's queued work and one frame, so the views have a size.
        idle();
    }

    @SuppressWarnings("unchecked")
    public <T> T module(Class<T> type) throws Exception {
        Object module = modules.get(type.getName());
        if (module == null) {
            module = type.getConstructor(UZWebView.class).newInstance(webView);
            modules.put(type.getName(), module);
        }
        return (T) module;
    }

    /** Calls jsmethod_name with a context of params; returns a _sync method's result, else the context. */
    public Object call(Object module, String name, JSONObject params) throws Exception {
        UZModuleContext context = new UZModuleContext(params);
        // Added before the call, so callbacks made during it are kept with the rest.
        contexts.add(context);
        // The method must be public and take exactly one UZModuleContext. An exception it throws
        // comes out wrapped in InvocationTargetException.
        Method method = module.getClass().getMethod("jsmethod_" + name, UZModuleContext.class);
        Object result = method.invoke(module, context);
        // Runs what the method posted to the main looper, plus one frame.
        idle();
        return name.endsWith("_sync") ? result : context;
    }

    public UZModuleContext call(Object module, String name, String params) throws Exception {
        // For methods without _sync only, since the cast relies on call returning the context.
        // params must be JSON object text.
        return (UZModuleContext) call(module, name, new JSONObject(params));
    }

    /** Starts the next Activity of this app that was asked for, if any; returns it. */
    public Activity startNext() throws ClassNotFoundException {
        // The Intent is taken off the queue even when it is not started.
        return start(shadowOf(activity).getNextStartedActivity());
    }

    /** Starts the Activity that was asked for when it is one of this app's; returns it, else null. */
    public Activity start(Intent next) throws ClassNotFoundException {
        // Implicit Intents (no component) and other packages' Activities are left to the caller.
        if (next == null || next.getComponent() == null
                || !activity.getPackageName().equals(next.getComponent().getPackageName())) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the Intent, so the Activity's getIntent returns it. setup takes it through
        // create, start and resume.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Taps the view's centre: a 100 by 40 view at (10, 20) is tapped at (60, 40).
        tap(at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger moving from one point to the other in 100 ms. */
    public void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // Ten moves 10 ms apart. A drag from x 0 to 100 passes 10, 20 … 100, the last exactly at
        // the target.
        for (int i = 1; i <= 10; i++) {
            waitMs(10);
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    public void longPress(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The looper runs between down and up, so a long-press timeout posted at down can fire.
        waitMs(700);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Sent to the decor view, so it reaches views through the whole tree as a window touch
        // would.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch, so a handler must not keep it.
        event.recycle();
        idle();
    }

    /** The device's position: a new GPS fix at that place. */
    public void position(double lat, double lon, double altitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAltitude(altitude);
        // Stamped with the current wall-clock time.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /**
     * The device can play this source: a video of that length, ready 100 ms after it is asked for,
     * whose first frame shows as playback starts (1 ms in).
     */
    public static ShadowMediaPlayer.MediaInfo media(String url, int durationMs) {
        // Ready 100 ms after it is prepared.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(durationMs, 100);
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        return info;
    }

    /** Lets ms pass a frame (16 ms) at a time. */
    public void waitMs(long ms) {
        // 40 ms passes as 16, 16 and 8; 0 or less passes nothing.
        for (long passed = 0; passed < ms; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - passed)));
        }
    }

    /** Runs what is due, and one frame. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    public void shot(String path) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Throws IllegalArgumentException if the decor view has not been laid out, since a width
        // or height of 0 cannot make a bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
