/*
 * Hosts the vendor list screen and turns contacts picked elsewhere into new vendors. When the
 * contact picker returns under AddVendorDialogFragment.REQUEST_CONTACT with RESULT_OK, its results
 * are mapped one to one onto Vendor objects. Each Vendor keeps the contact's display name and
 * first phone number. The array goes to the MyVendorsFragment in fragmentContainer, which saves it
 * through its ViewModel. The toolbar's home button acts as back.
 */
package org.elmerel.enventure.android.navdrawer.vendors;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;

import com.wafflecopter.multicontactpicker.ContactResult;
import com.wafflecopter.multicontactpicker.MultiContactPicker;

import java.util.List;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;
import org.elmerel.enventure.android.entities.Vendor;

public class MyVendorsActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_my_vendors);
    setToolbarTitle(getString(R.string.my_vendors));
    // Shows the up arrow, whose taps arrive in onOptionsItemSelected as android.R.id.home.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        // Items other than home go to the base class, and its answer is returned unchanged.
        return super.onOptionsItemSelected(item);

    }
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A different request code, or a picker closed without a result, is ignored.
    if (requestCode == AddVendorDialogFragment.REQUEST_CONTACT && resultCode == RESULT_OK) {
      List<ContactResult> results = MultiContactPicker.obtainResult(data);
      handleContacts(results);
    }
  }

  private void handleContacts(List<ContactResult> results) {
    int NoOfContacts = results.size();
    // One Vendor per contact, in picker order; an empty result gives an empty array, which is
    // still passed on to saveVendors.
    Vendor vendors[] = new Vendor[NoOfContacts];
    for (int i = 0; i < NoOfContacts; i++) {
      vendors[i] = new Vendor();
      vendors[i].name = results.get(i).getDisplayName();
      // A contact with no phone numbers keeps the phoneNo that Vendor's constructor gives it; of
      // several numbers only the first is kept.
      if (results.get(i).getPhoneNumbers() != null) {
        if (results.get(i).getPhoneNumbers() != null && results.get(i).getPhoneNumbers().size() > 0) {
          vendors[i].phoneNo = results.get(i).getPhoneNumbers().get(0);
        }
      }
    }
    // Relies on fragmentContainer holding a MyVendorsFragment at this point.
    MyVendorsFragment f = (MyVendorsFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    f.saveVendors(vendors);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
