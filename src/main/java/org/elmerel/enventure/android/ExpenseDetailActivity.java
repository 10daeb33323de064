/*
 * Shows one expense's details under a toolbar titled from the expense_details string, with the
 * layout supplying the content and the Up arrow acting as Back.
 */
package org.elmerel.enventure.android;

import android.os.Bundle;
import android.view.MenuItem;

import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Hosts ExpenseDetailFragment, which reads EXPENSE_ID from this activity's intent.
 */
public class ExpenseDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expense_detail);
        setToolbarTitle(getString(R.string.expense_details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's Up arrow arrives as android.R.id.home. Handling it as Back returns to
            // whichever screen opened this one, instead of a fixed parent.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
