/*
 * Fragment that only inflates fragment_main, leaving it unattached so the fragment manager adds
 * the returned view.
 */
package org.elmerel.enventure.android.homescreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.elmerel.enventure.android.R;

public class HomeScreenFragment extends Fragment{

    /**
     * Public no-argument constructor, needed when the system recreates the fragment.
     */
    public HomeScreenFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main,container,false);
        return view;
    }


}
