/*
 * Drives the URL check and the shop-opening helper once under Robolectric, then prints three
 * results: whether the URL matches the host list, the Intent the Activity was asked to start, and
 * the first callback on the module context.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.modulealibcv5.AliBcUtil;
import com.example.modulealibcv5.BcUrl2App;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Opens a Taobao page through the trade helpers: mvn -q test -Dtest=BaichuanExample */
@RunWith(RobolectricTestRunner.class)
public class BaichuanExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://s.click.taobao.com/item";
        System.out.println("intercepted: " + BcUrl2App.isGoApp(url, Arrays.asList("taobao.com")));
        UZModuleContext js = new UZModuleContext(new JSONObject());
        AliBcUtil.startShoutao(activity, url, "adzone", "mm_1_2_3", "", "", "taobao", "0", js);
        // getNextStartedActivity removes the Intent it returns and gives null when nothing was
        // started.
        System.out.println("opened " + shadowOf(activity).getNextStartedActivity());
        // get(0) throws IndexOutOfBoundsException if startShoutao posted no callback to js.
        System.out.println("callback " + js.callbacks.get(0));
    }
}
