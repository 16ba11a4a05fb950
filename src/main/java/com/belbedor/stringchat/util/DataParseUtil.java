/*
 * Loads an asset file as text and maps JSON text onto a class with fastjson.
 */
package com.belbedor.stringchat.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads JSON from the assets and parses it.
 */
public class DataParseUtil {

    public static String getJson(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Bytes are gathered first and decoded as UTF-8 only at the end, so a character split
            // across two 8192-byte reads stays intact.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset is logged and yields an empty string instead of an
            // exception.
            LogUtils.e("asset " + fileName + ": " + e);
            return "";
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
