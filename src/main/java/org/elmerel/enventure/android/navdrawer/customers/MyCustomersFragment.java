/*
 * Lists the user's customers, with a search box that narrows the list as the user types. The view
 * model supplies a LiveData of customer rows, and each emitted array goes to the adapter. Every
 * text change swaps in a LiveData for the typed query. The adapter reports call taps back to this
 * fragment, which dials through CallBaseFragment.
 */
package org.elmerel.enventure.android.navdrawer.customers;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.adapters.CustomerListAdapter;
import org.elmerel.enventure.android.models.CustomerItem;
import org.elmerel.enventure.android.navdrawer.SearchCallBaseFragment;
import org.elmerel.enventure.android.utilities.InjectorUtils;

public class MyCustomersFragment extends SearchCallBaseFragment
{
    @BindView(R.id.customerListRv)
    RecyclerView mCustomerListRv;

    private CustomerListAdapter mCustomerListAdapter;
    private MyCustomersFragmentViewModel mCustomersFragmentViewModel;
    /** The customers the list shows: all of them, or those of the current query. */
    private LiveData<CustomerItem[]> mCustomers;

    public MyCustomersFragment() {  }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_customers,
                container, false);
        // Without this, the inherited onCreateOptionsMenu never runs and no search box appears.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mCustomerListRv.setLayoutManager(layoutManager);
        mCustomerListAdapter = new CustomerListAdapter(getActivity());
        // Call buttons in list rows reach onCallClick, which is inherited from CallBaseFragment.
        mCustomerListAdapter.setOnCallClickListener(this);
        mCustomerListRv.setAdapter(mCustomerListAdapter);

        mCustomersFragmentViewModel =
                ViewModelProviders.of(this, InjectorUtils.provideCustomersFactory(
                        getActivity().getApplicationContext())).get(MyCustomersFragmentViewModel.class);
        // Starts with the unfiltered list; onQueryTextChange later replaces this reference.
        mCustomers = mCustomersFragmentViewModel.getMyCustomers();
        mCustomers.observe(this, new Observer<CustomerItem[]>()
        {
            @Override
            public void onChanged(@Nullable CustomerItem[] customerItems)
            {
                mCustomerListAdapter.setCustomers(customerItems);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The super call inflates the search menu and creates the SearchView, which setSearchHint
        // needs before it can run.
        super.onCreateOptionsMenu(menu, inflater);
        setSearchHint(getString(R.string.search_customers));
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // The typed text is wrapped in a format string resource before it reaches the repository;
        // even empty text goes through this format rather than back to the unfiltered
        // getMyCustomers().
        String query = getResources().getString(R.string.search_query_format, newText);
        // Each keystroke observes the new query's LiveData in place of the one observed before, so
        // only the current query's customers reach the list.
        mCustomers.removeObservers(this);
        mCustomers = mCustomersFragmentViewModel.getMyCustomers(query);
        mCustomers.observe(this, new Observer<CustomerItem[]>()
        {
            @Override
            public void onChanged(@Nullable CustomerItem[] customerItems)
            {
                mCustomerListAdapter.setCustomers(customerItems);
            }
        });
        // True marks the change as handled by this listener.
        return true;
    }
}
