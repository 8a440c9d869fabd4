import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.cyvilor.www.DeviceGeocoder;
import com.cyvilor.www.PageHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Runs the steps of the JSON file named by -Dcalls on one page, printing every callback, and
 * writes the screen to the PNG named by -Dshot. Steps:
 * {"call": "module class", "method": "name", "params": {...}}, {"tap": [x, y]},
 * {"drag": [x1, y1, x2, y2]}, {"longPress": [x, y]}, {"position": [lat, lon, altitude]} (the
 * device's GPS fix), {"address": "text"} (the device's geocoder names every place so),
 * {"media": "url", "duration": ms, "stall": [atMs, forMs], "buffered": percent} (a video the device
 * can play; stall and buffered are optional), {"wait": ms}. After each step every Activity it asked
 * for is printed, and this app's own are started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceGeocoder.class)
public class ModuleHost {

    @Test
    public void run() throws Exception {
        PageHost page = new PageHost();
        // Throws when -Dcalls is unset. The file is read as UTF-8 and must hold a JSON array of
        // steps.
        JSONArray steps = new JSONArray(new String(Files.readAllBytes(Paths.get(System.getProperty("calls"))), "UTF-8"));
        // Keyed by identity, so two contexts with equal contents keep separate counts. Each value
        // is how many of that context's callbacks are already printed.
        Map<UZModuleContext, Integer> printed = new IdentityHashMap<UZModuleContext, Integer>();
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            // Only the first key matched, in this order, runs: a step with both "address" and
            // "position" just sets the address. An unknown step does nothing, but Activities and
            // callbacks are still printed below.
            if (step.has("call")) {
                // The same module instance serves every call to that class for the whole run.
                Object module = page.module(Class.forName(step.getString("call")));
                String method = step.getString("method");
                // A step without "params" passes null.
                Object result = page.call(module, method, step.optJSONObject("params"));
                System.out.println("> " + method);
                // Only _sync methods return a value. For others, call returns the context, whose
                // callbacks print below.
                if (!(result instanceof UZModuleContext)) {
                    System.out.println("  " + method + " = " + result);
                }
            } else if (step.has("tap")) {
                JSONArray at = step.getJSONArray("tap");
                page.tap((float) at.getDouble(0), (float) at.getDouble(1));
                System.out.println("> tap " + at);
            } else if (step.has("drag")) {
                JSONArray at = step.getJSONArray("drag");
                page.drag((float) at.getDouble(0), (float) at.getDouble(1), (float) at.getDouble(2), (float) at.getDouble(3));
                System.out.println("> drag " + at);
            } else if (step.has("longPress")) {
                JSONArray at = step.getJSONArray("longPress");
                page.longPress((float) at.getDouble(0), (float) at.getDouble(1));
                System.out.println("> longPress " + at);
            } else if (step.has("address")) {
                // Static, so the name holds for every later lookup until another "address" step.
                // No line is printed.
                DeviceGeocoder.address = step.getString("address");
            } else if (step.has("position")) {
                JSONArray at = step.getJSONArray("position");
                // Altitude is optional and defaults to 0.
                page.position(at.getDouble(0), at.getDouble(1), at.optDouble(2, 0));
                System.out.println("> position " + at);
            } else if (step.has("media")) {
                // Registers the source before any module plays it, so a "media" step must come
                // before the call that opens the URL. Its length defaults to 10000 ms.
                ShadowMediaPlayer.MediaInfo media = PageHost.media(step.getString("media"), step.optInt("duration", 10000));
                JSONArray stall = step.optJSONArray("stall");
                if (stall != null) {
                    // A buffer underrun at atMs lasting forMs.
                    media.scheduleBufferUnderrunAtOffset(stall.getInt(0), stall.getInt(1));
                }
                if (step.has("buffered")) {
                    final int percent = step.getInt("buffered");
                    // Sent 1 ms into playback. The listener is read from MediaPlayer's private
                    // field; when none is set, the update is dropped.
                    media.scheduleEventAtOffset(1, (player, shadow) -> {
                        MediaPlayer.OnBufferingUpdateListener listener = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
                        if (listener != null) {
                            listener.onBufferingUpdate(player, percent);
                        }
                    });
                }
            } else if (step.has("wait")) {
                page.waitMs(step.getLong("wait"));
            }
            // Drains every Activity started during the step. Only those with an explicit component
            // in this app's package are launched; the rest are only printed.
            for (Intent next; (next = shadowOf(page.activity).getNextStartedActivity()) != null; ) {
                System.out.println("  asked for an Activity: " + describe(next));
                if (page.start(next) != null) {
                    System.out.println("  started an Activity of this app");
                }
            }
            print(page, printed);
        }
        String shot = System.getProperty("shot");
        // The screen is written once, after all steps, and only when -Dshot is given and not
        // empty.
        if (shot != null && !shot.isEmpty()) {
            page.shot(shot);
            System.out.println("screen written to " + shot);
        }
    }

    /** Action, type, package, component, data and extras; an Intent among the extras the same way. */
    private static String describe(Intent intent) {
        // An Intent without an action prints "action=null".
        StringBuilder out = new StringBuilder("action=" + intent.getAction());
        if (intent.getType() != null) {
            out.append(" type=").append(intent.getType());
        }
        if (intent.getPackage() != null) {
            out.append(" package=").append(intent.getPackage());
        }
        if (intent.getComponent() != null) {
            out.append(" component=").append(intent.getComponent().flattenToShortString());
        }
        if (intent.getData() != null) {
            out.append(" data=").append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                out.append(' ').append(key).append('=');
                // A nested Intent is described in brackets by the same rules, to any depth.
                out.append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : String.valueOf(value));
            }
        }
        return out.toString();
    }

    /** Prints the callbacks that came since the last step, each as one line. */
    private static void print(PageHost page, Map<UZModuleContext, Integer> printed) {
        for (UZModuleContext context : page.contexts) {
            // A context not seen before prints from its first callback.
            int from = printed.containsKey(context) ? printed.get(context) : 0;
            for (UZModuleContext.Callback callback : context.callbacks.subList(from, context.callbacks.size())) {
                System.out.println("  callback " + callback);
            }
            // Stores the count so the next step prints only callbacks that arrived after this one.
            // A callback that arrives late shows under a later step.
            printed.put(context, context.callbacks.size());
        }
    }
}
