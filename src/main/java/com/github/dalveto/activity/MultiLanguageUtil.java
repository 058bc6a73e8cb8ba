package com.github.dalveto.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 切换应用语言。保存的语言和地区放在 SpUtil 的 "locale_language" 与 "locale_country"。
 */
public class MultiLanguageUtil {

    public static final String SAVE_LANGUAGE = "locale_language";
    public static final String SAVE_COUNTRY = "locale_country";

    /**
     * Applies the locale to the context's resources and, when persistence is asked for, saves it so
     * that every screen opened later applies it again in onCreate.
     */
    public static void changeAppLanguage(Context context, Locale locale, boolean persistence) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, metrics);
        if (persistence) {
            SpUtil.saveString(SAVE_LANGUAGE, locale.getLanguage());
            SpUtil.saveString(SAVE_COUNTRY, locale.getCountry());
        }
    }

    /**
     * True when the context already runs in the saved language and country, or when nothing is
     * saved.
     */
    public static boolean isSameWithSetting(Context context) {
        String language = SpUtil.getString(context, SAVE_LANGUAGE);
        String country = SpUtil.getString(context, SAVE_COUNTRY);
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
            return true;
        }
        Locale current = context.getResources().getConfiguration().locale;
        return language.equals(current.getLanguage()) && country.equals(current.getCountry());
    }
}
