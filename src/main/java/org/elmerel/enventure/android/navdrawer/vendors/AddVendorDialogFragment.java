/*
 * Offers two ways to add a vendor: picking from the phone's contacts, which first needs
 * READ_CONTACTS, or typing one into the form screen opened with the add action. Both options close
 * the dialog. On the contact path the dialog closes only once the permission is settled, before or
 * after the picker opens.
 */
package org.elmerel.enventure.android.navdrawer.vendors;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wafflecopter.multicontactpicker.MultiContactPicker;

import org.elmerel.enventure.android.R;

public class AddVendorDialogFragment extends DialogFragment {

    @BindView(R.id.addVendorPhoneBook) TextView addVendorPhoneBook;
    @BindView(R.id.addVendorOwn) TextView addVendorOwn;

    /**
     * One request code serves both the permission request and the picker launch.
     */
    static int REQUEST_CONTACT = 1;

    /**
     * Creates the dialog; it takes no arguments.
     */
    static AddVendorDialogFragment newInstance() {
        return new AddVendorDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_add_vendor, container, false);
        // Binds the two option views and their click handlers to the inflated layout.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * If the permission is already held, the dialog closes and the picker opens at once.
     */
    @OnClick(R.id.addVendorPhoneBook)
    public void onAddVendorPhoneBook() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            dismiss();
            openContactList();
        } else {
            // The fragment's own requestPermissions is used, so the answer arrives in
            // onRequestPermissionsResult below. The dialog stays until then: a removed fragment
            // would not receive it.
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, REQUEST_CONTACT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CONTACT) {
            // An empty result array means the request was interrupted. A denial simply closes
            // the dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openContactList();
            }
            dismiss();
        }
    }

    /**
     * Builds the contact picker on the hosting activity with the app theme, a primary-colour
     * scroll handle and bubble, a white search icon and white bubble text. It starts the picker
     * with REQUEST_CONTACT as its request code.
     */
    private void openContactList() {
        new MultiContactPicker.Builder(getActivity()) //Activity/fragment context
                .theme(R.style.AppTheme)
                .hideScrollbar(false)
                .showTrack(true)
                .searchIconColor(Color.WHITE)
                .handleColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorPrimary))
                .bubbleColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorPrimary))
                .bubbleTextColor(Color.WHITE)
                .showPickerForResult(REQUEST_CONTACT);
    }

    /**
     * Sends the add action; AddNewVendorFragment treats any non-edit action as add mode, so it
     * shows a blank form. The dialog closes after starting the activity.
     */
    @OnClick(R.id.addVendorOwn)
    public void onAddVendorOwn() {
        Intent addNewVendorIntent = new Intent(getActivity(), AddNewVendorActivity.class);
        addNewVendorIntent.setAction("org.elmerel.enventure.android.ACTION_ADD_NEW_VENDOR");
        startActivity(addNewVendorIntent);
        dismiss();
    }
}
