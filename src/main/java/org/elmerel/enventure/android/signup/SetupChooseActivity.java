/*
 * Hosts one of three chooser fragments, picked by the action of the launching intent, under a
 * toolbar title that matches the choice. OnboardingFragment launches it with one of the TAG_
 * constants as the action and waits for its result. The up arrow behaves like Back.
 */
package org.elmerel.enventure.android.signup;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

public class SetupChooseActivity extends BaseActivity {


    /**
     * Each constant is used both as the intent action that selects the chooser and as the tag of
     * the fragment placed in chooseFragmentContainer.
     */
    public static final String TAG_CHOOSE_COUNTRY = "TAG_CHOOSE_COUNTRY";
    public static final String TAG_CHOOSE_CURRENCY = "TAG_CHOOSE_CURRENCY";
    public static final String TAG_CHOOSE_LANGUAGE = "TAG_CHOOSE_LANGUAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_country);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // An action other than the three constants matches no case, which leaves the container
        // empty and no title set.
        switch (getIntent().getAction()) {

            case TAG_CHOOSE_COUNTRY:
                ChooseCountryFragment chooseCountryFragment = new ChooseCountryFragment();
                setToolbarTitle(getString(R.string.choose_country));

                // replace removes whatever the container already holds, so running onCreate again
                // after recreation installs a fresh fragment instead of stacking a second one.
                fragmentManager.beginTransaction()
                        .replace(R.id.chooseFragmentContainer, chooseCountryFragment, TAG_CHOOSE_COUNTRY)
                        .commit();
                break;

            case TAG_CHOOSE_CURRENCY:
                ChooseCurrencyFragment chooseCurrencyFragment = new ChooseCurrencyFragment();
                setToolbarTitle(getString(R.string.choose_currency));

                fragmentManager.beginTransaction()
                        .replace(R.id.chooseFragmentContainer, chooseCurrencyFragment, TAG_CHOOSE_CURRENCY)
                        .commit();
                break;

            case TAG_CHOOSE_LANGUAGE:
                ChooseLanguageFragment chooseLanguageFragment = new ChooseLanguageFragment();
                setToolbarTitle(getString(R.string.choose_language));

                fragmentManager.beginTransaction()
                        .replace(R.id.chooseFragmentContainer, chooseLanguageFragment, TAG_CHOOSE_LANGUAGE)
                        .commit();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow is handled as Back, which closes the chooser the same way the
            // Back key does.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
