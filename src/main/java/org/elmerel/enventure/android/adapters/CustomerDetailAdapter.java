/*
 * Shows a customer's purchase records as rows with date, product, total price and amount paid.
 * Callers hand the records to setCustomerDetailItems, which stores them and refreshes the whole
 * list. Until then the count is zero and nothing is bound. Each bind formats the date and both
 * money values through Constants, using the adapter's context for the currency text.
 */
package org.elmerel.enventure.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.common.EnvisionRecyclerViewAdapter;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.models.CustomerDetail;

/**
 * Specialized adapter for the purchase details of a customer
 */

public class CustomerDetailAdapter extends EnvisionRecyclerViewAdapter {

    /**
     * Null until the first setCustomerDetailItems call. getItemsCount treats null as an empty
     * list.
     */
    private CustomerDetail[] mCustomerDetails;

    public CustomerDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemsCount() {
        if (mCustomerDetails != null) {
            return mCustomerDetails.length;
        }
        return 0;
    }

    public void setCustomerDetailItems(CustomerDetail... mCustomerDetails) {
        this.mCustomerDetails = new CustomerDetail[mCustomerDetails.length];
        // When the caller passes an array rather than separate arguments, the adapter keeps that
        // same array object.
        this.mCustomerDetails = mCustomerDetails;
        // A full refresh rebinds every visible row, since any record in the new array may differ
        // from before.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_customer_detail, parent, false);
        view.setOnClickListener(this);
        return new CustomerDetailViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        CustomerDetailViewHolder viewHolder = (CustomerDetailViewHolder) holder;
        // position stays below getItemsCount, which is the array length, so this index is in
        // range.
        CustomerDetail data = mCustomerDetails[position];

        String date = Constants.getFormattedDate(data.date);
        // Amount paid and total price go through the same currency formatting, so both columns
        // read in the same currency style.
        String amount = Constants.setCurrencyValues(mContext, data.amountPaid);
        String price = Constants.setCurrencyValues(mContext, data.totalPrice);

        // Update views
        viewHolder.customerDetailDate.setText(date);
        viewHolder.customerDetailAmountPaid.setText(amount);
        viewHolder.customerDetailPrice.setText(price);
        // The product name is shown as stored, without formatting.
        viewHolder.customerDetailProduct.setText(data.itemName);
    }

    public static class CustomerDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.customerDetailDate) TextView customerDetailDate;
        @BindView(R.id.customerDetailPrice) TextView customerDetailPrice;
        @BindView(R.id.customerDetailProduct) TextView customerDetailProduct;
        @BindView(R.id.customerDetailAmountPaid) TextView customerDetailAmountPaid;

        public CustomerDetailViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated TextViews from itemView; each must exist in
            // item_customer_detail.
            ButterKnife.bind(this, itemView);
        }
    }

}
