/*
 * Supplies the tutorial pager with one slide fragment per page. The constructor loads the header
 * and description string arrays from resources and takes the icon array from Constants. getItem
 * builds a new fragment from the three entries at the requested position, and getCount takes the
 * page count from the activity's constant.
 */
package org.elmerel.enventure.android.tutorial;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.constants.Constants;

/**
 * As a state adapter, it may destroy the fragments of pages out of view and keep only their saved
 * state. getItem runs again whenever a page needs a new fragment.
 */
public class TutorialViewPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private String[] mTutorialHeaders;
    private String[] mTutorialDescriptions;
    private int[] mTutorialIcons;

    public TutorialViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        mContext = context;
        mTutorialHeaders = mContext.getResources().getStringArray(R.array.tutorial_header_array);
        mTutorialDescriptions = mContext.getResources().getStringArray(R.array.tutorial_description_array);
        mTutorialIcons = Constants.TUTORIAL_ICONS;
    }

    @Override
    public Fragment getItem(int position) {
        // Position runs from 0 to getCount minus 1. Each of the three arrays therefore needs at
        // least NUM_OF_TUTORIAL_PAGES entries, or this line throws ArrayIndexOutOfBoundsException.
        return TutorialSlideFragment.newInstance(
                mTutorialHeaders[position],
                mTutorialDescriptions[position],
                mTutorialIcons[position]);
    }

    @Override
    public int getCount() {
        return TutorialActivity.NUM_OF_TUTORIAL_PAGES;
    }
}
