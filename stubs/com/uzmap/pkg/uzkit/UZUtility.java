// Stand-in for the APICloud engine (a host program no registry serves): the module kit's utilities.
package com.uzmap.pkg.uzkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewGroup;

import com.uzmap.pkg.uzcore.UZCoreUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UZUtility {

    public static int dipToPix(int dip) {
        return UZCoreUtil.dipToPix(dip);
    }

    public static int parseCssColor(String color) {
        return UZCoreUtil.parseColor(color);
    }

    public static boolean isHtmlColor(String color) {
        return UZCoreUtil.isHtmlColor(color);
    }

    /** "auto" fills the parent; "12" or "12px" is 12 dip in pixels; anything else is 0. */
    public static int parseCssPixel(String pixel) {
        if ("auto".equals(pixel)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (pixel != null && pixel.matches("-?\\d+(px)?")) {
            return dipToPix(Integer.parseInt(pixel.replace("px", "")));
        }
        return 0;
    }

    /** The picture in the file at path, or null when there is none. */
    public static Bitmap getLocalImage(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static InputStream guessInputStream(String path) throws IOException {
        return new FileInputStream(path);
    }

    public static String toMd5(String text) {
        return UZCoreUtil.toMD5(text);
    }

    public static String getExternaStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
