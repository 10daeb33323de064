/*
 * Shows the vendor form screen: it sets the activity_add_new_vendor layout, titles the toolbar
 * with the add_new_vendor string and turns on the action bar's up arrow.
 */
package org.elmerel.enventure.android.navdrawer.vendors;

import android.os.Bundle;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

public class AddNewVendorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_new_vendor);
        setToolbarTitle(getString(R.string.add_new_vendor));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
