package com.belbedor.stringchat.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Pinyin for the city search, by Android's ICU Han-Latin transliteration (API 29 and up; older
 * systems match by name only). Other text passes through.
 */
public class PinYinUtil {

    /**
     * Readings in city names that the transliteration gets wrong (长沙, 厦门, 蚌埠).
     */
    private static final String[][] CITY_READINGS = {{"长", "chang"}, {"厦", "xia"}, {"蚌", "beng"}};
    private static Transliterator transliterator;

    public static boolean contain(String text, String query) {
        return text != null && query != null
                && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /**
     * Initials, e.g. 广州市 → gzs.
     */
    public static String getFirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        for (String syllable : syllables(text)) {
            if (!syllable.isEmpty()) {
                sb.append(syllable.charAt(0));
            }
        }
        return sb.toString();
    }

    /**
     * Full pinyin without tones or spaces, e.g. 广州市 → guangzhoushi.
     */
    public static String getPingYin(String text) {
        return String.join("", syllables(text));
    }

    private static String[] syllables(String text) {
        if (text == null) {
            return new String[0];
        }
        for (String[] reading : CITY_READINGS) {
            text = text.replace(reading[0], " " + reading[1] + " ");
        }
        try {
            synchronized (PinYinUtil.class) {
                if (transliterator == null) {
                    transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                text = transliterator.transliterate(text);
            }
        } catch (LinkageError e) {
            LogUtils.e("no Han-Latin transliteration: " + e);
        }
        return text.trim().toLowerCase(Locale.ROOT).split("\\s+");
    }
}
