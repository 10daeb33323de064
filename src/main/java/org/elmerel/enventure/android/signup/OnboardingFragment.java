/*
 * Lets a new user pick a country, currency and language during onboarding, then saves the choices
 * and moves on to the logged-in screen. Starting values are read from stored settings in
 * onCreateView and shown by setData once the views are bound. Tapping a row opens
 * SetupChooseActivity for a result that replaces that one value. Continue passes the language to
 * the host, writes the choices, a completion flag and the app version to preferences and to the
 * shared EnventureApplication.mUser, hands that user to EnvisionNetworkDataSource.storeUser, and
 * finishes the current activity.
 */
package org.elmerel.enventure.android.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseFragment;
import org.elmerel.enventure.android.common.EnventureApplication;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.data.network.EnvisionNetworkDataSource;
import org.elmerel.enventure.android.entities.User;

/**
 * Onboarding screen flow
 */
public class OnboardingFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener {


    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
     * of the three values came back.
     */
    public static final int REQUEST_CHOOSE_COUNTRY = 1;
    public static final int REQUEST_CHOOSE_LANGUAGE = 2;
    public static final int REQUEST_CHOOSE_CURRENCY = 3;
    @BindView(R.id.chooseCountryArrow)
    ImageView chooseCountryArrow;
    @BindView(R.id.chooseCountry)
    TextView chooseCountry;
    @BindView(R.id.chooseCountryContainer)
    View chooseCountryContainer;
    @BindView(R.id.chooseLanguageArrow)
    ImageView chooseLanguageArrow;
    @BindView(R.id.chooseLanguage)
    TextView chooseLanguage;
    @BindView(R.id.chooseLanguageContainer)
    View chooseLanguageContainer;
    @BindView(R.id.chooseCurrencyArrow)
    ImageView chooseCurrencyArrow;
    @BindView(R.id.chooseCurrency)
    TextView chooseCurrency;
    @BindView(R.id.chooseCurrencyContainer)
    View chooseCurrencyContainer;
    @BindView(R.id.continueBtn)
    AppCompatButton continueBtn;

    /**
     * Working selections that live only in this fragment until Continue is pressed, which is when
     * they are written to preferences and the user.
     */
    private String mSelectedCountry;
    private String mSelectedCurrency;
    private String mSelectedLanguage;

    /**
     * Set in onAttach only when the host context implements OnLanguageChangeListener, and
     * otherwise left null.
     */
    private OnLanguageChangeListener languageChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnLanguageChangeListener) {
            languageChangeListener = (OnLanguageChangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding, container, false);

        // Registers for preference changes so that onSharedPreferenceChanged can refresh the
        // labels.
        preferences.registerOnSharedPreferenceChangeListener(this);

        // Seeds the selections from saved settings so a returning user sees their earlier choices.
        // The views are not bound yet at this point, so setData in onViewCreated is what displays
        // them.
        mSelectedCountry = Constants.getUserCountryFromSettings(getActivity().getApplicationContext());
        mSelectedCurrency = Constants.getUserCurrencyFromSettings(getActivity().getApplicationContext());
        mSelectedLanguage = Constants.getUserLangFromSettings(getActivity().getApplicationContext());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setData();
    }

    /**
     * Writes all three selections to their labels each time, so a caller that changed one value
     * still redraws the other two.
     */
    private void setData() {
        chooseCountry.setText(mSelectedCountry);
        chooseCurrency.setText(mSelectedCurrency);
        chooseLanguage.setText(mSelectedLanguage);
    }


    @OnClick(R.id.chooseCountryContainer)
    void onChooseCountryClick() {

        Intent intent = new Intent(getActivity(), SetupChooseActivity.class);
        intent.setAction(SetupChooseActivity.TAG_CHOOSE_COUNTRY);
        startActivityForResult(intent, REQUEST_CHOOSE_COUNTRY);
    }

    @OnClick(R.id.chooseCurrencyContainer)
    void onChooseCurrencyClick() {

        Intent intent = new Intent(getActivity(), SetupChooseActivity.class);
        intent.setAction(SetupChooseActivity.TAG_CHOOSE_CURRENCY);
        startActivityForResult(intent, REQUEST_CHOOSE_CURRENCY);
    }

    @OnClick(R.id.chooseLanguageContainer)
    void onChooseLanguageClick() {

        Intent intent = new Intent(getActivity(), SetupChooseActivity.class);
        intent.setAction(SetupChooseActivity.TAG_CHOOSE_LANGUAGE);
        startActivityForResult(intent, REQUEST_CHOOSE_LANGUAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK applies a pick, so a cancelled chooser keeps the current value. Each
        // extra key read here is the same as the preference key written in onContinueClick.
        if (Activity.RESULT_OK == resultCode) {

            switch (requestCode) {
                case REQUEST_CHOOSE_COUNTRY:
                    mSelectedCountry = data.getStringExtra("USER_PREFERENCE_COUNTRY");
                    setData();
                    break;

                case REQUEST_CHOOSE_CURRENCY:
                    mSelectedCurrency = data.getStringExtra("USER_PREFERENCE_CURRENCY");
                    setData();
                    break;

                case REQUEST_CHOOSE_LANGUAGE:
                    mSelectedLanguage = data.getStringExtra("USER_PREFERENCE_LANGUAGE");
                    setData();
                    break;
            }

        }
    }

    @OnClick(R.id.continueBtn)
    void onContinueClick() {

        // Notifies the host first, with the language chosen on this screen, before anything is
        // written.
        languageChangeListener.onLanguageChangeListener(mSelectedLanguage);

        // Each value is saved with its own apply(), which writes asynchronously. The completion
        // flag written after them marks onboarding as done.
        preferences.edit().putString("USER_PREFERENCE_COUNTRY", mSelectedCountry).apply();
        preferences.edit().putString("USER_PREFERENCE_CURRENCY", mSelectedCurrency).apply();
        preferences.edit().putString("USER_PREFERENCE_LANGUAGE", mSelectedLanguage).apply();
        preferences.edit().putBoolean("USER_COMPLETED_ONBOARDING", true).apply();

        // Changes the shared user object in place, so anything else holding
        // EnventureApplication.mUser sees the new values.
        User mUser = EnventureApplication.mUser;
        mUser.country = mSelectedCountry;
        mUser.currency = mSelectedCurrency;
        mUser.language = mSelectedLanguage;

        // Defaults kept if the package lookup fails: an empty name and a code of -1. These are
        // still stored below.
        String versionName = "";
        int versionCode = -1;

        try {
            // Looks up this app's own package with no flags to read its version name and code.
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            Log.d("MyApp", "Version Name : " + versionName + "\n Version Code : " + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d("MyApp", "PackageManager Catch : " + e.toString());
        }

        preferences.edit().putString("USER_PREFERENCE_VERSION_NAME", versionName).apply();
        preferences.edit().putInt("USER_PREFERENCE_VERSION_CODE", versionCode).apply();

        mUser.versionName = versionName;
        mUser.versionCode = versionCode;

        // Passes the updated user on, then opens LoggedInActivity and finishes the host activity
        // so that Back does not return to onboarding.
        EnvisionNetworkDataSource.storeUser(mUser);

        Intent intent = new Intent(getActivity(), LoggedInActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the three selection keys trigger a refresh. setData redraws from the fields, not
        // from the stored values.
        if ("USER_PREFERENCE_COUNTRY".equals(key) || "USER_PREFERENCE_LANGUAGE".equals(key) || "USER_PREFERENCE_CURRENCY".equals(key)) {
            setData();
        }

    }


    /**
     * Implemented by the host activity to react to the language chosen when Continue is pressed.
     */
    public interface OnLanguageChangeListener {
        void onLanguageChangeListener(String language);
    }
}
