/*
 * Shows the expense form layout with an up arrow handled as back, and picks the toolbar title from
 * the intent's action.
 */
package org.elmerel.enventure.android.ledger.expenses;

import android.os.Bundle;
import android.view.MenuItem;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Hosts AddNewExpenseFragment, which reads the action and EXPENSE_ID from this activity's intent.
 * The title follows the action: a new expense or an edit.
 */
public class AddNewExpenseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_new_expense);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The intent must carry an action, since a switch on a null string throws
        // NullPointerException; an action matching neither case leaves the title as this code
        // found it.
        switch (getIntent().getAction()) {
            case "org.elmerel.enventure.android.ACTION_ADD_NEW_EXPENSE":
                setToolbarTitle(getString(R.string.ledger_add_expense));
                break;
            case "org.elmerel.enventure.android.ACTION_EDIT_EXPENSE":
                setToolbarTitle(getString(R.string.edit_expense));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up returns true to mark the item handled; other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
