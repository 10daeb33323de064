/*
 * Reuses the inventory list rows as a picker for a new sale. onBindView fills each row with name,
 * image and stock count, hides the add and edit controls, and tags the row container with the
 * item's name and quantity. onClick reads those tags back to start AddNewSaleActivity and closes
 * the hosting activity. The two methods share these tag keys, so a change to one must match the
 * other.
 */
package org.elmerel.enventure.android.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.adapters.InventoryListAdapter;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.models.InventoryItem;

public class SearchItemAdapter extends InventoryListAdapter {

    public SearchItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.inventoryItemContainer) {
            String itemName = (String) view.getTag(R.id.item_name);
            // The tag holds qtyInStock as set in onBindView; this cast and unboxing need it to be
            // a Float.
            float itemQty = (Float) view.getTag(R.id.item_qty);

            // The action string and the ITEM_NAME and ITEM_QTY_IN_STOCK extras are what
            // AddNewSaleActivity receives. Finishing the hosting activity afterwards keeps the
            // picker from staying beneath the new screen.
            Intent intent = new Intent(mContext, AddNewSaleActivity.class);
            intent.setAction("org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_NEW");
            intent.putExtra("ITEM_NAME", itemName);
            intent.putExtra("ITEM_QTY_IN_STOCK", itemQty);
            mContext.startActivity(intent);

            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    }

    @Override
    protected void onBindView(final RecyclerView.ViewHolder holder, final int position) {
        InventoryViewHolder inventoryViewHolder = (InventoryViewHolder) holder;
        InventoryItem inventory = mInventories[position];

        inventoryViewHolder.itemNameTxt.setText(inventory.name);
        // Glide shows the placeholder while the image loads and center-crops it into the row.
        Glide.with(mContext).load(inventory.imagePath)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_no_image_placeholder))
                .into(inventoryViewHolder.itemImg);
        inventoryViewHolder.itemsInStockTxt.setText(resources.getString(R.string.item_detail_in_stock, Constants.decimalFormat.format(inventory.qtyInStock)));

        // Fewer than 5 in stock is shown in red, e.g. 4.5 is red and 5 is not. A recycled row is
        // set back to the plain look.
        if (inventory.qtyInStock < Constants.QUANTITY_IN_STOCK_THRESHOLD) {
            inventoryViewHolder.itemsInStockTxt.setTextColor(ContextCompat.getColor(mContext, R.color.red_54));
            inventoryViewHolder.itemStockImg.setImageResource(R.drawable.ic_stock_red);
        } else {
            inventoryViewHolder.itemsInStockTxt.setTextColor(ContextCompat.getColor(mContext, R.color.charcoal_grey_87));
            inventoryViewHolder.itemStockImg.setImageDrawable(null);
        }

        // The tags are set on every bind, so a recycled row always carries the current item's data
        // when onClick reads it.
        inventoryViewHolder.inventoryItemContainer.setTag(R.id.item_name, inventory.name);
        inventoryViewHolder.itemAdd.setVisibility(View.GONE);
        inventoryViewHolder.itemEdit.setVisibility(View.GONE);
        inventoryViewHolder.inventoryItemContainer.setTag(R.id.item_qty, inventory.qtyInStock);
    }
}
