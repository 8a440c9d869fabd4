/*
 * Builds a PageHost page and adds a yellow 200 by 100 TextView tagged "card" next to its web view.
 * It runs one frame so the card is laid out, then passes the tag, format "png" and target/card.png
 * to saveScreenshot and waits for its callback.
 */
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvilor.www.PageHost;
import com.evdavex.screenshot.ScreenshotMonitor;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Saves a page view's screenshot to target/card.png: mvn -q test -Dtest=ScreenshotExample */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotExample {

    @Test
    public void run() throws Exception {
        PageHost page = new PageHost();
        TextView card = new TextView(page.activity);
        card.setText("card");
        card.setBackgroundColor(Color.YELLOW);
        card.setTag("card");
        ((RelativeLayout) page.webView.getParent()).addView(card, new RelativeLayout.LayoutParams(200, 100));
        // One 16 ms frame of the main looper measures and lays out the added card before the
        // capture.
        page.idle();
        UZModuleContext js = new UZModuleContext(new JSONObject());
        ScreenshotMonitor.saveScreenshot(page.activity, page.webView, "card", "png", js, "target/card.png");
        // The loop polls in 20 ms real-time steps with no limit, so it runs until saveScreenshot
        // posts a callback to js.
        while (js.callbacks.isEmpty()) {
            Thread.sleep(20);
        }
        System.out.println("callback " + js.callbacks.get(0));
    }
}
