package com.belbedor.stringchat.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import android.text.TextUtils;

import com.belbedor.stringchat.util.MKUtil;

import java.util.Locale;

/**
 * Switches the app's resources between Chinese ("ch") and Korean ("ko"). Screens rebuild themselves.
 */
public class LanguageUtils {

    public static void switchLanguage(Context context, String lang) {
        Locale locale = "ko".equals(lang) ? Locale.KOREAN : Locale.SIMPLIFIED_CHINESE;
        update(context.getResources(), locale);
        if (context.getApplicationContext() != null) {
            update(context.getApplicationContext().getResources(), locale);
        }
    }

    /**
     * The language code the server takes, "ch" or "ko": a stored "appL" of "ch" gives "ch" and any
     * other stored value "ko"; with nothing stored the device language decides, "zh" giving "ch".
     */
    public static String getLang() {
        String appL = MKUtil.getString("appL");
        if (TextUtils.isEmpty(appL)) {
            return Resources.getSystem().getConfiguration().locale.getLanguage().equals("zh") ? "ch" : "ko";
        }
        return appL.equals("ch") ? "ch" : "ko";
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
