/*
 * Supplies the ledger's tabbed pages, one fragment per entry of the ledger_tabs string array, each
 * built with the current search query and, when both are set, a start and end date. setRange and
 * setSearchText store new filter values and call notifyDataSetChanged. Because getItemPosition
 * reports POSITION_NONE, the pager then drops its existing pages and rebuilds them through getItem
 * with the new values.
 */
package org.elmerel.enventure.android.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Date;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.ledger.LedgerPageFragment;

public class LedgerFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private String searchText;
    private String[] ledgerTabNames;
    private Resources res;

    private Date startDate;
    private Date endDate;

    public LedgerFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        res = mContext.getResources();
        String[] tabs = res.getStringArray(R.array.ledger_tabs);
        ledgerTabNames = new String[tabs.length];
        ledgerTabNames = tabs;
        // The initial query is the search_query_format string filled with an empty string, so
        // pages built before any setSearchText call still get a formatted query.
        searchText = context.getResources().getString(R.string.search_query_format, "");
    }

    public void setRange(Date start, Date end) {
        startDate = start;
        endDate = end;
        notifyDataSetChanged();
    }

    /**
     * Update the search query for fragments
     */
    public void setSearchText(String searchQuery) {
        this.searchText = res.getString(R.string.search_query_format, searchQuery);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Date filtering applies only when both bounds are set; a range with one null end falls
        // back to the factory without dates.
        if (this.startDate != null && this.endDate != null)
            return LedgerPageFragment.newInstance(position, this.startDate, endDate, searchText);
        return LedgerPageFragment.newInstance(position, searchText);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return ledgerTabNames.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ledgerTabNames[position];
    }
}
