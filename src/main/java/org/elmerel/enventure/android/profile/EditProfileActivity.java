/*
 * Shows the profile-editing layout under a titled toolbar; its up arrow behaves as back, returning
 * to the screen that opened it.
 */
package org.elmerel.enventure.android.profile;

import android.os.Bundle;
import android.view.MenuItem;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Hosts EditProfileFragment.
 */
public class EditProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_profile);
        setToolbarTitle(getString(R.string.edit_profile));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up returns true as handled; other menu items are passed on to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
