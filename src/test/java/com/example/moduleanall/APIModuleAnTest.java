/*
 * Calls the module's script-facing methods through a PageHost and checks their answers and the
 * intents they start. It covers phone identity and the phone-state permission, writing text files,
 * installed-app checks, cookies and channel meta-data, installing an APK through a file provider,
 * a video page, and several sharing paths. Sharing tests use DeviceMedia as the media store, local
 * PNG files, and a local HTTP server for pictures given by URL. The ask helper reads one key from
 * the first answer, and started reads the next activity started on the application.
 */
package com.example.moduleanall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.cyvilor.www.DeviceMedia;
import com.cyvilor.www.PageHost;
import com.sun.net.httpserver.HttpServer;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class APIModuleAnTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PageHost page;
    private APIModuleAn module;

    @Before
    public void setUp() throws Exception {
        page = new PageHost();
        module = page.module(APIModuleAn.class);
    }

    /**
     * Reads only the first answer of a fresh call; the value keeps its JSON type, so tests compare
     * with Boolean or String values.
     */
    private Object ask(String method, String params, String key) throws Exception {
        return page.call(module, method, params).callbacks.get(0).ret.get(key);
    }

    private Intent started() {
        return shadowOf(page.activity.getApplication()).getNextStartedActivity();
    }

    /**
     * Writes an 8 by 8 PNG to a new temporary file with a unique name and returns its path.
     */
    private String picture() throws Exception {
        File file = folder.newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void phoneIdentityAndPermission() throws Exception {
        // Without the phone-state permission, getPhoneState answers false.
        assertEquals(false, ask("getPhoneState", "{}", "permissionState"));
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) page.activity.getSystemService(Context.TELEPHONY_SERVICE));
        // With the telephony shadow refusing reads, getIMEI answers with success false rather than
        // an identity.
        telephony.setReadPhoneStatePermission(false);
        assertFalse(page.call(module, "getIMEI", "{\"slotId\": 1}").callbacks.get(0).success);
        telephony.setReadPhoneStatePermission(true);
        // With reads allowed and the permission granted, getIMEI returns the value set for slot 1,
        // and both permission checks answer true without asking the user.
        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        telephony.setImei(1, "860000000000011");
        assertEquals("860000000000011", ask("getIMEI", "{\"slotId\": 1}", "imei"));
        assertEquals(true, ask("getPhoneState", "{}", "permissionState"));
        assertEquals(true, ask("requestPermission", "{}", "requestState"));
    }

    @Test
    public void requestPermissionAsksTheUser() throws Exception {
        // Without the permission, requestPermission starts the system request for READ_PHONE_STATE
        // and answers only once the result arrives.
        UZModuleContext asked = page.call(module, "requestPermission", "{}");
        Intent request = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        Fragment dialog = page.activity.getFragmentManager().findFragmentByTag("RxPermissions");
        // The result is fed to the fragment tagged "RxPermissions" as a denial, which turns into
        // requestState false.
        dialog.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(false, asked.callbacks.get(0).ret.get("requestState"));
    }

    @Test
    public void stringWrite2TxtWritesAnewEachCall() throws Exception {
        // The path ends with a slash and the folders a/b do not exist yet, so the method must
        // create them.
        String dir = new File(folder.getRoot(), "a/b").getPath() + "/";
        String params = "{\"filePath\": \"" + dir + "\", \"fileName\": \"note.txt\", \"fileContent\": \"hello\"}";
        assertEquals("success", ask("stringWrite2Txt", params, "state"));
        assertEquals("success", ask("stringWrite2Txt", params, "state"));
        // Two identical writes leave one line ending in CR LF, so each call overwrites the file
        // rather than appending.
        assertEquals("hello\r\n", new String(Files.readAllBytes(new File(dir, "note.txt").toPath()), "UTF-8"));
        // A regular file used as a folder makes the write fail, reported through a state that
        // starts with the error prefix.
        String blocked = folder.newFile("plain").getPath() + "/";
        String state = (String) ask("stringWrite2Txt", "{\"filePath\": \"" + blocked + "\", \"fileName\": \"x.txt\", \"fileContent\": \"x\"}", "state");
        assertTrue(state.startsWith("Error on write File:"));
    }

    @Test
    public void appsCookiesChannelAndInstaller() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(page.activity.getPackageManager()).installPackage(wechat);
        assertEquals(true, ask("checkAppExist", "{\"packName\": \"com.tencent.mm\"}", "state"));
        assertEquals(false, ask("checkAppExist", "{\"packName\": \"com.example.none\"}", "state"));

        CookieManager.getInstance().setCookie("https://m.example.com/", "uid=7");
        assertEquals("uid=7", ask("getCookie", "{\"url\": \"https://m.example.com/\"}", "cookie"));
        // The CHANNEL meta-data entry is expected to read "official".
        assertEquals("official", ask("getChannel", "{\"name\": \"CHANNEL\"}", "metadata"));

        File apk = folder.newFile("app.apk");
        // Four known bytes, so what the content resolver returns can be compared with what was
        // written.
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        page.call(module, "installApk", "{\"path\": \"" + apk + "\"}");
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a content URI from the file provider, made of the root path
        // and the file's canonical path, and grants read access to the receiver.
        assertEquals("content://com.cyvilor.www.fileprovider/root" + apk.getCanonicalPath(), install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the URI back through the content resolver returns the same bytes, so the
        // provider serves the real file.
        try (InputStream in = page.activity.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(new byte[]{'P', 'K', 3, 4}, in.readAllBytes());
        }
    }

    @Test
    public void intoVideoPagePlaysTheVideo() throws Exception {
        page.call(module, "intoVideoPage", "{\"videoPath\": \"/sdcard/Movies/a.mp4\", \"title\": \"Trailer\"}");
        // intoVideoPage starts a new activity; startNext brings it up so its title and views can
        // be read.
        Activity video = page.startNext();
        assertEquals("Trailer", video.getTitle());
        ViewGroup content = video.findViewById(android.R.id.content);
        // The first child of the content view is the VideoView, already started on the given path.
        ShadowVideoView player = shadowOf((VideoView) content.getChildAt(0));
        assertEquals("/sdcard/Movies/a.mp4", player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void shareTextAndLocalPictures() throws Exception {
        // Type "0" shares plain text straight to the named component.
        page.call(module, "getShare", "{\"packName\": \"com.tencent.mm\", \"className\": \"com.tencent.mm.ui.tools.ShareImgUI\","
                + " \"type\": \"0\", \"content\": \"hi\", \"other2\": \"Share\"}");
        Intent text = started();
        assertEquals("text/plain", text.getType());
        assertEquals("hi", text.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", text.getComponent().getClassName());

        DeviceMedia media = DeviceMedia.install();
        // The picture list is a JSON array written as a string inside the JSON parameters, hence
        // the escaped quotes.
        String imgs = "[\\\"" + picture() + "\\\", \\\"" + picture() + "\\\"]";
        // With an empty package name and type "1", both pictures go out through a chooser wrapping
        // a multiple send, with stream URIs backed by non-empty media files.
        page.call(module, "getShare", "{\"packName\": \"\", \"type\": \"1\", \"imgs\": \"" + imgs + "\", \"other2\": \"Share\"}");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent several = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, several.getAction());
        ArrayList<Uri> uris = several.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertTrue(media.file(uris.get(1)).length() > 0);

        // sharePengyouquan addresses the timeline screen and carries a single stream extra.
        page.call(module, "sharePengyouquan", "{\"imgs\": \"" + imgs + "\"}");
        Intent timeline = started();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", timeline.getComponent().getClassName());
        assertNotNull(timeline.getParcelableExtra(Intent.EXTRA_STREAM));
        // With otherType "1" and content, the chooser wraps a single send that carries the text as
        // the "Kdescription" extra.
        page.call(module, "getShare", "{\"packName\": \"com.tencent.mm\", \"className\": \"com.tencent.mm.ui.tools.ShareToTimeLineUI\","
                + " \"type\": \"1\", \"imgs\": \"" + imgs + "\", \"content\": \"look\", \"otherType\": \"1\", \"other2\": \"Share\"}");
        Intent first = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, first.getAction());
        assertEquals("look", first.getStringExtra("Kdescription"));
        // After the three picture shares above, the fake media store holds four rows.
        assertEquals(media.rows.size(), 4);
        // An empty picture list gives a share intent without any stream extra.
        page.call(module, "getShare", "{\"packName\": \"com.tencent.mm\", \"className\": \"com.tencent.mm.ui.tools.ShareToTimeLineUI\","
                + " \"type\": \"1\", \"imgs\": \"[]\"}");
        assertNull(started().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sharePicturesByUrl() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port, read back when building the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/missing.png")) {
                // The missing picture gets a 404 with -1 as length, meaning no response body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            DeviceMedia media = DeviceMedia.install();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            String imgs = "[\\\"" + base + "/1.png\\\", \\\"" + base + "/missing.png\\\"]";
            // One URL serves the PNG and the other fails, so only one picture can be shared.
            page.call(module, "getShare", "{\"packName\": \"com.tencent.mm\", \"className\": \"com.tencent.mm.ui.tools.ShareImgUI\","
                    + " \"type\": \"1\", \"imgs\": \"" + imgs + "\"}");
            Intent shared = null;
            // Pictures are downloaded before sharing and the intent comes later, so this polls up
            // to 250 times 20 ms, about 5 s.
            for (int i = 0; i < 250 && shared == null; i++) {
                Thread.sleep(20);
                shared = started();
            }
            ArrayList<Uri> uris = shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            // The failed download is left out: a single URI remains, backed by a non-empty media
            // file.
            assertEquals(1, uris.size());
            assertTrue(media.file(uris.get(0)).length() > 0);
        } finally {
            // The server is stopped even when an assertion fails, so its port does not stay open.
            server.stop(0);
        }
    }
}
