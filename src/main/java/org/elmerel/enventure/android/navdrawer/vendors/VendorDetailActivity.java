/*
 * Shows the vendor-detail layout under a titled toolbar whose up arrow behaves like the back key,
 * so the user returns to the previous screen.
 */
package org.elmerel.enventure.android.navdrawer.vendors;

import android.os.Bundle;
import android.view.MenuItem;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Hosts VendorDetailFragment, which reads VENDOR_ID from this activity's intent.
 */
public class VendorDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vendor_detail);
        setToolbarTitle(getString(R.string.vendor_details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is consumed with true; any other menu item is left to the base class to handle.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
