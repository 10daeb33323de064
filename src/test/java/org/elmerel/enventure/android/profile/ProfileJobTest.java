/*
 * Exercises the profile tab of the home screen and the edit screen opened from its menu, checking
 * what the tab shows, what lands in the user preferences and what is written to the remote user
 * reference. Each test starts from profileTab, which signs in and asserts that position 4 holds
 * UserAccountFragment. The photo tests grant storage permission, tap the camera entry of the
 * upload dialog and answer the camera with a bitmap. The language test follows the restart intent
 * into a new home, and the logout test counts database rows through localRows.
 */
package org.elmerel.enventure.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.elmerel.enventure.android.EnventureTestCase;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.data.EnvisionDatabase;
import org.elmerel.enventure.android.data.network.NetworkUtils;
import org.elmerel.enventure.android.entities.User;
import org.elmerel.enventure.android.homescreen.HomeScreenActivity;
import org.elmerel.enventure.android.signup.SignUpActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** Profile: the details as stored, edit with photo and choosers, language, tell a friend, logout. */
public class ProfileJobTest extends EnventureTestCase {

    @Test
    public void editedDetailsAndPhotoShowOnTheProfileAndAreStoredAndUploaded() {
        HomeScreenActivity home = profileTab();
        // Country starts as Not set, so the value seen after saving comes from this edit and not
        // from an earlier state.
        assertEquals("Not set", rowValue(home, R.id.accountCountry));
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_edit));
        EditProfileActivity edit = next(home);
        // The name is typed with spaces around it, and the profile and the stored preference both
        // expect Ann, so the save trims it.
        type(edit, R.id.userFirstNameEditTxt, " Ann ");
        type(edit, R.id.userPhoneEditTxt, "0712345678");
        type(edit, R.id.userEmailEditTxt, "ann@shop.test");

        // Granted on the application before the upload tap, so the photo steps that follow run
        // with write access to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit.findViewById(R.id.userUploadImgBtn));
        DialogFragment upload = (DialogFragment) edit.getSupportFragmentManager()
                .findFragmentByTag(EditProfileFragment.TAG_UPLOAD_USER_IMAGE);
        tap(upload.getDialog().findViewById(R.id.uploadCamera));
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers with an 8 by 8 bitmap in the data extra, the form
        // ACTION_IMAGE_CAPTURE uses for a thumbnail; after settle the upload dialog must be
        // removed or on its way out.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent()
                .putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        settle();
        assertTrue(upload.isRemoving() || !upload.isAdded());

        // choose returns the name it picked, and that value is what the edit screen, the profile
        // rows, the preferences and the uploaded user must all show.
        String country = choose(edit, R.id.countrySpinnerContainer, null);
        String currency = choose(edit, R.id.currencySpinnerContainer, null);
        assertEquals(country, text(edit, R.id.countryTxtView));
        assertEquals(currency, text(edit, R.id.currencyTxtView));
        tap(edit.findViewById(R.id.saveUserProfileBtn));
        assertTrue(edit.isFinishing());
        assertFalse(home.isFinishing()); // only a language change restarts it

        assertEquals("Ann", text(home, R.id.accountName));
        assertEquals("0712345678", text(home, R.id.accountPhone));
        assertEquals("ann@shop.test", rowValue(home, R.id.accountEmail));
        assertEquals(country, rowValue(home, R.id.accountCountry));
        assertEquals(currency, rowValue(home, R.id.accountCurrency));
        // The same values are checked in three places: the user preferences, the remote user under
        // NetworkUtils.userReference, and the image under mUserImageRef, whose local file must
        // hold bytes.
        SharedPreferences stored = userPreferences();
        assertEquals("Ann", stored.getString("USER_PREFERENCE_FIRST_NAME", null));
        assertEquals(currency, stored.getString("USER_PREFERENCE_CURRENCY", null));
        String photo = stored.getString("USER_PREFERENCE_ACCOUNT_IMAGE_PATH", null);
        // The uploaded image path must equal the stored one, which ties the remote record to the
        // local photo.
        User uploaded = remote(NetworkUtils.userReference).getValue(User.class);
        assertEquals("Ann 0712345678 ann@shop.test " + country + " " + currency + " " + photo,
                uploaded.firstName + " " + uploaded.phoneNo + " " + uploaded.email + " "
                        + uploaded.country + " " + uploaded.currency + " " + uploaded.accountImagePath);
        assertTrue(NetworkUtils.mUserImageRef.localFile().length() > 0);
    }

    @Test
    public void aPhotoTakenWhileTheEditScreenIsRecreatedStillReachesTheForm() {
        HomeScreenActivity home = profileTab();
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_edit));
        // Built with a controller instead of next, so the same activity can be recreated in the
        // middle of the flow.
        ActivityController<EditProfileActivity> edit = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit.get().findViewById(R.id.userUploadImgBtn));
        tap(((DialogFragment) edit.get().getSupportFragmentManager()
                .findFragmentByTag(EditProfileFragment.TAG_UPLOAD_USER_IMAGE)).getDialog().findViewById(R.id.uploadCamera));
        // Only the request code is kept, because after recreation the result must go to a new
        // instance by code.
        int camera = shadowOf(edit.get()).getNextStartedActivityForResult().requestCode;

        edit.recreate(); // turned while the camera was open
        // The result reaches the recreated instance; a nonempty file at the stored path after
        // saving shows that the photo survived the recreation.
        shadowOf(edit.get()).callOnActivityResult(camera, Activity.RESULT_OK, new Intent()
                .putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        settle();
        tap(edit.get().findViewById(R.id.saveUserProfileBtn));
        assertTrue(new File(userPreferences().getString("USER_PREFERENCE_ACCOUNT_IMAGE_PATH", "")).length() > 0);
    }

    @Test
    public void choosingAnotherLanguageRestartsHomeOnTheProfileTabInThatLanguage() {
        HomeScreenActivity home = profileTab();
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_edit));
        EditProfileActivity edit = next(home);
        // Picking French changes the language, and a language change is the one case in which the
        // save restarts home.
        choose(edit, R.id.languageSpinnerContainer, "French");
        tap(edit.findViewById(R.id.saveUserProfileBtn));

        assertTrue(home.isFinishing());
        Intent restart = shadowOf(home).getNextStartedActivity();
        // The restart intent carries bottom bar position 4, so the new home opens on the profile
        // tab, which the instanceof check below confirms.
        assertEquals(4, restart.getIntExtra("BOTTOM_BAR_POSITION", 0));
        HomeScreenActivity again = launch(restart);
        // The relaunched home runs in fr and shows the bottom bar and the profile rows in French;
        // the language row itself reads French.
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                instanceof UserAccountFragment);
        assertEquals("Ventes\nInventaire\nJournal\nRapports\nProfil\n", shown(again, R.id.bottomNavigation));
        assertEquals("Non défini\nE-mail\nNon défini\nPays\nNon défini\nLangue\nFrench\nDevise\nNon défini\n"
                + "Inviter un ami\nDéconnexion\n", shown(again, R.id.fragmentContainer));
    }

    @Test
    public void logoutLeavesNoLocalRowsOrPreferencesAndShowsSignIn() {
        HomeScreenActivity home = profileTab();
        EnvisionDatabase db = db();
        // One raw row is inserted through the open helper, so localRows reads 1 before logout and
        // the clearing can be seen.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO product (name) VALUES ('Rice')");
        assertEquals(1, localRows(db));
        userPreferences().edit().putString("USER_PREFERENCE_FIRST_NAME", "Ann").commit();

        tap(home.findViewById(R.id.accountLogout));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(home.isFinishing());
        SignUpActivity signUp = next(home);
        // After logout the sign-up screen starts the sign-in activity for a result, and both the
        // preferences and every app table are empty.
        assertEquals(SignInActivity.class.getName(), shadowOf(signUp)
                .getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(userPreferences().getAll().isEmpty());
        assertEquals(0, localRows(db));
    }

    /** Rows in every table of the app's own. */
    private static int localRows(EnvisionDatabase db) {
        // Lists the tables in sqlite_master, leaving out android_metadata, room_master_table and
        // sqlite_sequence, then adds the COUNT(*) of each; with only the Rice row the total is 1,
        // and an empty database gives 0.
        int rows = 0;
        try (Cursor tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence')", null)) {
            while (tables.moveToNext()) {
                // The table names come from sqlite_master itself and are appended to the query;
                // both cursors are closed by try-with-resources.
                try (Cursor count = db.query("SELECT COUNT(*) FROM " + tables.getString(0), null)) {
                    count.moveToFirst();
                    rows += count.getInt(0);
                }
            }
        }
        return rows;
    }

    @Test
    public void tellAFriendSharesTheMessageOnceItsHintIsDismissedAndAtOnceAfter() {
        HomeScreenActivity home = profileTab();
        tap(home.findViewById(R.id.accountTellFriend));
        // While the hint is up the tap starts nothing; dismissing it starts the share, and a
        // second tap shares at once.
        assertNull(shadowOf(home).getNextStartedActivity());
        dismissCoachmark(home);
        assertShare(shadowOf(home).getNextStartedActivity());

        tap(home.findViewById(R.id.accountTellFriend));
        assertShare(shadowOf(home).getNextStartedActivity());
    }

    private void assertShare(Intent chooser) {
        // The chooser wraps an ACTION_SEND of type text/plain whose text is the
        // tell_friend_message string.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tell_friend_message),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Signs in and opens the home screen on its profile tab. */
    private HomeScreenActivity profileTab() {
        signedIn();
        // The assertion makes every test stop early if position 4 holds any fragment other than
        // the profile.
        HomeScreenActivity home = home(4);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                instanceof UserAccountFragment);
        return home;
    }
}
