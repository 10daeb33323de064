/*
 * Lists sale records in a RecyclerView through the EnvisionRecyclerViewAdapter base. setSales
 * stores the array and refreshes. onBindView fills each row with image, name, quantity and total.
 * onClick opens TransactionDetailActivity for the tapped sale, using the sale id stored as a tag
 * on the row container.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.common.EnvisionRecyclerViewAdapter;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.models.SaleItem;
import org.elmerel.enventure.android.sales.TransactionDetailActivity;

public class SaleListAdapter extends EnvisionRecyclerViewAdapter {

    /**
     * Public and held by reference; null means no rows.
     */
    public SaleItem[] mSales;

    public SaleListAdapter(Context context) {
        super(context);
    }

    /**
     * Because this is varargs, a call with no arguments gives an empty array and zero rows, while
     * an explicit null clears the list. getItemsCount reports both cases as zero.
     */
    public void setSales(SaleItem... sales) {
        if (sales != null) {
            mSales = new SaleItem[sales.length];
            mSales = sales;
        } else {
            mSales = null;
        }
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.sales_list_item, parent, false);
        v.setOnClickListener(this);
        return new SaleViewHolder(v);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        SaleViewHolder salesViewHolder = (SaleViewHolder) holder;
        SaleItem sale = mSales[position];
        // Glide loads the image asynchronously into the row, center-cropped, showing the no-image
        // placeholder meanwhile.
        Glide.with(mContext)
                .load(sale.imagePath)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_no_image_placeholder))
                .into(salesViewHolder.itemImg);
        salesViewHolder.itemNameTxt.setText(sale.name);
        // The quantity is formatted with the shared Constants.decimalFormat before the items_sold
        // string wraps it, and the total goes through Constants.setCurrencyValues.
        salesViewHolder.itemSaleQuantitySold.setText(
                resources.getString(R.string.items_sold, Constants.decimalFormat.format(sale.quantitySold)));
        salesViewHolder.itemSaleAmountPaid.setText(Constants.setCurrencyValues(mContext, sale.totalPriceSold));

        // The listener is set on the container as well as on the row root from onCreateView.
        // onClick acts only on the container id and reads the sale_id tag set here on each bind.
        salesViewHolder.saleItemContainer.setOnClickListener(this);
        salesViewHolder.saleItemContainer.setTag(R.id.sale_id, sale.saleId);
    }

    @Override
    public int getItemsCount() {
        if (this.mSales != null)
            return this.mSales.length;
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saleItemContainer:
                int saleId = (int) v.getTag(R.id.sale_id);
                Intent transactionDetail = new Intent(mContext, TransactionDetailActivity.class);
                transactionDetail.putExtra("SALE_ID", saleId);
                mContext.startActivity(transactionDetail);
                break;
        }
    }

    public static class SaleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.saleItemContainer) View saleItemContainer;
        @BindView(R.id.itemImg)
        ImageView itemImg;
        @BindView(R.id.itemNameTxt)
        TextView itemNameTxt;
        @BindView(R.id.saleAmountPaid)
        TextView itemSaleAmountPaid;
        @BindView(R.id.saleQuantitySold)
        TextView itemSaleQuantitySold;

        public SaleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
