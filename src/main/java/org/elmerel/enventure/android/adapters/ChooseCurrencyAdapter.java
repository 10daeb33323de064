/*
 * Lists currencies for a picker, showing each one's flag and code, with a check image on the row
 * whose code matches the selected currency. The base adapter asks for the count, creates rows
 * through onCreateView and fills them through onBindView. setSelectedItems copies the base's
 * mSelectedItem into the local selection. Each row stores its currency code under
 * R.id.choose_position and sends its clicks to this adapter.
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

import com.scrounger.countrycurrencypicker.library.Currency;

import java.util.ArrayList;
import java.util.List;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.common.BaseSetupRecyclerViewAdapter;
import org.elmerel.enventure.android.constants.Constants;

public class ChooseCurrencyAdapter extends BaseSetupRecyclerViewAdapter {

    //item List
    private List<Currency> mCurrencyList;
    //selected currency
    private String mSelectedCurrency = Constants.getUserCurrencyFromSettings(mContext);

    public ChooseCurrencyAdapter(Context context, OnChooseItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void setSelectedItems() {
        // Only the stored code changes; check images move when rows are next bound.
        mSelectedCurrency = mSelectedItem;
    }

    public void setCurrencyList (List<Currency> currencyList) {
        // currencyList must not be null, since its size is read first; the list itself is then
        // kept by reference.
        mCurrencyList = new ArrayList<>(currencyList.size());
        mCurrencyList = currencyList;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemsCount() {
        // Zero until a list is set, so no rows exist before setCurrencyList.
        return mCurrencyList != null ? mCurrencyList.size() : 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view;
        view = layoutInflater.inflate(R.layout.item_setup_choose, parent, false);
        view.setOnClickListener(this);
        return new ChooseCurrencyAdapter.ChooseCurrencyViewHolder(view);
    }

    @Override
    protected void onBindView (RecyclerView.ViewHolder holder, int position) {
        ChooseCurrencyViewHolder holderInner = (ChooseCurrencyViewHolder) holder;
        Currency currentCurrency = mCurrencyList.get(position);

        // A resource id of 0 is never valid, so currencies without a flag get the placeholder
        // image.
        if (currentCurrency.getFlagId() != 0) {
            holderInner.itemChooseImg.setImageResource(currentCurrency.getFlagId());
        } else {
            holderInner.itemChooseImg.setImageResource(R.drawable.ic_no_image_placeholder);
        }
        holderInner.itemChooseTxt.setText(currentCurrency.getCode());
        // Case-insensitive, e.g. a saved "usd" marks the "USD" row.
        if (mSelectedCurrency.equalsIgnoreCase(currentCurrency.getCode())) {
            holderInner.itemChooseSelect.setVisibility(View.VISIBLE);
        } else {
            holderInner.itemChooseSelect.setVisibility(View.GONE);
        }

        //tag the item with its currency code
        holderInner.itemSetupChooseContainer.setTag(R.id.choose_position, currentCurrency.getCode());
        //on item click
        holderInner.itemSetupChooseContainer.setOnClickListener(this);
    }

    @Override
    public String getSectionText (int position) {
        // First letter of the code as a string, e.g. "EUR" gives "E".
        return String.valueOf(mCurrencyList.get(position).getCode().charAt(0));
    }

    public static class ChooseCurrencyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.itemSetupChooseContainer)
        View itemSetupChooseContainer;

        @BindView(R.id.itemChooseImg)
        ImageView itemChooseImg;

        @BindView(R.id.itemChooseText)
        TextView itemChooseTxt;

        @BindView(R.id.itemChooseSelect)
        ImageView itemChooseSelect;

        public ChooseCurrencyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
