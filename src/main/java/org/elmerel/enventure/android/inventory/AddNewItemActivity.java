/*
 * Hosts the screen for adding and editing inventory items. On creation it inflates the layout,
 * enables the Up arrow and reads the launching intent's action to pick the toolbar title. The
 * toolbar Up button and the system back key both go through navigateToParent. That method either
 * falls back to default back handling, builds a parent back stack, or returns to an existing
 * parent. The action strings decide only the title; the screen's content comes from the inflated
 * layout.
 */
package org.elmerel.enventure.android.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.MenuItem;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Manage adding and updating inventory and items
 */

public class AddNewItemActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_item);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Intent intent = getIntent();
        String action = intent.getAction();

        handleAction(action);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is consumed here by returning true, so the superclass handling never runs for
                // it.
                navigateToParent();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back uses the same path as Up instead of simply finishing this activity.
        navigateToParent();
    }

    private void navigateToParent() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // No parent activity is declared, so plain back behaviour applies.
        if (upIntent == null) {
            super.onBackPressed();
        } else if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {

            // This activity is NOT part of this app's task, so create a new task
            // when navigating up, with a synthesized back stack.
            TaskStackBuilder.create(this)
                    // Add all of this activity's parents to the back stack
                    .addNextIntentWithParentStack(upIntent)
                    // Navigate up to the closest parent
                    .startActivities();
        } else {
            // The parent already sits below this activity in the current task, so the stack is
            // unwound back to it.
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    private void handleAction(String action) {

        // Actions not listed fall to default and leave the toolbar title unchanged.
        switch (action) {
            case "org.elmerel.enventure.android.ACTION_ITEM_ADD_NEW":
                handleItemAddNew();
                break;
            case "org.elmerel.enventure.android.ACTION_ITEM_ADD_MORE":
                handleItemAddMore();
                break;
            case "org.elmerel.enventure.android.ACTION_ITEM_UPDATE_PAYMENT":
                handleItemUpdatePayment();
                break;

            // Both edit actions share one title.
            case "org.elmerel.enventure.android.ACTION_ITEM_EDIT":
            case "org.elmerel.enventure.android.ACTION_ITEM_EDIT_ENTRY":
                handleItemEdit();
                break;

            default:
                break;
        }
    }

    private void handleItemEdit() {
        setToolbarTitle(getString(R.string.edit_inventory_item));
    }

    private void handleItemUpdatePayment() {
        setToolbarTitle(getString(R.string.update_payment));
    }

    private void handleItemAddMore() {
        setToolbarTitle(getString(R.string.add_more_product));
    }

    private void handleItemAddNew() {
        setToolbarTitle(getString(R.string.add_new_product));
    }
}
