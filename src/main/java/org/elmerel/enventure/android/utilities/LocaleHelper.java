package org.elmerel.enventure.android.utilities;

import android.content.Context;

/**
 * The application's entry to the kept language; common.LocaleHelper keeps and applies it.
 */
public class LocaleHelper {

    /**
     * Returns a context in the kept language, or in defaultLanguage until one is chosen.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        return org.elmerel.enventure.android.common.LocaleHelper.onAttach(context, defaultLanguage);
    }
}
