/*
 * Shows the signed-in user's profile, read from shared preferences, and offers sharing the app and
 * signing out. onCreateView registers the fragment as a preference listener. onViewCreated fills
 * the views through handleUserData, sets up coachmarks and obtains the view model. Any later
 * preference change either redraws the same views or, for a language change, restarts the home
 * screen. The view model is used only by logout, which clears local data, preferences and static
 * session flags before opening the sign-up screen. The tell-a-friend button shows its coachmark
 * once and shares only after that coachmark is dismissed.
 */
package org.elmerel.enventure.android.profile;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;

import org.elmerel.enventure.android.GlideApp;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;
import org.elmerel.enventure.android.base.BaseCoachmarkFragment;
import org.elmerel.enventure.android.common.EnvisionViewModel;
import org.elmerel.enventure.android.common.LocaleHelper;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.data.network.NetworkUtils;
import org.elmerel.enventure.android.homescreen.HomeScreenActivity;
import org.elmerel.enventure.android.signup.LoggedInActivity;
import org.elmerel.enventure.android.signup.SignUpActivity;
import org.elmerel.enventure.android.utilities.InjectorUtils;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class UserAccountFragment extends BaseCoachmarkFragment implements SharedPreferences.OnSharedPreferenceChangeListener{

    @BindView(R.id.userProfileScrollView)
    ScrollView userProfileScrollView;
    @BindView(R.id.accountImage)
    ImageView accountImage;
    @BindView(R.id.accountName)
    TextView accountName;
    @BindView(R.id.accountPhone)
    TextView accountPhone;
    /**
     * The four detail rows are plain Views because each is a row layout holding itemDetailRowName
     * and itemDetailRowValue text views, which handleUser fills.
     */
    @BindView(R.id.accountEmail)
    View accountEmail;
    @BindView(R.id.accountCountry)
    View accountCountry;
    @BindView(R.id.accountLanguage)
    View accountLanguage;
    @BindView(R.id.accountCurrency)
    View accountCurrency;
    @BindView(R.id.accountTellFriend)
    AppCompatButton accountTellFriend;
    @BindView(R.id.accountLogout)
    AppCompatButton accountLogout;

    /**
     * Created in onViewCreated and used only in onLogoutClick, where deleteAll wipes locally
     * stored data on sign-out.
     */
    private EnvisionViewModel mEnvisionViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_profile, container, false);
        setToolbarTitle(getString(R.string.menu_profile));
        setHasOptionsMenu(true);
        // From here on, any write to these preferences reaches onSharedPreferenceChanged,
        // including writes made while another activity is in front.
        preferences.registerOnSharedPreferenceChangeListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v,savedInstanceState);
        // The views are filled before the view model exists; only the logout callback needs the
        // view model.
        handleUserData();
        setUpCoachmarks();
        mEnvisionViewModel =
                ViewModelProviders.of(this,
                        InjectorUtils.provideEnvisionModelFactory(getActivity().getApplicationContext())
                ).get(EnvisionViewModel.class);
    }

    @Override
    public void setUpCoachmarks() {
        initShowcaseView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.menu_user_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item, including unknown ids, returns true, so a selection is always reported as
        // handled.
        if (id == R.id.action_edit) {
            editUserProfile();
        }
        return true;
    }

    private void editUserProfile() {
        Intent i = new Intent(getActivity(), EditProfileActivity.class);
        startActivity(i);
    }

    private void handleUserData(){
        // Every key defaults to null, and TextUtils.isEmpty treats null and "" alike, so a missing
        // value and a blank value both get the placeholder text or image.
        String accountImageUrl = preferences.getString("USER_PREFERENCE_ACCOUNT_IMAGE_PATH", null);
        String phone = preferences.getString("USER_PREFERENCE_PHONE_NO", null);
        String email = preferences.getString("USER_PREFERENCE_EMAIL_ID", null);
        String country = preferences.getString("USER_PREFERENCE_COUNTRY", null);
        String language = preferences.getString("USER_PREFERENCE_LANGUAGE", null);
        String currency = preferences.getString("USER_PREFERENCE_CURRENCY", null);
        String firstName = preferences.getString("USER_PREFERENCE_FIRST_NAME", null);
        String lastName = preferences.getString("USER_PREFERENCE_LAST_NAME", null);

        // A non-empty path to a file on disk is loaded locally, a non-empty path with no file
        // falls back to NetworkUtils.mUserImageRef through GlideApp, and an empty path loads the
        // placeholder drawable itself; all three are circle-cropped.
        if(!TextUtils.isEmpty(accountImageUrl)){
            File imgFile = new File(accountImageUrl);
            if(imgFile.exists()){
                Glide.with(this)
                        .load(accountImageUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_profile_placeholder).circleCrop())
                        .into(accountImage);
            }else{
                GlideApp.with(this)
                        .load(NetworkUtils.mUserImageRef)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_profile_placeholder).circleCrop())
                        .into(accountImage);
            }
        }else{
            Glide.with(this)
                    .load(R.drawable.ic_profile_placeholder)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_profile_placeholder).circleCrop())
                    .into(accountImage);
        }

        // The phone field is a plain TextView rather than a detail row, so it is set directly
        // instead of through handleUser.
        if(!TextUtils.isEmpty(phone)){
            accountPhone.setText(phone);
        }else{
            accountPhone.setText(getString(R.string.account_empty_text));
        }


        if(!TextUtils.isEmpty(email)){
            handleUser(accountEmail, getString(R.string.account_email), email);
        }else{
            handleUser(accountEmail, getString(R.string.account_email), getString(R.string.account_empty_text));
        }

        if(!TextUtils.isEmpty(country)){
            handleUser(accountCountry, getString(R.string.account_country), country);
        }else{
            handleUser(accountCountry, getString(R.string.account_country), getString(R.string.account_empty_text));
        }


        if(!TextUtils.isEmpty(language)){
            handleUser(accountLanguage, getString(R.string.account_language), language);
        }else{
            handleUser(accountLanguage, getString(R.string.account_language), getString(R.string.account_empty_text));
        }


        if(!TextUtils.isEmpty(currency)){
            handleUser(accountCurrency, getString(R.string.account_currency), currency);
        }else{
            handleUser(accountCurrency, getString(R.string.account_currency), getString(R.string.account_empty_text));
        }

        // Example: first "Ana" and last null gives "Ana"; first null and last "Lee" builds " Lee",
        // which trim turns into "Lee"; both empty gives "".
        StringBuffer name = new StringBuffer();
        if(!TextUtils.isEmpty(firstName)){
            name.append(firstName);
        }

        if(!TextUtils.isEmpty(lastName)){
            name.append(" ");
            name.append(lastName);
        }

        accountName.setText(name.toString().trim());
    }

    /**
     * Looks up the child text views inside the given row, so every row passed here must contain
     * both ids, or findViewById returns null and setText throws.
     */
    private void handleUser(View detailsRowView, String itemName, String itemValue){

        TextView detailRowNameTextView = detailsRowView.findViewById(R.id.itemDetailRowName);
        TextView detailRowValueTextView = detailsRowView.findViewById(R.id.itemDetailRowValue);

        detailRowNameTextView.setText(itemName);
        detailRowValueTextView.setText(itemValue);
    }

    @OnClick(R.id.accountTellFriend)
    void onTellFriendClick(){
        // An unset flag reads as false, so the first click shows the coachmark and sharing waits
        // for its dismissal; once the flag is stored, clicks share directly.
        if (!coachmarkPreferences.getBoolean("PREFERENCE_COACHMARKS_PROFILE_TELL_FRIEND", false)) {
            handleTellFriendCoachmark();
        }else{
            handleTellFriend();
        }

    }

    private void handleTellFriendCoachmark() {
        showCoachmark(accountTellFriend, getString(R.string.coachmarks_profile_tellfriend), "SHOWCASE_PROFILE_TELLFRIEND")
                .addShowcaseListener(new IShowcaseListener() {
                    @Override
                    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                        // The dismissal can arrive after the fragment has been detached; the check
                        // keeps the flag write and the share intent from running without an
                        // activity.
                        if (getActivity() != null && isAdded()) {
                            coachmarkPreferences.edit().putBoolean("PREFERENCE_COACHMARKS_PROFILE_TELL_FRIEND", true).apply();
                            if (getActivity() != null) {
                                handleTellFriend();
                            }
                        }
                    }
                });
    }

    private void handleTellFriend(){
        // Sends the tell_friend_message text as text/plain through a chooser titled with
        // account_tell_friend, so the user picks the target app.
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(
                Intent.EXTRA_TEXT, getResources().getText(R.string.tell_friend_message));
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.account_tell_friend)));
    }

    @OnClick(R.id.accountLogout)
    void onLogoutClick(){
        // When there is no authenticated user the click does nothing.
        if(getAuthUser() != null) {
            AuthUI.getInstance()
                    .signOut(getActivity())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            mEnvisionViewModel.deleteAll();
                            preferences.edit().clear().commit();
                            BaseActivity.mCurrentUser = null;
                            LoggedInActivity.isSyncing = false;
                            Intent i = new Intent(getActivity(), SignUpActivity.class);
                            startActivity(i);
                            getActivity().finish();
                        }
                    });

        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The listener stays registered, so this can fire while the fragment has no activity; the
        // guard skips all work then.
        if (getActivity() != null && isAdded()) {

            // A language change re-applies the locale to the application context from the stored
            // setting, then restarts HomeScreenActivity with bottom bar position 4 on a cleared
            // task. Every other key only redraws the profile views.
            if ("USER_PREFERENCE_LANGUAGE".equals(key)) {
                LocaleHelper.setLocale(getActivity().getApplicationContext(), Constants.getLanguageCode(getActivity().getApplicationContext(), Constants.getUserLangFromSettings(getActivity().getApplicationContext())));

                //Restart app

                Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
                intent.putExtra("BOTTOM_BAR_POSITION", 4);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();

            } else {
                handleUserData();
            }

            // Checked apart from the branch above, so a currency change both redraws the views
            // through the else branch and calls onCurrencyChanged.
            if("USER_PREFERENCE_CURRENCY".equals(key)){
                onCurrencyChanged();
            }

        }
    }

    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        userProfileScrollView.getDrawingRect(scrollBounds);
        float top = view.getY();
        float bottom = top + view.getHeight();

        if (scrollBounds.top < top && scrollBounds.bottom > bottom) {
            return true;
        } else {
            return false;
        }
    }
}
