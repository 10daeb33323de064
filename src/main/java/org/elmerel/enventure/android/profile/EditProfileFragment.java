/*
 * Lets the user edit a stored profile. On view creation it reads each profile value from the
 * inherited preferences into the m-fields, and handleData copies the non-empty ones into the
 * image, the text fields and the country, language and currency labels. Typing updates the name,
 * phone and email fields through after-text-changed callbacks. The three picker rows launch
 * SetupChooseActivity and write the returned value back in onActivityResult, and the image button
 * opens UploadImageDialogFragment, which reports a chosen path through onImageSelected. Saving
 * commits the fields to preferences, passes them as a User to EnvisionNetworkDataSource.storeUser
 * and finishes the host activity.
 */
package org.elmerel.enventure.android.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import org.elmerel.enventure.android.GlideApp;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseFragment;
import org.elmerel.enventure.android.data.network.EnvisionNetworkDataSource;
import org.elmerel.enventure.android.data.network.NetworkUtils;
import org.elmerel.enventure.android.entities.User;
import org.elmerel.enventure.android.signup.OnboardingFragment;
import org.elmerel.enventure.android.signup.SetupChooseActivity;

/**
 * Acts as its own OnImageSelectedListener so the upload dialog can hand back the picked file path;
 * it has to be a Fragment, because UploadImageDialogFragment.newInstance casts the listener to
 * Fragment to set it as target.
 */
public class EditProfileFragment extends BaseFragment implements UploadImageDialogFragment.OnImageSelectedListener {

    public static final String TAG_UPLOAD_USER_IMAGE = "UPLOAD_USER_IMAGE";

    @BindView(R.id.userImg)
    ImageView userImg;

    @BindView(R.id.userFirstNameTil)
    TextInputLayout userFirstNameTil;

    @BindView(R.id.userFirstNameEditTxt)
    TextInputEditText userFirstNameEditTxt;

    @BindView(R.id.userPhoneTil)
    TextInputLayout userPhoneTil;

    @BindView(R.id.userPhoneEditTxt)
    TextInputEditText userPhoneEditTxt;

    @BindView(R.id.userEmailTil)
    TextInputLayout userEmailTil;

    @BindView(R.id.userEmailEditTxt)
    TextInputEditText userEmailEditTxt;

    @BindView(R.id.countrySpinnerContainer)
    View countrySpinnerContainer;

    @BindView(R.id.countryTxtView)
    TextView countryTxtView;

    @BindView(R.id.languageSpinnerContainer)
    View languageSpinnerContainer;

    @BindView(R.id.languageTxtView)
    TextView languageTxtView;

    @BindView(R.id.currencySpinnerContainer)
    View currencySpinnerContainer;

    @BindView(R.id.currencyTxtView)
    TextView currencyTxtView;

    @BindView(R.id.userUploadImgBtn)
    AppCompatButton userUploadImgBtn;

    @BindView(R.id.saveUserProfileBtn)
    AppCompatButton saveUserProfileBtn;

    /**
     * Working copy of the profile: loaded in onViewCreated, changed by the text watchers, picker
     * results and image selection, and read by save. A key missing from preferences leaves null
     * here, and save writes that null back. The last name is loaded and saved but nothing on this
     * screen changes it.
     */
    private String mUserImgPath, mUserFirstName, mUserLastName, mUserPhoneNo, mUserEmail;
    private String mUserVersionName, mUserCountry, mUserLanguage, mUserCurrency;
    /**
     * Read with default 0, and the version name with default null; both are only passed on to the
     * User and are not written back to preferences by save.
     */
    private int mUserVersionCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // handleData below dereferences the @BindView fields, so they must already be bound by the
        // time this method reaches it.
        super.onViewCreated(view, savedInstanceState);
        // Each string key defaults to null, so a missing entry leaves the matching view as the
        // layout set it when handleData runs.
        mUserImgPath = preferences.getString("USER_PREFERENCE_ACCOUNT_IMAGE_PATH", null);
        mUserFirstName = preferences.getString("USER_PREFERENCE_FIRST_NAME", null);
        mUserLastName = preferences.getString("USER_PREFERENCE_LAST_NAME", null);
        mUserPhoneNo = preferences.getString("USER_PREFERENCE_PHONE_NO", null);
        mUserEmail = preferences.getString("USER_PREFERENCE_EMAIL_ID", null);
        mUserCountry = preferences.getString("USER_PREFERENCE_COUNTRY", null);
        mUserLanguage = preferences.getString("USER_PREFERENCE_LANGUAGE", null);
        mUserCurrency = preferences.getString("USER_PREFERENCE_CURRENCY", null);
        mUserVersionName = preferences.getString("USER_PREFERENCE_VERSION_NAME", null);
        mUserVersionCode = preferences.getInt("USER_PREFERENCE_VERSION_CODE", 0);
        handleData();
    }

    private void handleData() {
        // One set of options for every branch: placeholder while loading and a circular crop.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_profile_placeholder);
        options.circleCrop();
        // A non-empty path to an existing file loads that file; a non-empty path whose file is
        // gone falls back to NetworkUtils.mUserImageRef through GlideApp; a null or empty path
        // loads the placeholder drawable directly.
        if (!TextUtils.isEmpty(mUserImgPath)) {
            File imgFile = new File(mUserImgPath);
            if (imgFile.exists()) {
                Glide.with(this).load(mUserImgPath).apply(options).into(userImg);
            } else {
                GlideApp
                        .with(this)
                        .load(NetworkUtils.mUserImageRef)
                        .apply(options)
                        .into(userImg);
            }

        } else {
            Glide.with(this).load(R.drawable.ic_profile_placeholder).apply(options).into(userImg);
        }

        if (!TextUtils.isEmpty(mUserFirstName)) {
            userFirstNameEditTxt.setText(mUserFirstName);
            // Caret goes to the end so typing appends. setText also fires afterFirstNameChanged,
            // which stores the trimmed text back, so a stored "Ann " becomes "Ann" in
            // mUserFirstName while the field still shows the space.
            userFirstNameEditTxt.setSelection(mUserFirstName.length());
        }


        if (!TextUtils.isEmpty(mUserPhoneNo)) {
            userPhoneEditTxt.setText(mUserPhoneNo);
            userPhoneEditTxt.setSelection(mUserPhoneNo.length());
        }


        if (!TextUtils.isEmpty(mUserEmail)) {
            userEmailEditTxt.setText(mUserEmail);
            userEmailEditTxt.setSelection(mUserEmail.length());
        }


        // An empty value leaves the label's current text, so a null country does not blank a label
        // that already shows one.
        if (!TextUtils.isEmpty(mUserCountry)) {
            countryTxtView.setText(mUserCountry);
        }

        if (!TextUtils.isEmpty(mUserLanguage)) {
            languageTxtView.setText(mUserLanguage);
        }

        if (!TextUtils.isEmpty(mUserCurrency)) {
            currencyTxtView.setText(mUserCurrency);
        }

    }

    @OnClick(R.id.userUploadImgBtn)
    public void onUserImgClick() {
        // newInstance sets this fragment as the dialog's target, so the callback still reaches it
        // after the dialog is recreated.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        UploadImageDialogFragment.newInstance(this).show(fragmentManager.beginTransaction(), TAG_UPLOAD_USER_IMAGE);
    }

    @Override
    public void onImageSelected(String imagePath) {

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_profile_placeholder);
        options.circleCrop();
        // The image is shown at once but only persisted on save; until then mUserImgPath holds the
        // new local file path, which handleData would load because that file exists.
        Glide.with(this).load(imagePath).apply(options).into(userImg);
        mUserImgPath = imagePath;
    }

    @OnClick(R.id.saveUserProfileBtn)
    public void saveUserProfileBtnClick() {
        if (validate()) {

            // Version name and code are not put here, so their stored values stay as they were.
            // commit writes synchronously, so preferences hold the new values before storeUser
            // runs and the activity finishes.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("USER_PREFERENCE_PHONE_NO", mUserPhoneNo);
            editor.putString("USER_PREFERENCE_EMAIL_ID", mUserEmail);
            editor.putString("USER_PREFERENCE_FIRST_NAME", mUserFirstName);
            editor.putString("USER_PREFERENCE_LAST_NAME", mUserLastName);
            editor.putString("USER_PREFERENCE_ACCOUNT_IMAGE_PATH", mUserImgPath);
            editor.putString("USER_PREFERENCE_COUNTRY", mUserCountry);
            editor.putString("USER_PREFERENCE_CURRENCY", mUserCurrency);
            editor.putString("USER_PREFERENCE_LANGUAGE", mUserLanguage);
            editor.commit();

            //store user to firebase
            saveUserOnFirebase();

            getActivity().finish();
        }
    }

    private void saveUserOnFirebase() {
        // Built from the current m-fields, including the version name and code read at view
        // creation.
        User user = new User();
        user.firstName = mUserFirstName;
        user.lastName = mUserLastName;
        user.phoneNo = mUserPhoneNo;
        user.email = mUserEmail;
        user.accountImagePath = mUserImgPath;
        user.country = mUserCountry;
        user.currency = mUserCurrency;
        user.language = mUserLanguage;
        user.versionName = mUserVersionName;
        user.versionCode = mUserVersionCode;
        EnvisionNetworkDataSource.storeUser(user);
    }

    /**
     * Each picker row starts SetupChooseActivity with an action string naming what to choose and a
     * request code from OnboardingFragment; onActivityResult switches on that code to know which
     * extra to read.
     */
    @OnClick(R.id.countrySpinnerContainer)
    void onChooseCountryClick() {
        Intent intent = new Intent(getActivity(), SetupChooseActivity.class);
        intent.setAction("TAG_CHOOSE_COUNTRY");
        startActivityForResult(intent, OnboardingFragment.REQUEST_CHOOSE_COUNTRY);
    }

    @OnClick(R.id.currencySpinnerContainer)
    void onChooseCurrencyClick() {
        Intent intent = new Intent(getActivity(), SetupChooseActivity.class);
        intent.setAction("TAG_CHOOSE_CURRENCY");
        startActivityForResult(intent, OnboardingFragment.REQUEST_CHOOSE_CURRENCY);
    }

    //process choose language
    @OnClick(R.id.languageSpinnerContainer)
    void onChooseLanguageClick() {
        Intent intent = new Intent(getActivity(), SetupChooseActivity.class);
        intent.setAction("TAG_CHOOSE_LANGUAGE");
        startActivityForResult(intent, OnboardingFragment.REQUEST_CHOOSE_LANGUAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored and keeps the previous choice. Each extra key
        // is the same as the preferences key that save later writes.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case OnboardingFragment.REQUEST_CHOOSE_COUNTRY:
                    mUserCountry = data.getStringExtra("USER_PREFERENCE_COUNTRY");
                    // handleData redraws everything, not just this label: it reloads the image and
                    // resets the three edit texts and their carets from the m-fields, which the
                    // watchers have kept current.
                    handleData();
                    break;

                case OnboardingFragment.REQUEST_CHOOSE_LANGUAGE:
                    mUserLanguage = data.getStringExtra("USER_PREFERENCE_LANGUAGE");
                    handleData();
                    break;
                case OnboardingFragment.REQUEST_CHOOSE_CURRENCY:
                    mUserCurrency = data.getStringExtra("USER_PREFERENCE_CURRENCY");
                    handleData();
                    break;
            }
        }
    }

    /**
     * Runs after every edit, including the setText calls in handleData; the value is trimmed, so
     * typing "  Bob  " stores "Bob" while the field keeps the spaces.
     */
    @OnTextChanged(value = R.id.userFirstNameEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterFirstNameChanged(Editable s) {
        mUserFirstName = userFirstNameEditTxt.getText().toString().trim();
    }

    @OnTextChanged(value = R.id.userPhoneEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPhoneNoChanged(Editable s) {
        mUserPhoneNo = userPhoneEditTxt.getText().toString().trim();
    }

    @OnTextChanged(value = R.id.userEmailEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEmailChanged(Editable s) {
        mUserEmail = userEmailEditTxt.getText().toString().trim();
    }

    private boolean validate() {
        return true;
    }
}
