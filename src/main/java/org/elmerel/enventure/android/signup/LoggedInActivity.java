/*
 * Decides where a signed-in user goes next. On create it records the app version in the user
 * preference file when due, then observes the local inventory. If any rows exist, the user goes to
 * the home screen. If none exist, a one-time remote inventory read either starts an import of all
 * remote data, or routes to the first-inventory screen or to onboarding, depending on a stored
 * onboarding flag. The end of an import is seen through preference changes: once all seven
 * first-time sync flags are true, the home screen opens after one second. The static isSyncing
 * flag stops later empty updates from starting another remote read while an import runs.
 */
package org.elmerel.enventure.android.signup;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;
import org.elmerel.enventure.android.common.EnvisionViewModel;
import org.elmerel.enventure.android.data.network.NetworkUtils;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.homescreen.FirstInventoryAddActivity;
import org.elmerel.enventure.android.homescreen.HomeScreenActivity;
import org.elmerel.enventure.android.inventory.InventoryFragmentViewModel;
import org.elmerel.enventure.android.utilities.InjectorUtils;

public class LoggedInActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private EnvisionViewModel mEnvisionViewModel;
    private InventoryFragmentViewModel mInventoryFragmentViewModel;
    private ProgressBar progressBar;
    private SharedPreferences preferences;

    /**
     * Static, so it outlives this activity instance. It is set when an import starts and cleared
     * in the delayed runnable after the import completes.
     */
    public static boolean isSyncing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logged_in);

        progressBar = findViewById(R.id.progressbar);
        ViewModelProvider.Factory viewModelFactory = InjectorUtils.provideEnvisionModelFactory(getApplicationContext());
        mEnvisionViewModel = ViewModelProviders.of(this, viewModelFactory).get(EnvisionViewModel.class);

        //Retrieve App's Current Version and save it in Shared Preference
        preferences = getSharedPreferences(getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
        // Completion of a first-time import arrives through the sync flags in these preferences.
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Nothing is stored yet on the first launch after a sign-in: the user's details reach the
        // preferences only through the import or onboarding.
        boolean hasStoredVersion = preferences.contains("USER_PREFERENCE_VERSION_NAME");
        // The version is written when none is stored, or when the stored name is non-empty; a
        // stored empty name is left alone. For example, an absent key or a stored "1.0" both lead
        // to writing the current version.
        if (!hasStoredVersion || !preferences.getString("USER_PREFERENCE_VERSION_NAME", "").equals("")) {
            String versionNameResult = "";
            // If the package lookup fails, these defaults are stored: an empty name and code 0.
            int versionCodeResult = 0;
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionNameResult = pInfo.versionName;
                versionCodeResult = pInfo.versionCode;
                Log.d("MyApp", "Version Name : " + versionNameResult + "\n Version Code : " + versionCodeResult);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Log.d("MyApp", "PackageManager Catch : " + e.toString());
            }
            // The listener is already registered, so these writes also call
            // onSharedPreferenceChanged. That call acts only if all sync flags are already true.
            preferences.edit().putString("USER_PREFERENCE_VERSION_NAME", versionNameResult).apply();
            preferences.edit().putInt("USER_PREFERENCE_VERSION_CODE", versionCodeResult).apply();

            // Update Version settings. This sends the user rebuilt from the preferences, so it waits
            // for a launch that has them, or the remote user would be overwritten with empty fields.
            if (hasStoredVersion) {
                mEnvisionViewModel.updateAppVersion();
            }
        }


        ViewModelProvider.Factory inventoryFragmentViewModelFactory = InjectorUtils.provideInventoryFactory(getApplicationContext());
        mInventoryFragmentViewModel = ViewModelProviders.of(this, inventoryFragmentViewModelFactory).get(InventoryFragmentViewModel.class);

        // Tied to this activity's lifecycle. It fires with the current rows and again on every
        // change, so an empty list can arrive many times.
        mInventoryFragmentViewModel.getAllInventory().observe(this, new Observer<Inventory[]>() {
            @Override
            public void onChanged(@Nullable Inventory[] inventoryList) {
                // Once this screen has routed it is closing, and later imported rows route no more.
                if (isFinishing()) {
                    return;
                }
                // Re-reads the same preference file; the onboarding flag below is read from it.
                preferences = getSharedPreferences(getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
                // One local inventory row is enough to skip every remote check.
                if (inventoryList.length > 0) {
                    LoggedInActivity.this.startActivity(new Intent(LoggedInActivity.this, HomeScreenActivity.class));
                    LoggedInActivity.this.finish();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // Again Check Firebase, if user do not have any inventory
                    if (!isSyncing) {
                        ValueEventListener listener = new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                    // start importing remote data
                                    isSyncing = true;
                                    startSync();
                                } else {
                                    // Defaults to false, so a user with no stored flag is sent to
                                    // onboarding.
                                    boolean hasCompletedOnboarding = preferences.getBoolean("USER_COMPLETED_ONBOARDING", false);
                                    if (hasCompletedOnboarding) {
                                        // onboarding already completed
                                        progressBar.setVisibility(View.GONE);
                                        LoggedInActivity.this.startActivity(new Intent(LoggedInActivity.this, FirstInventoryAddActivity.class));
                                        finish();
                                    } else {
                                        // user is new
                                        progressBar.setVisibility(View.GONE);
                                        LoggedInActivity.this.startActivity(new Intent(LoggedInActivity.this, OnboardingActivity.class));
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                // The remote check failed: say so and close, as the other routes
                                // do; the next start checks again.
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(LoggedInActivity.this, R.string.error_remote_check, Toast.LENGTH_LONG).show();
                                finish();
                            }
                        };

                        // Reads the remote inventory once. The listener is not kept, so nothing
                        // needs removing later.
                        NetworkUtils.inventoryReference.addListenerForSingleValueEvent(listener);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate, so preference changes stop reaching this
        // activity.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    private void startSync() {
        // The import runs through the view model. Its end is seen only through the sync flags
        // checked in onSharedPreferenceChanged.
        mEnvisionViewModel.fetchAll();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for a change to any key in the file. Every flag must be true, and a flag that is
        // missing counts as false, so a partial import never routes.
        boolean isSyncCompleted = sharedPreferences.getBoolean("PREFERENCE_FIRST_TIME_SYNC_PRODUCT", false) &&
                sharedPreferences.getBoolean("PREFERENCE_FIRST_TIME_SYNC_INVENTORY", false) &&
                sharedPreferences.getBoolean("PREFERENCE_FIRST_TIME_SYNC_SALES", false) &&
                sharedPreferences.getBoolean("PREFERENCE_FIRST_TIME_SYNC_CUSTOMER", false) &&
                sharedPreferences.getBoolean("PREFERENCE_FIRST_TIME_SYNC_VENDOR", false) &&
                sharedPreferences.getBoolean("PREFERENCE_FIRST_TIME_SYNC_EXPENSE", false) &&
                sharedPreferences.getBoolean("PREFERENCE_FIRST_TIME_SYNC_USER", false);

        if (isSyncCompleted) {
            // Short delay before opening the home screen
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The inventory observer may have opened it already, as the imported rows landed.
                    if (!isFinishing()) {
                        startActivity(new Intent(LoggedInActivity.this, HomeScreenActivity.class));
                    }
                    // Cleared even when the screen was already closing, so the next start can
                    // check the remote inventory again.
                    isSyncing = false;
                    finish();
                }
            }, 1000);
        }
    }
}
