/*
 * Opens the phone dialer for a number, first asking for the CALL_PHONE permission when it is not
 * yet granted. onCallClick stores the number in a static field and then either dials at once or
 * requests permission. onRequestPermissionsResult reads that stored number back and dials once the
 * grant arrives.
 */
package org.elmerel.enventure.android.navdrawer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import org.elmerel.enventure.android.base.BaseFragment;
import org.elmerel.enventure.android.interfaces.onCallClickListener;

public abstract class CallBaseFragment extends BaseFragment implements onCallClickListener
{
    private static final int REQUEST_CALL_PHONE = 100;
    /**
     * Static, so every instance shares it; it holds the last number passed to onCallClick until
     * the permission result comes back.
     */
    protected static String mPhoneNo;

    @Override
    public void onCallClick(String phoneNumber)
    {
        int permitCheck = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE);
        mPhoneNo = phoneNumber;

        if (permitCheck == PackageManager.PERMISSION_GRANTED)
        {
            placeCall(phoneNumber);
        } else
        {
            requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only the first result is checked because only one permission is requested; a denial or
        // an empty result from a cancelled request dials nothing.
        if (requestCode == REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            placeCall(mPhoneNo);
        }
    }

    protected void placeCall(String  phoneNumber)
    {
        if (!TextUtils.isEmpty(phoneNumber))
        {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            // Skipped when no app handles the intent, since startActivity would otherwise throw
            // ActivityNotFoundException.
            if (intent.resolveActivity(mActivity.getPackageManager()) != null)
            {
                startActivity(intent);
            }
        }
    }
}
