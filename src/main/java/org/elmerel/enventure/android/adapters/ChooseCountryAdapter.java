/*
 * Lists countries for a picker and shows a check image on the row whose name matches the selected
 * country. The base adapter drives counting, creating and binding rows through getItemsCount,
 * onCreateView and onBindView. setSelectedItems copies the base's mSelectedItem into the local
 * selection. Each row is tagged with its country name under R.id.choose_position and sends its
 * clicks to this adapter.
 */
package org.elmerel.enventure.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scrounger.countrycurrencypicker.library.Country;

import java.util.ArrayList;
import java.util.List;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.common.BaseSetupRecyclerViewAdapter;
import org.elmerel.enventure.android.constants.Constants;

public class ChooseCountryAdapter extends BaseSetupRecyclerViewAdapter {
    //item List
    private List<Country> mCountryList;
    //selected country
    private String mSelectedCountry = Constants.getUserCountryFromSettings(mContext);

    public ChooseCountryAdapter(Context context, OnChooseItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void setSelectedItems() {
        // Only updates the stored name; a row changes its check image the next time it is bound.
        mSelectedCountry = mSelectedItem;
    }

    public void setCountryList (List<Country> _countries) {
        mCountryList = new ArrayList<>();
        mCountryList =_countries;
        // The caller's list is kept by reference, and every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemsCount() {
        // Zero until setCountryList is called, so there are no rows to bind before a list is set.
        return mCountryList != null ? mCountryList.size() : 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view;
        view = layoutInflater.inflate(R.layout.item_setup_choose, parent, false);
        view.setOnClickListener(this);
        return new ChooseCountryViewHolder(view);
    }

    @Override
    protected void onBindView (RecyclerView.ViewHolder holder, int position) {
        ChooseCountryAdapter.ChooseCountryViewHolder holderInner = (ChooseCountryAdapter.ChooseCountryViewHolder) holder;
        Country currentCountry = mCountryList.get(position);

        holderInner.itemChooseImg.setImageResource(currentCountry.getFlagId());
        holderInner.itemChooseTxt.setText(currentCountry.getName());
        // Case-insensitive, so a saved "kenya" still checks the row named "Kenya".
        if (mSelectedCountry.equalsIgnoreCase(currentCountry.getName())) {
            holderInner.itemChooseSelect.setVisibility(View.VISIBLE);
        } else {
            holderInner.itemChooseSelect.setVisibility(View.GONE);
        }

        //tag the item with its country name
        holderInner.itemSetupChooseContainer.setTag(R.id.choose_position, currentCountry.getName());
        //on item click
        holderInner.itemSetupChooseContainer.setOnClickListener(this);
    }

    @Override
    public String getSectionText (int position) {
        // Returns the first character of the name as a string, e.g. "Kenya" gives "K".
        return String.valueOf(mCountryList.get(position).getName().charAt(0));
    }

    public static class ChooseCountryViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.itemSetupChooseContainer)
        View itemSetupChooseContainer;

        @BindView(R.id.itemChooseImg)
        ImageView itemChooseImg;

        @BindView(R.id.itemChooseText)
        TextView itemChooseTxt;

        @BindView(R.id.itemChooseSelect)
        ImageView itemChooseSelect;

        public ChooseCountryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
