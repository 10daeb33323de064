/*
 * Drives the vendor form in one of two modes, chosen by the hosting activity's intent action. The
 * edit action loads a vendor by its VENDOR_ID extra and fills the fields; any other action starts
 * with a blank form. Text-change handlers copy each trimmed input into a string field and check
 * name and phone as the user types. The button checks both again, writes a new or updated Vendor
 * through the view model and finishes the activity. The string fields, not the views, are what
 * gets saved.
 */
package org.elmerel.enventure.android.navdrawer.vendors;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseFragment;
import org.elmerel.enventure.android.entities.Vendor;
import org.elmerel.enventure.android.utilities.InjectorUtils;
import org.elmerel.enventure.android.viewmodels.MyVendorActivityViewModel;

public class AddNewVendorFragment extends BaseFragment {

    @BindView(R.id.vendorNameTil) TextInputLayout vendorNameTil;
    @BindView(R.id.vendorNameEditTxt) TextInputEditText vendorNameEditTxt;
    @BindView(R.id.vendorPhoneTil) TextInputLayout vendorPhoneTil;
    @BindView(R.id.vendorPhoneEditTxt) TextInputEditText vendorPhoneEditTxt;
    @BindView(R.id.vendorCompanyTil) TextInputLayout vendorCompanyTil;
    @BindView(R.id.vendorCompanyEditText) TextInputEditText vendorCompanyEditText;
    @BindView(R.id.vendorAddressTil) TextInputLayout vendorAddressTil;
    @BindView(R.id.vendorAddressEditTxt) TextInputEditText vendorAddressEditTxt;
    @BindView(R.id.addVendorDetailsBtn) AppCompatButton addVendorDetailsBtn;

    /**
     * Trimmed copies of the four inputs, kept current by the after-text-changed handlers. They
     * stay null until a field first changes, and TextUtils.isEmpty counts null as empty, so an
     * untouched form fails validation.
     */
    private String mVendorName;
    private String mVendorAddress;
    private String mVendorCompanyName;
    private String mVendorPhone;

    private MyVendorActivityViewModel myVendorActivityViewModel;
    /**
     * Vendor loaded in edit mode and changed in place on save; in add mode saveVendor builds a new
     * one instead.
     */
    private Vendor mVendor;
    /**
     * Read once in onViewCreated and compared again on click, so loading and saving use the same
     * mode.
     */
    private String mAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_new_vendor, container, false);

        myVendorActivityViewModel = ViewModelProviders.of(this,
                InjectorUtils.provideVendorFactory(getActivity().getApplicationContext()))
                .get(MyVendorActivityViewModel.class);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAction = getActivity().getIntent().getAction();

        // Only this exact action string selects edit mode; the add action sent by the dialog falls
        // through to the blank form.
        if (mAction.equals("org.elmerel.enventure.android.ACTION_EDIT_VENDOR")) {
            // -1 is returned when the extra is absent; with no id there is nothing to edit, so the
            // activity closes before any observer is registered.
            int vendorId = getActivity().getIntent().getIntExtra("VENDOR_ID", -1);
            if (vendorId == -1) {
                getActivity().finish();
                return;
            }
            addVendorDetailsBtn.setText(getString(R.string.update_vendor_details));
            // The observer is tied to this fragment's lifecycle and runs on every emission, each
            // time overwriting both the fields and the on-screen text. Because setText fires the
            // text-change handlers, the fields are read back from the views in trimmed form, and
            // name and phone are checked again.
            myVendorActivityViewModel.getVendor(vendorId).observe(this, new Observer<Vendor>() {
                @Override
                public void onChanged(@Nullable Vendor vendor) {
                    mVendor = vendor;
                    mVendorName = mVendor.name;
                    mVendorAddress = mVendor.address;
                    mVendorCompanyName = mVendor.companyName;
                    mVendorPhone = mVendor.phoneNo;

                    vendorNameEditTxt.setText(mVendorName);
                    vendorNameEditTxt.setSelection(mVendorName.length());
                    vendorAddressEditTxt.setText(mVendorAddress);
                    // Address and company are never required for saving, so they are checked for
                    // null or empty before the cursor is moved to the end of their text.
                    if (!TextUtils.isEmpty(mVendorAddress)) {
                        vendorAddressEditTxt.setSelection(mVendorAddress.length());
                    }
                    vendorCompanyEditText.setText(mVendorCompanyName);
                    if (!TextUtils.isEmpty(mVendorCompanyName)) {
                        vendorCompanyEditText.setSelection(mVendorCompanyName.length());
                    }
                    vendorPhoneEditTxt.setText(mVendorPhone);
                    vendorPhoneEditTxt.setSelection(mVendorPhone.length());
                }
            });
        }
    }

    @OnClick(R.id.addVendorDetailsBtn)
    void onAddVendorDetailsBtnClick() {
        // The && stops at the first failure. With an empty name only the name error shows, and the
        // phone is not checked until the name passes; nothing is written and the screen stays
        // open.
        if (validateVendorName() && validateVendorPhone()) {
            if (mAction.equals("org.elmerel.enventure.android.ACTION_EDIT_VENDOR")) {
                updateVendor();
            } else {
                saveVendor();
            }
            // The activity closes right after the vendor is handed to the view model, without
            // waiting for any result from it.
            getActivity().finish();
        }
    }

    /**
     * Copies the current field values onto the loaded vendor, so its other fields are kept, and
     * passes that same object back for update.
     */
    private void updateVendor() {
        mVendor.name = mVendorName;
        mVendor.phoneNo = mVendorPhone;
        mVendor.companyName = mVendorCompanyName;
        mVendor.address = mVendorAddress;
        myVendorActivityViewModel.updateVendor(mVendor);
    }

    /**
     * Company and address may be null or empty here, since only name and phone are validated.
     */
    private void saveVendor() {
        Vendor vendor = new Vendor();
        vendor.name = mVendorName;
        vendor.phoneNo = mVendorPhone;
        vendor.companyName = mVendorCompanyName;
        vendor.address = mVendorAddress;
        myVendorActivityViewModel.addVendors(vendor);
    }

    @OnTextChanged(value = R.id.vendorNameEditTxt,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterVendorNameInput(Editable editable) {
        // Input of only spaces trims to empty and shows the name error, the same as a blank field.
        mVendorName = editable.toString().trim();
        validateVendorName();
    }

    @OnTextChanged(value = R.id.vendorPhoneEditTxt,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterVendorPhoneInput(Editable editable) {
        mVendorPhone = editable.toString().trim();
        validateVendorPhone();
    }

    /**
     * Company and address are stored trimmed but never validated.
     */
    @OnTextChanged(value = R.id.vendorCompanyEditText,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterVendorCompanyInput(Editable editable) {
        mVendorCompanyName = editable.toString().trim();
    }

    @OnTextChanged(value = R.id.vendorAddressEditTxt,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterVendorAddressInput(Editable editable) {
        mVendorAddress = editable.toString().trim();
    }

    private void setErrorViewForVendorName() {
        vendorNameTil.setError(getString(R.string.error_vendor_name));
        vendorNameTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_error));
    }

    private void setErrorViewForVendorPhone() {
        vendorPhoneTil.setError(getString(R.string.error_vendor_phone));
        vendorPhoneTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_error));
    }

    /**
     * Returns true only for a non-empty trimmed name, and switches the layout between error text
     * with the error background and no error with the normal background. It runs both while typing
     * and on the button press; validateVendorPhone does the same for the phone.
     */
    private boolean validateVendorName() {
        if (TextUtils.isEmpty(mVendorName)) {
            setErrorViewForVendorName();
            return false;
        } else {
            vendorNameTil.setError(null);
            vendorNameTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));
            return true;
        }
    }

    private boolean validateVendorPhone() {
        if (TextUtils.isEmpty(mVendorPhone)) {
            setErrorViewForVendorPhone();
            return false;
        } else {
            vendorPhoneTil.setError(null);
            vendorPhoneTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));
            return true;
        }
    }

    /**
     * A tap on an input's layout wrapper passes its edit text to the base class's requestFocus.
     */
    @OnClick(R.id.vendorNameTil)
    public void onVendorNameTilClick() {
        requestFocus(vendorNameEditTxt);
    }

    @OnClick(R.id.vendorPhoneTil)
    public void onVendorPhoneTilClick() {
        requestFocus(vendorPhoneEditTxt);
    }

    @OnClick(R.id.vendorCompanyTil)
    public void onVendorCompanyTilClick() {
        requestFocus(vendorCompanyEditText);
    }

    @OnClick(R.id.vendorAddressTil)
    public void onVendorAddressTilClick() {
        requestFocus(vendorAddressEditTxt);
    }
}
