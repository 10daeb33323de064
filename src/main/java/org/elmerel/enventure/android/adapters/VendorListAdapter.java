/*
 * Lists vendors with name and phone number through the EnvisionRecyclerViewAdapter base. Each bind
 * tags the call button with the phone number and the row container with the vendor id. onClick
 * either hands the number to the registered onCallClickListener or opens VendorDetailActivity with
 * the id.
 */
package org.elmerel.enventure.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.common.EnvisionRecyclerViewAdapter;
import org.elmerel.enventure.android.entities.Vendor;
import org.elmerel.enventure.android.interfaces.onCallClickListener;
import org.elmerel.enventure.android.navdrawer.vendors.VendorDetailActivity;

public class VendorListAdapter extends EnvisionRecyclerViewAdapter {

    private Vendor[] mVendors;
    private onCallClickListener listener;

    public VendorListAdapter(Context context) {
        super(context);
    }

    /**
     * vendors must not be null, since its length is read first; the varargs array is kept as is.
     */
    public void setVendors(Vendor... vendors) {
        mVendors = new Vendor[vendors.length];
        mVendors = vendors;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemsCount() {
        if (this.mVendors != null)
            return this.mVendors.length;
        return 0;
    }

    /**
     * Optional; without a listener, taps on the call button do nothing here.
     */
    public void setOnCallClickListener(onCallClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        // Unlike the other adapters, no listener is set on the row root. Clicks come only from the
        // call button and the container, which onBindView wires.
        View v = layoutInflater.inflate(R.layout.vendor_item, parent, false);
        return new VendorViewHolder(v);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        VendorViewHolder viewHolder = (VendorViewHolder) holder;

        Vendor vendor = mVendors[position];

        viewHolder.vendorNameTxt.setText(vendor.name);
        viewHolder.vendorPhoneTxt.setText(vendor.phoneNo);

        viewHolder.vendorCallBtn.setOnClickListener(this);
        viewHolder.vendorCallBtn.setTag(R.id.vendor_phone, vendor.phoneNo);

        viewHolder.vendorItemContainer.setTag(R.id.vendor_id, vendor.id);
        viewHolder.vendorItemContainer.setOnClickListener(this);
    }

    /**
     * The two switches are independent, and a view has one id, so a tap either reports the phone
     * number or opens the detail screen.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.vendorCallBtn:
                String phoneNo = (String) v.getTag(R.id.vendor_phone);
                if (listener != null)
                    listener.onCallClick(phoneNo);
                break;
        }
        switch (v.getId()) {
            case R.id.vendorItemContainer:
                // The tag must hold the Integer vendor id set in onBindView; the cast unboxes it.
                int vendorId = (int) v.getTag(R.id.vendor_id);
                Intent vendorProfile = new Intent(mContext, VendorDetailActivity.class);
                vendorProfile.putExtra("VENDOR_ID", vendorId);
                mContext.startActivity(vendorProfile);
                break;
        }
    }

    public static class VendorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vendorItemContainer) public View vendorItemContainer;
        @BindView(R.id.vendorNameTxt) public TextView vendorNameTxt;
        @BindView(R.id.vendorPhoneTxt) public TextView vendorPhoneTxt;
        @BindView(R.id.vendorCallBtn) ImageView vendorCallBtn;

        public VendorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
