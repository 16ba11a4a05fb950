/*
 * A content provider registered under the "media" authority that serves PNG files made by tests as
 * gallery rows. add writes each picture into the app's external files directory and appends it to
 * a static list. query returns rows from that list newest first, and each row's id is its list
 * index plus one; openFile maps that id back to the file. The list is shared by every call within
 * one test and is cleared when Robolectric hands out a new Application.
 */
package com.belbedor.stringchat;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The device's photo gallery (MediaStore's "media" provider) as the image picker reads it: PNG photos, each of one colour. */
public class Gallery extends ContentProvider {
    private static final List<File> photos = new ArrayList<>();
    private static Application app;

    /** Takes a photo in one colour and puts it in the gallery; the first call of a test sets the gallery up. */
    public static File add(String name, int rgb) {
        // A new Application means a new test: the list still holds the previous test's files, so
        // it is cleared and the provider is registered for the new app.
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            photos.clear();
            Robolectric.setupContentProvider(Gallery.class, "media");
        }
        BufferedImage img = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        // Operator precedence makes this (x*7 + y*13) & 63, so the low six bits of the colour vary
        // with position; at (1, 1), rgb is XORed with 20.
        for (int y = 0; y < 320; y++) for (int x = 0; x < 240; x++) img.setRGB(x, y, rgb ^ (x * 7 + y * 13 & 63));
        File f = new File(app.getExternalFilesDir(null), name);
        try {
            ImageIO.write(img, "png", f);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        photos.add(f);
        return f;
    }

    /** Lists the photos, newest first; a "N offset M" SQL limit gives one page of them. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancel) {
        // E.g. "2 offset 1" splits into "2" and "1"; with no limit, the single empty piece means
        // every photo, starting from the newest.
        String[] limit = (args == null ? "" : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "")).split(" offset ");
        int from = limit.length > 1 ? Integer.parseInt(limit[1].trim()) : 0;
        // to is exclusive and counted from the newest: with 5 photos and "2 offset 1", from is 1
        // and to is 3, so the loop runs i = 3, 2 and returns ids 4 and 3.
        int to = limit[0].isEmpty() ? photos.size() : from + Integer.parseInt(limit[0].trim());
        String[] cols = projection != null ? projection : new String[]{"_id", "_data", "mime_type", "_display_name"};
        MatrixCursor c = new MatrixCursor(cols);
        for (int i = photos.size() - 1 - from; i >= 0 && i >= photos.size() - to; i--) {
            File f = photos.get(i);
            Map<String, Object> row = new HashMap<>();
            row.put("_id", i + 1L);
            row.put("_data", f.getPath());
            row.put("mime_type", "image/png");
            row.put("_display_name", f.getName());
            row.put("bucket_display_name", "Camera");
            row.put("bucket_id", 1L);
            row.put("width", 240);
            row.put("height", 320);
            row.put("_size", f.length());
            row.put("duration", 0L);
            row.put("orientation", 0);
            row.put("date_added", f.lastModified() / 1000);
            Object[] values = new Object[cols.length];
            // Any requested column that is not in row comes back as null.
            for (int j = 0; j < cols.length; j++) values[j] = row.get(cols[j]);
            c.addRow(values);
        }
        return c;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Selection and sort order are ignored, so every photo is returned.
        return query(uri, projection, (Bundle) null, null);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        // Reverses the id given in query: id 4 opens list entry 3.
        return ParcelFileDescriptor.open(photos.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
