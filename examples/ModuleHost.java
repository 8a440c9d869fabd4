import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.cyvilor.www.PageHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Runs the steps of the JSON file named by -Dcalls on one page, printing every callback, and
 * writes the screen to the PNG named by -Dshot. Steps:
 * {"call": "module class", "method": "name", "params": {...}}, {"tap": [x, y]},
 * {"drag": [x1, y1, x2, y2]}, {"position": [lat, lon, altitude]} (the device's GPS fix),
 * {"media": "url", "duration": ms} (a video the device can play), {"wait": ms}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModuleHost {

    @Test
    public void run() throws Exception {
        PageHost page = new PageHost();
        // The device's user has allowed this app's location.
        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JSONArray steps = new JSONArray(new String(Files.readAllBytes(Paths.get(System.getProperty("calls"))), "UTF-8"));
        Map<UZModuleContext, Integer> printed = new IdentityHashMap<UZModuleContext, Integer>();
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            if (step.has("call")) {
                Object module = page.module(Class.forName(step.getString("call")));
                String method = step.getString("method");
                Object result = page.call(module, method, step.optJSONObject("params"));
                System.out.println("> " + method);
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
            } else if (step.has("position")) {
                JSONArray at = step.getJSONArray("position");
                page.position(at.getDouble(0), at.getDouble(1), at.optDouble(2, 0));
                System.out.println("> position " + at);
            } else if (step.has("media")) {
                PageHost.media(step.getString("media"), step.optInt("duration", 10000));
            } else if (step.has("wait")) {
                page.waitMs(step.getLong("wait"));
            }
            if (page.startNext() != null) {
                System.out.println("  started an Activity of this app");
            }
            print(page, printed);
        }
        String shot = System.getProperty("shot");
        if (shot != null && !shot.isEmpty()) {
            page.shot(shot);
            System.out.println("screen written to " + shot);
        }
    }

    /** Prints the callbacks that came since the last step, each as one line. */
    private static void print(PageHost page, Map<UZModuleContext, Integer> printed) {
        for (UZModuleContext context : page.contexts) {
            int from = printed.containsKey(context) ? printed.get(context) : 0;
            for (UZModuleContext.Callback callback : context.callbacks.subList(from, context.callbacks.size())) {
                System.out.println("  callback " + callback);
            }
            printed.put(context, context.callbacks.size());
        }
    }
}
