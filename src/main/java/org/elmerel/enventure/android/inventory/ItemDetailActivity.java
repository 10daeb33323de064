/*
 * Shows the item-detail layout under a titled toolbar with an up arrow. Up is handled as the back
 * key, so it returns to whichever screen opened this one.
 */
package org.elmerel.enventure.android.inventory;

import android.os.Bundle;
import android.view.MenuItem;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Hosts ItemDetailFragment, which reads the action, ITEM_NAME and ITEM_ID from this activity's
 * intent.
 */
public class ItemDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_detail);
        setToolbarTitle(getString(R.string.item_details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is consumed by returning true; any other menu item falls through to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
