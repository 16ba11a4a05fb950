package com.belbedor.stringchat.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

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

    private static void update(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
