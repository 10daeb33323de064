/*
 * Shows every inventory entry in a vertical RecyclerView fed by LiveData from
 * InventoryFragmentViewModel, and narrows the list as the user types in the toolbar search box.
 * onViewCreated builds the adapter and observes the unfiltered list. Each search keystroke
 * detaches that observer and attaches one to a list built for the typed query. An empty or null
 * unfiltered list sends the user to the first-add screen and finishes the host activity. A row's
 * edit tap first shows a coachmark until coachmarkPreferences records that it was dismissed, and
 * only then starts the edit intent.
 */
package org.elmerel.enventure.android.inventory;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.adapters.InventoryListAdapter;
import org.elmerel.enventure.android.base.BaseCoachmarkFragment;
import org.elmerel.enventure.android.homescreen.FirstInventoryAddActivity;
import org.elmerel.enventure.android.models.InventoryItem;
import org.elmerel.enventure.android.utilities.InjectorUtils;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Fragment to display the list of all inventory names.
 */

public class InventoryFragment extends BaseCoachmarkFragment implements
        SearchView.OnQueryTextListener, InventoryListAdapter.OnEditInventoryClickListener {

    @BindView(R.id.inventoryListRv)
    RecyclerView mInventoryListRv;
    @BindView(R.id.addNewItemBtn)
    Button mAddNewItemBtn;

    /**
     * Assigned only in onCreateOptionsMenu, so it stays null until the options menu has been
     * built.
     */
    SearchView mSearchInventoryView;

    /**
     * Kept as a field because showEditCoachmark asks it which row is fully on screen.
     */
    private LinearLayoutManager layoutManager;
    private InventoryListAdapter mInventoryListAdapter;

    /**
     * Obtained through ViewModelProviders, so the same instance survives configuration changes of
     * this fragment.
     */
    private InventoryFragmentViewModel mInventoryFragmentViewModel;

    /**
     * The list the adapter currently follows: the unfiltered one, then the last query's results.
     */
    private LiveData<InventoryItem[]> mInventoryItems;

    private boolean searchCoachmarkShown = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_inventory, container, false);

        setToolbarTitle(getString(R.string.menu_inventory));
        // Without this call the fragment's onCreateOptionsMenu is never invoked, and no search box
        // would appear.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mInventoryListRv.setLayoutManager(layoutManager);

        // The fragment itself is passed as the edit-click listener, so row edit taps arrive in
        // onEditInventoryClickListener.
        mInventoryListAdapter = new InventoryListAdapter(getActivity(), this);
        mInventoryListRv.setAdapter(mInventoryListAdapter);

        // The factory supplies the repository that the ViewModel's constructor needs, which the
        // default provider cannot pass.
        InventoryModelFactory factory = InjectorUtils.provideInventoryFactory(
                getActivity().getApplicationContext());
        mInventoryFragmentViewModel = ViewModelProviders.of(this, factory).get(InventoryFragmentViewModel.class);

        mInventoryItems = mInventoryFragmentViewModel.getAllInventoryItems();
        // With the fragment as lifecycle owner, updates stop once it is destroyed and the latest
        // value is delivered again when it becomes active.
        mInventoryItems.observe(this, new Observer<InventoryItem[]>() {
            @Override
            public void onChanged(@Nullable InventoryItem[] inventories) {

                // Null and a zero-length array both count as no inventory. For example, after the
                // last item is deleted the array has length 0, and the user is sent to the
                // first-add screen instead of seeing an empty list.
                if (inventories != null && inventories.length > 0) {
                    mInventoryListAdapter.setInventories(inventories);
                } else {
                    Intent firstInventoryAdd = new Intent(getActivity(), FirstInventoryAddActivity.class);
                    startActivity(firstInventoryAdd);
                    // Finishing the host activity drops this list screen, so Back from the
                    // first-add screen does not return to an empty list.
                    getActivity().finish();
                }
            }
        });

    }

    @Override
    public void setUpCoachmarks() {

        initShowcaseView();

    }


    @OnClick(R.id.addNewItemBtn)
    public void onAddNewItmClick() {
        // The action string selects the mode of AddNewItemActivity; ItemDetailFragment opens the
        // same activity with other actions.
        Intent addNewItemIntent = new Intent(mActivity, AddNewItemActivity.class);
        addNewItemIntent.setAction("org.elmerel.enventure.android.ACTION_ITEM_ADD_NEW");
        startActivity(addNewItemIntent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_search, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);

        mSearchInventoryView = (SearchView) menuItem.getActionView();

        mSearchInventoryView.setQueryHint(getString(R.string.search_inventory));

        // Routes every text change to onQueryTextChange below.
        mSearchInventoryView.setOnQueryTextListener(this);


    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling, since filtering already
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // The raw text is wrapped by the search_query_format resource before it reaches the
        // repository, so the shape of the query is set there.
        query = getResources().getString(R.string.search_query_format, query);

        // Unlike the unfiltered observer, a null or empty result here goes straight to the adapter
        // and never triggers the first-add redirect. The list followed before stops reaching the
        // adapter, so only this query's results are shown.
        mInventoryItems.removeObservers(this);
        // Each keystroke replaces mInventoryItems, so the next change can detach this list in
        // turn.
        mInventoryItems = mInventoryFragmentViewModel.getAllInventoryItems(query);
        mInventoryItems.observe(this, new Observer<InventoryItem[]>() {
            @Override
            public void onChanged(@Nullable InventoryItem[] inventories) {

                mInventoryListAdapter.setInventories(inventories);

            }
        });

        // True marks the text change as handled by this listener.
        return true;
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();

        Log.d("tag", "tag");

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }


    /**
     * Anchors the edit coachmark to the edit icon of the first fully visible row. If no row is
     * fully visible, no coachmark is shown and the edit screen opens at once.
     */
    private void showEditCoachmark(final Intent editInventoryIntent) {
        // When the fragment is not attached, getString and startActivity would fail, so the tap is
        // dropped.
        if (isAdded()) {
            // When no row fits fully, this returns RecyclerView.NO_POSITION (-1).
            // findViewByPosition(-1) then gives null, which sends the flow to the else branch.
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            View firstItem = layoutManager.findViewByPosition(position);
            if (firstItem != null) {
                final View editIcon = firstItem.findViewById(R.id.itemEdit);
                MaterialShowcaseView sequenceOne = showCoachmark(editIcon, getString(R.string.coachmark_inventory_list_edit),
                        "SHOWCASE_INVENTORY_LIST_EDIT");
                sequenceOne.addShowcaseListener(new IShowcaseListener() {

                    @Override
                    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {

                        //Handle showcase dismiss event here

                        if (getActivity() == null || !isAdded()) {
                            // Returning here also skips saving the flag, so the coachmark is
                            // offered again on the next edit tap.
                            return;
                        }
                        // The edit screen opens only after dismissal, so the coachmark stays
                        // visible until the user closes it.
                        startActivity(editInventoryIntent);

                        // Once saved, the flag makes onEditInventoryClickListener skip the
                        // coachmark from now on.
                        coachmarkPreferences.edit().putBoolean("PREFERENCE_COACHMARKS_INVENTORY_EDIT", true).apply();
                    }
                });

            } else {
                startActivity(editInventoryIntent);
            }
        }
    }



    @Override
    public void onEditInventoryClickListener(Intent editInventoryIntent) {

        // The flag defaults to false, so edit taps go through the coachmark until one has been
        // dismissed while the fragment was attached.
        if (!coachmarkPreferences.getBoolean("PREFERENCE_COACHMARKS_INVENTORY_EDIT", false)) {
            showEditCoachmark(editInventoryIntent);
        } else {
            startActivity(editInventoryIntent);
        }

    }

}
