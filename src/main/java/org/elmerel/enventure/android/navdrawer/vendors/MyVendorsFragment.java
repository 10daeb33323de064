/*
 * Shows the vendor list, filters it from the search box and opens the dialog for adding vendors.
 * onViewCreated puts a VendorListAdapter into the RecyclerView and observes the ViewModel's full
 * vendor list. Each typed query replaces the observed LiveData with that query's result, held in
 * mVendors, so the adapter is fed by one source at a time. saveVendors is how the hosting activity
 * hands over vendors built from picked contacts, and it needs onViewCreated to have set up the
 * ViewModel first.
 */
package org.elmerel.enventure.android.navdrawer.vendors;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.adapters.VendorListAdapter;
import org.elmerel.enventure.android.entities.Vendor;
import org.elmerel.enventure.android.navdrawer.SearchCallBaseFragment;
import org.elmerel.enventure.android.utilities.InjectorUtils;
import org.elmerel.enventure.android.viewmodels.MyVendorActivityViewModel;

public class MyVendorsFragment extends SearchCallBaseFragment {

  /**
   * Tag under which the add-vendor dialog is shown in the child fragment manager.
   */
  public static final String TAG_ADD_VENDOR_DIALOG = "ADD_VENDOR_DIALOG";
  /**
   * Set by MyVendorsFragment_ViewBinding, which also routes taps on addNewVendorBtn to
   * onAddNewVendorBtnClick.
   */
  @BindView(R.id.vendorRv) RecyclerView mVendorRv;
  @BindView(R.id.addNewVendorBtn) AppCompatButton addNewVendorBtn;
  private VendorListAdapter mVendorListAdapter;
  private MyVendorActivityViewModel myVendorActivityViewModel;
  /** The vendors the list shows: all of them, or those of the current query. */
  private LiveData<Vendor[]> mVendors;

  public MyVendorsFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_my_vendors, container, false);
    setToolbarTitle(getString(R.string.menu_inventory));
    // Lets the fragment take part in the options menu, so onCreateOptionsMenu runs and sets the
    // search hint.
    setHasOptionsMenu(true);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Set the layout manager
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

    mVendorRv.setLayoutManager(layoutManager);
    mVendorListAdapter = new VendorListAdapter(getActivity());
    // This fragment is the adapter's listener for the call buttons in the rows.
    mVendorListAdapter.setOnCallClickListener(this);
    mVendorRv.setAdapter(mVendorListAdapter);

    // Scoped to this fragment; the factory from InjectorUtils builds the ViewModel's dependencies
    // from the application context.
    myVendorActivityViewModel =
        ViewModelProviders.of(this, InjectorUtils.provideVendorFactory(getActivity().getApplicationContext()))
            .get(MyVendorActivityViewModel.class);
    mVendors = myVendorActivityViewModel.getVendors();
    // Observed with the fragment as lifecycle owner, so updates reach the adapter only while it is
    // active; a null array is passed to setVendors unchanged.
    mVendors.observe(this, new Observer<Vendor[]>() {
      @Override
      public void onChanged(@Nullable Vendor[] vendors) {
        mVendorListAdapter.setVendors(vendors);
      }
    });
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Runs after the base class's menu setup.
    setSearchHint(getString(R.string.search_vendors));
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Filtering already happens on each change, so submitting adds nothing; false leaves the
    // search view to its default handling.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // The typed text is wrapped by the search_query_format resource before it reaches the
    // ViewModel. Empty text still produces a query. It is observed in place of the list observed
    // before, so only the current query's vendors reach the list.
    String query = getResources().getString(R.string.search_query_format, newText);
    // Without removing the old observers, the full list or an earlier query could still push its
    // results to the adapter and overwrite the current ones.
    mVendors.removeObservers(this);
    mVendors = myVendorActivityViewModel.getVendors(query);
    mVendors.observe(this, new Observer<Vendor[]>() {
      @Override
      public void onChanged(@Nullable Vendor[] vendors) {
        mVendorListAdapter.setVendors(vendors);
      }
    });
    // true marks the text change as handled.
    return true;
  }

  @OnClick(R.id.addNewVendorBtn)
  public void onAddNewVendorBtnClick() {
    showDialog();
  }

  void showDialog() {
    // The child manager ties the dialog to this fragment rather than to the activity.
    FragmentManager fragmentManager = getChildFragmentManager();
    // Create and show the dialog.
    AddVendorDialogFragment addVendorDialogFragment =
        AddVendorDialogFragment.newInstance();
    addVendorDialogFragment.show(fragmentManager.beginTransaction(), TAG_ADD_VENDOR_DIALOG);
  }

  /**
   * Varargs, so the array built in MyVendorsActivity.handleContacts passes straight through;
   * myVendorActivityViewModel is set only in onViewCreated, so this must come after it.
   */
  public void saveVendors(Vendor... vendor) {
    myVendorActivityViewModel.addVendors(vendor);
  }
}
