/*
 * Adds a search box to the action bar on top of the call handling in CallBaseFragment; subclasses
 * supply the query callbacks and the hint text.
 */
package org.elmerel.enventure.android.navdrawer;

import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import org.elmerel.enventure.android.R;

public abstract class SearchCallBaseFragment extends CallBaseFragment implements SearchView.OnQueryTextListener
{
    protected SearchView mSearchInventoryView;

    /**
     * Works only after onCreateOptionsMenu has set mSearchInventoryView; before that the field is
     * null and this throws.
     */
    protected void setSearchHint(String hintText) { mSearchInventoryView.setQueryHint(hintText); }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem search = menu.findItem(R.id.action_search);
        // The SearchView is the action view of the inflated search item, and this fragment becomes
        // its query listener.
        mSearchInventoryView = (SearchView) search.getActionView();
        mSearchInventoryView.setOnQueryTextListener(this);
    }
}
