package com.evdavex.common.image;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /** The picture as PNG, in Base64 without line breaks. */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Writes the picture as JPEG or WEBP when the file is named so, else as PNG; true when written. */
    public static boolean saveToFile(Bitmap bitmap, File file) {
        // Matching is case-insensitive, so PHOTO.JPG is written as JPEG. Any other name, or no
        // extension, gives PNG.
        String name = file.getName().toLowerCase();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            format = Bitmap.CompressFormat.JPEG;
        } else if (name.endsWith(".webp")) {
            format = Bitmap.CompressFormat.WEBP;
        }
        OutputStream out = null;
        try {
            // This replaces any existing file. A missing directory raises FileNotFoundException,
            // which is an IOException, so the method returns false.
            out = new FileOutputStream(file);
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    // Closed whether or not compress succeeded.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
