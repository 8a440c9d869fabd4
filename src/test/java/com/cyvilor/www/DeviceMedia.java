/*
 * Registers itself under the media store authority, so code under test inserts and queries through
 * a content resolver backed by this list. Each inserted row goes to the front and takes the row
 * count as its id. openFile resolves a URI by its last segment to a file in a private temp folder,
 * so a test can write the file for an id and have the code read it.
 */
package com.cyvilor.www;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The device's media store, for tests: rows newest first, each with a file of its own. */
public class DeviceMedia extends ContentProvider {
    public final List<ContentValues> rows = new ArrayList<>();
    private File folder;

    /**
     * Creates and registers the provider, which also runs onCreate.
     */
    public static DeviceMedia install() {
        return Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        try {
            // createTempFile reserves a unique name; deleting it and making a directory under the
            // same name turns it into the folder.
            folder = File.createTempFile("media", "");
            return folder.delete() && folder.mkdirs();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(0, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // The id is the new row count, so the first insert gets 1 and the third gets 3; ids stay
        // unique because rows are never removed here.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    public File file(Uri uri) {
        return new File(folder, uri.getLastPathSegment());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Selection, arguments and sort are ignored; columns a row lacks come back as null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }
}
