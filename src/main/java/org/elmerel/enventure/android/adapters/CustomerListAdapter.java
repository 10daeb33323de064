/*
 * Shows customers as rows with name, formatted balance and a call button, and turns taps into a
 * call request or into opening the customer detail screen. setCustomers stores the array and
 * refreshes the list. onBindView stores each customer's id, name, phone and balance as view tags,
 * so onClick rebuilds a customer from the tapped view alone, without looking up a position. The
 * call button carries only the phone tag and passes it to the listener set through
 * setOnCallClickListener, if there is one.
 */
package org.elmerel.enventure.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.common.EnvisionRecyclerViewAdapter;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.interfaces.onCallClickListener;
import org.elmerel.enventure.android.models.CustomerItem;
import org.elmerel.enventure.android.navdrawer.customers.CustomerDetailActivity;

/**
 * Specialized adapter for the list of customers
 */

public class CustomerListAdapter extends EnvisionRecyclerViewAdapter {

    private CustomerItem[] mCustomers;
    /**
     * Optional; while it is null, taps on the call button do nothing.
     */
    private onCallClickListener listener;

    public CustomerListAdapter(Context context) {
        super(context);
    }

    public void setCustomers(CustomerItem... mCustomers) {
        this.mCustomers = new CustomerItem[mCustomers.length];
        // When an array is passed, the adapter keeps that same array object, and
        // notifyDataSetChanged then rebinds all rows.
        this.mCustomers = mCustomers;
        notifyDataSetChanged();
    }

    public void setOnCallClickListener(onCallClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_customer_list, parent, false);
        view.setOnClickListener(this);
        return new CustomerViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        CustomerViewHolder customerViewHolder = (CustomerViewHolder) holder;
        CustomerItem data = mCustomers[position];
        // The balance is shown as a plain formatted number through decimalFormat, not through
        // currency formatting.
        String balance = Constants.decimalFormat.format(data.balanceDue);

        // Bind TextViews with data received
        customerViewHolder.customerNameTxt.setText(data.name);
        customerViewHolder.customerBalanceTxt.setText(balance);
        customerViewHolder.customerCallBtn.setOnClickListener(this);
        // Tags are rewritten on every bind, so a recycled row's button calls the customer it shows
        // now.
        customerViewHolder.customerCallBtn.setTag(R.id.customer_phone, data.phone);

        // Tags are keyed by resource ids so that several values can sit on one view. onClick casts
        // customer_id to int and customer_balance_due to float, so these must box to Integer and
        // Float or the casts throw.
        customerViewHolder.customerItemContainer.setTag(R.id.customer_id, data.customerId);
        customerViewHolder.customerItemContainer.setTag(R.id.customer_name, data.name);
        customerViewHolder.customerItemContainer.setTag(R.id.customer_phone, data.phone);
        customerViewHolder.customerItemContainer.setTag(R.id.customer_balance_due, data.balanceDue);

    }

    @Override
    public int getItemsCount() {
        // Null before the first setCustomers call, which shows as an empty list.
        if (mCustomers != null) {
            return mCustomers.length;
        }
        return 0;
    }

    @Override
    public void onClick(View view) {

        // Initiate call to the customer on tap of call button
        if (view.getId() == R.id.customerCallBtn) {
            // The phone is passed to the listener as stored, even when it is null.
            String phone = (String) view.getTag(R.id.customer_phone);
            if (listener != null) {
                listener.onCallClick(phone);
            }
        }

        // Launch a details activity on tap of customer
        if (view.getId() == R.id.customerItemContainer) {
            // Unboxing casts: a view that was never bound has no tag and would throw
            // NullPointerException here.
            int id = (int) view.getTag(R.id.customer_id);
            String name = (String) view.getTag(R.id.customer_name);
            String phone = (String) view.getTag(R.id.customer_phone);
            float balance = (float) view.getTag(R.id.customer_balance_due);

            // Start customer details activity
            Intent intent = new Intent(mContext, CustomerDetailActivity.class);
            // All four values go in one Bundle. A reader of the intent must use the same keys and
            // types: int, String, String and float.
            Bundle bundle = new Bundle();
            bundle.putInt("CUSTOMER_ID", id);
            bundle.putString("CUSTOMER_NAME", name);
            bundle.putString("CUSTOMER_PHONE", phone);
            bundle.putFloat("CUSTOMER_BALANCE_DUE", balance);
            intent.putExtras(bundle);
            // mContext must be an Activity context, because starting an activity from another
            // context without FLAG_ACTIVITY_NEW_TASK throws.
            mContext.startActivity(intent);
        }
    }


    public static class CustomerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.customerItemContainer) View customerItemContainer;
        @BindView(R.id.customerNameTxt) TextView customerNameTxt;
        @BindView(R.id.customerBalance) TextView customerBalanceTxt;
        @BindView(R.id.customerCallBtn) ImageView customerCallBtn;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            // Binds the four annotated views from itemView; customerBalanceTxt comes from the id
            // customerBalance.
            ButterKnife.bind(this, itemView);
        }
    }
}
