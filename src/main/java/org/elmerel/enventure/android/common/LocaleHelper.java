package org.elmerel.enventure.android.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import org.elmerel.enventure.android.constants.Constants;

import java.util.Locale;

/**
 * Keeps the language the user chose and applies it to each context an activity attaches.
 * The code is kept in the default shared preferences, apart from the user preferences that
 * logout clears and the profile screen listens to.
 */
public class LocaleHelper {

    /**
     * Returns a context in the kept language, or in the device language until one is chosen.
     */
    public static Context onAttach(Context context) {
        return onAttach(context, Locale.getDefault().getLanguage());
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        String language = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(Constants.USER_PREFERENCE_LANGUAGE_CODE, defaultLanguage);
        Configuration configuration = localized(context, language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.createConfigurationContext(configuration);
        }
        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Keeps the language code for the contexts attached from now on and applies it to this one.
     */
    public static void setLocale(Context context, String languageCode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(Constants.USER_PREFERENCE_LANGUAGE_CODE, languageCode).apply();
        Resources resources = context.getResources();
        resources.updateConfiguration(localized(context, languageCode), resources.getDisplayMetrics());
    }

    /**
     * Makes the language the default locale and returns the context's configuration in it.
     */
    private static Configuration localized(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        return configuration;
    }
}
