/*
 * Application class that sets up Stetho, default fonts for Calligraphy and EasyImage storage, then
 * loads the saved user profile into the static mUser. attachBaseContext applies the locale and
 * installs MultiDex before any component starts.
 */
package org.elmerel.enventure.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.entities.User;

import pl.aprilapps.easyphotopicker.EasyImage;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/*
 * Application class
 */

public class EnventureApplication extends MultiDexApplication {

    /**
     * Static and shared app-wide; filled once in onCreate from the user preference file.
     */
    public static User mUser;
    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/GothamRoundedMedium.otf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        EasyImage.configuration(this)
                .saveInAppExternalFilesDir();
        preferences = getSharedPreferences(getString(R.string.user_preference_file_key),
                Context.MODE_PRIVATE);

        // Each field is null when its preference key has never been saved.
        mUser = new User();
        mUser.accountImagePath = preferences.getString("USER_PREFERENCE_ACCOUNT_IMAGE_PATH", null);
        mUser.phoneNo = preferences.getString("USER_PREFERENCE_PHONE_NO", null);
        mUser.email = preferences.getString("USER_PREFERENCE_EMAIL_ID", null);
        mUser.country = preferences.getString("USER_PREFERENCE_COUNTRY", null);
        mUser.language = preferences.getString("USER_PREFERENCE_LANGUAGE", null);
        mUser.currency = preferences.getString("USER_PREFERENCE_CURRENCY", null);
        mUser.firstName = preferences.getString("USER_PREFERENCE_FIRST_NAME", null);
        mUser.lastName = preferences.getString("USER_PREFERENCE_LAST_NAME", null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Applies the locale by passing "en" to the utilities LocaleHelper, before the context is
        // attached.
        super.attachBaseContext(org.elmerel.enventure.android.utilities.LocaleHelper.onAttach(base,
                "en"));
        // Installed here, so classes in secondary dex files can load before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}
