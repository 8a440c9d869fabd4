// Stand-in for the APICloud engine (a host program no registry serves): its utility calls.
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.graphics.Color;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UZCoreUtil {
    /** The application of the running page, kept by the first UZWebView. */
    static Context sAppContext;

    public static Context appContext() {
        return sAppContext;
    }

    public static int dipToPix(int dip) {
        return Math.round(dip * sAppContext.getResources().getDisplayMetrics().density);
    }

    /** #rgb, #rrggbb, #aarrggbb, rgb(r,g,b) and rgba(r,g,b,a) with a from 0 to 1; other text is transparent. */
    public static int parseColor(String color) {
        try {
            String c = color.trim();
            if (c.startsWith("#") && c.length() == 4) {
                c = "#" + c.charAt(1) + c.charAt(1) + c.charAt(2) + c.charAt(2) + c.charAt(3) + c.charAt(3);
            }
            if (c.startsWith("#")) {
                return Color.parseColor(c);
            }
            if (c.startsWith("rgb")) {
                String[] parts = c.substring(c.indexOf('(') + 1, c.indexOf(')')).split(",");
                int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(alpha, Integer.parseInt(parts[0].trim()),
                        Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
            }
        } catch (RuntimeException e) {
            // not a colour
        }
        return Color.TRANSPARENT;
    }

    public static boolean isHtmlColor(String color) {
        return color != null && color.trim().matches("#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})|rgba?\\(.*\\)");
    }

    public static String toMD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}
