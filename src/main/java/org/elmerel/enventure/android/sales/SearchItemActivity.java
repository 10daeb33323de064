/*
 * Lets the user pick an inventory item to sell. It lists all inventory items and narrows the list
 * as the user types in a search view that opens already expanded. Items come from
 * InventoryFragmentViewModel as LiveData, and each query swaps the observed LiveData so only the
 * newest results reach SearchItemAdapter, which starts the sale when a row is tapped. Collapsing
 * the search view, the up button and the back key all finish the activity.
 */
package org.elmerel.enventure.android.sales;

import android.app.SearchManager;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;
import org.elmerel.enventure.android.inventory.InventoryFragmentViewModel;
import org.elmerel.enventure.android.models.InventoryItem;
import org.elmerel.enventure.android.utilities.InjectorUtils;

public class SearchItemActivity extends BaseActivity
        implements MenuItem.OnActionExpandListener, SearchView.OnQueryTextListener {

    @BindView(R.id.searchItemListRv)
    RecyclerView mSearchItemListRv;

    private SearchItemAdapter mSearchItemAdapter;

    private InventoryFragmentViewModel mInventoryFragmentViewModel;

    /** The full list, then the results of the latest query: only these reach the adapter. */
    private LiveData<InventoryItem[]> mInventoryItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_item);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSearchItemListRv.setLayoutManager(layoutManager);
        mSearchItemAdapter = new SearchItemAdapter(this);
        mSearchItemListRv.setAdapter(mSearchItemAdapter);

        mInventoryFragmentViewModel = ViewModelProviders.of(this,
                InjectorUtils.provideInventoryFactory(this.getApplicationContext())).get(
                InventoryFragmentViewModel.class);

        // A null array on this first load leaves the adapter unchanged, while the query observer
        // below passes nulls through.
        mInventoryItems = mInventoryFragmentViewModel.getAllInventoryItems();
        mInventoryItems.observe(this, new Observer<InventoryItem[]>() {
            @Override
            public void onChanged(@Nullable InventoryItem[] inventoryItems) {
                if (inventoryItems != null) {
                    mSearchItemAdapter.setInventories(inventoryItems);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView =
                (SearchView) searchItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Expanded before the expand listener is attached, so this first expansion does not reach
        // onMenuItemActionExpand; a later collapse does reach onMenuItemActionCollapse and closes
        // the screen.
        searchItem.expandActionView();
        searchItem.setOnActionExpandListener(this);
        searchView.setOnQueryTextListener(this);

        return true;
    }

    /**
     * Finishes directly instead of using the default behaviour; the up button and collapsing the
     * search view also route here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the expansion go ahead.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Every change, including clearing the text, runs a new query built from the
        // search_query_format string. The old LiveData's observers are removed first so results of
        // an earlier query cannot overwrite newer ones.
        String query = getResources().getString(R.string.search_query_format, s);
        mInventoryItems.removeObservers(this);
        mInventoryItems = mInventoryFragmentViewModel.getAllInventoryItems(query);
        mInventoryItems.observe(this, new Observer<InventoryItem[]>() {
            @Override
            public void onChanged(@Nullable InventoryItem[] inventoryItems) {
                mSearchItemAdapter.setInventories(inventoryItems);
            }
        });
        return true;
    }
}
