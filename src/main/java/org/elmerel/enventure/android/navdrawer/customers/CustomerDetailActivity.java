/*
 * Shows the customer-detail layout under a titled toolbar with an up arrow that acts as the back
 * key, returning to the screen that opened it.
 */
package org.elmerel.enventure.android.navdrawer.customers;

import android.os.Bundle;
import android.view.MenuItem;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Hosts CustomerDetailFragment, which reads the customer extras from this activity's intent.
 */
public class CustomerDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_detail);
        setToolbarTitle(getString(R.string.customer_details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is consumed here; returning super's answer lets other menu items reach
        // the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
