package com.belbedor.stringchat.util;

import com.tencent.mmkv.MMKV;

/**
 * App key-value store over MMKV; values outlive a restart.
 */
public class MKUtil {

    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            MMKV.defaultMMKV().encode(key, (Boolean) value);
        } else {
            MMKV.defaultMMKV().encode(key, value == null ? "" : String.valueOf(value));
        }
    }

    /**
     * Never null: a missing key gives "".
     */
    public static String getString(String key) {
        return MMKV.defaultMMKV().decodeString(key, "");
    }

    public static boolean getBoolean(String key, boolean def) {
        return MMKV.defaultMMKV().decodeBool(key, def);
    }
}
