/*
 * Shows one vendor's details and lets the user call, edit or delete it. onViewCreated reads
 * VENDOR_ID from the activity's intent and observes that vendor through the ViewModel. Each
 * non-null update is kept in mVendor and written into the header and the company and address rows,
 * and its number goes into mPhoneNo for the call button. Edit starts AddNewVendorActivity with the
 * id and an edit action. Delete asks for confirmation in a CustomAlertDialogFragment, and a
 * positive answer removes mVendor and closes the activity.
 */
package org.elmerel.enventure.android.navdrawer.vendors;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.entities.Vendor;
import org.elmerel.enventure.android.interfaces.FragmentAlertDialog;
import org.elmerel.enventure.android.inventory.CustomAlertDialogFragment;
import org.elmerel.enventure.android.navdrawer.CallBaseFragment;
import org.elmerel.enventure.android.utilities.InjectorUtils;
import org.elmerel.enventure.android.viewmodels.MyVendorActivityViewModel;

public class VendorDetailFragment extends CallBaseFragment implements
		FragmentAlertDialog {
	/**
	 * Tag of the delete confirmation dialog in the child fragment manager.
	 */
	public static final String TAG_DELETE_VENDOR = "DELETE_VENDOR";
	/**
	 * Row views bound by VendorDetailFragment_ViewBinding; handleVendor fills the TextViews inside
	 * them.
	 */
	@BindView(R.id.vendorDetailHeader) View vendorDetailHeader;
	@BindView(R.id.vendorCompany) View vendorCompany;
	@BindView(R.id.vendorAddress) View vendorAddress;
	@BindView(R.id.vendorCallBtn) AppCompatButton vendorCallBtn;

	/**
	 * Read from the intent's VENDOR_ID extra and passed back to AddNewVendorActivity when editing.
	 */
	private int mVendorId;
	private MyVendorActivityViewModel myVendorActivityViewModel;
	/**
	 * Latest non-null vendor from the LiveData; it stays null until the first update, and
	 * doPositiveClick deletes it.
	 */
	private Vendor mVendor;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_vendor_detail, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The final return reports every item as handled, known or not.
		switch (item.getItemId()) {
			case R.id.action_edit:
				editVendorDetail();
				break;
			case R.id.action_delete_vendor:
				deleteVendor();
				break;
		}
		return true;
	}

	private void deleteVendor(){
		FragmentManager fragmentManager = getChildFragmentManager();
		// Create and show the dialog.
		CustomAlertDialogFragment newFragment = CustomAlertDialogFragment
				.newInstance(getString(R.string.vendor_delete_dialog),
						getString(R.string.dialog_button_cancel),
						getString(R.string.dialog_button_delete));
		// The dialog is a child of this fragment, which implements FragmentAlertDialog's
		// doPositiveClick and doNegativeClick.
		newFragment.show(fragmentManager.beginTransaction(),
				TAG_DELETE_VENDOR);
	}

	private void editVendorDetail() {
		Intent addNewVendorActivity = new Intent(getActivity(),
				AddNewVendorActivity.class);
		addNewVendorActivity.putExtra("VENDOR_ID",mVendorId);
		addNewVendorActivity.setAction("org.elmerel.enventure.android.ACTION_EDIT_VENDOR");
		startActivity(addNewVendorActivity);
		// Finishing here means that closing the editor does not lead back to this detail screen
		// with old values.
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_vendor_detail, container, false);
		// Created here, before onViewCreated observes the vendor and before any dialog callback
		// uses it.
		myVendorActivityViewModel = ViewModelProviders.of(this,
				InjectorUtils.provideVendorFactory(getActivity().getApplicationContext()))
				.get(MyVendorActivityViewModel.class);
		setHasOptionsMenu(true);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The id comes from the hosting activity's intent, not from fragment arguments.
		mVendorId = mActivity.getIntent().getExtras()
				.getInt("VENDOR_ID");
		// An id of -1 makes the activity finish.
		if(mVendorId == -1){
			getActivity().finish();
		}
		LiveData<Vendor> vendor = myVendorActivityViewModel.getVendor(mVendorId);
		// The observer is bound to the fragment's lifecycle and refreshes the screen on each
		// change; a null update is ignored, so the last shown values and mVendor stay in place.
		vendor.observe(this, new Observer<Vendor>() {
			@Override
			public void onChanged(@Nullable Vendor vendor) {
				if (vendor != null) {
					mVendor = vendor;
					handleVendor(vendor);
					// mPhoneNo is what onVendorCallBtnClick passes to onCallClick.
					mPhoneNo = vendor.phoneNo;
				}
			}
		});
	}

	private void handleVendor(Vendor vendor) {
		// The header uses the customerNameTxt and customerPhoneTxt ids for the vendor's name and
		// phone.
		TextView nameTxt = vendorDetailHeader.findViewById(R.id.customerNameTxt);
		TextView phoneTxt = vendorDetailHeader.findViewById(R.id.customerPhoneTxt);
		nameTxt.setText(vendor.name);
		phoneTxt.setText(vendor.phoneNo);
		// TextUtils.isEmpty is true for both null and "", and either case shows the
		// account_empty_text placeholder, so a row never keeps an older value.
		if (!TextUtils.isEmpty(vendor.companyName)) {
			handleVendor(vendorCompany, getString(R.string.vendor_detail_company), vendor.companyName);
		} else {
			handleVendor(vendorCompany, getString(R.string.vendor_detail_company),
					getString(R.string.account_empty_text));
		}
		if (!TextUtils.isEmpty(vendor.address)) {
			handleVendor(vendorAddress, getString(R.string.vendor_detail_address), vendor.address);
		} else {
			handleVendor(vendorAddress, getString(R.string.vendor_detail_address),
					getString(R.string.account_empty_text));
		}
	}

	// Fills a detail row with its label and value.
	private void handleVendor(View row, String name, String value) {
		TextView nameTxt = row.findViewById(R.id.itemDetailRowName);
		TextView valueTxt = row.findViewById(R.id.itemDetailRowValue);
		nameTxt.setText(name);
		valueTxt.setText(value);
	}

	@OnClick(R.id.vendorCallBtn)
	public void onVendorCallBtnClick() {
		// Before the first vendor update, mPhoneNo holds whatever CallBaseFragment set.
		onCallClick(mPhoneNo);
	}

	@Override
	public void doPositiveClick() {
		// Deletes the last vendor the observer saw, then closes the screen.
		myVendorActivityViewModel.deleteVendor(mVendor);
		getActivity().finish();
	}

	@Override
	public void doNegativeClick() {

	}
}
