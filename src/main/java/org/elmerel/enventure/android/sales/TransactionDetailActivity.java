/*
 * Shows the transaction-detail layout under a titled toolbar with an up arrow. Up is handled as
 * the back key, so it returns to whichever screen opened this one.
 */
package org.elmerel.enventure.android.sales;

import android.os.Bundle;
import android.view.MenuItem;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Hosts TransactionDetailFragment, which reads SALE_ID and the SMS extras from this activity's intent.
 */
public class TransactionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transaction_detail);
        setToolbarTitle(getString(R.string.transaction_details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes up; every other menu item goes on to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
