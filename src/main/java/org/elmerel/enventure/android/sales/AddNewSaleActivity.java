package org.elmerel.enventure.android.sales;

import android.os.Bundle;
import android.view.MenuItem;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Hosts AddNewSaleFragment, which reads the action and the sale extras from this activity's
 * intent. The title follows the action: a new sale or an edit.
 */
public class AddNewSaleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_new_sale);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        switch (getIntent().getAction()) {
            case "org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_NEW":
                setToolbarTitle(getString(R.string.add_new_sale));
                break;
            case "org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_EDIT":
                setToolbarTitle(getString(R.string.edit_sale));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
