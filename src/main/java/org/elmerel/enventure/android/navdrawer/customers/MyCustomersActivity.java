/*
 * Shows the customer-list layout under a titled toolbar; the up arrow acts as back rather than
 * opening a fixed parent screen.
 */
package org.elmerel.enventure.android.navdrawer.customers;

import android.os.Bundle;
import android.view.MenuItem;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Hosts the customer list.
 */
public class MyCustomersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_customers);
        setToolbarTitle(getString(R.string.my_customers));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true stops further handling of up; all other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
