/*
 * Shows the onboarding layout. When OnboardingFragment reports a language by name, it turns that
 * name into a language code and applies it as this activity's locale. Activity results are passed
 * straight to the superclass.
 */
package org.elmerel.enventure.android.signup;

import android.content.Intent;
import android.os.Bundle;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;
import org.elmerel.enventure.android.common.LocaleHelper;
import org.elmerel.enventure.android.constants.Constants;

public class OnboardingActivity extends BaseActivity implements OnboardingFragment.OnLanguageChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
    }

    @Override
    public void onLanguageChangeListener(String languageName) {
        // The name-to-code lookup uses this activity as its context.
        String languageCode = Constants.getLanguageCode(this, languageName);
        LocaleHelper.setLocale(this, languageCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is handled here; results go only to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
