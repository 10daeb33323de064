/*
 * Shows inventory items as rows with image, name, stock count and add and edit buttons, and sends
 * taps to the item screens. setInventories stores the array and refreshes. onBindView loads the
 * image from a local file if its path exists, otherwise from a remote product image keyed by item
 * name, and otherwise shows a placeholder; it also colours the stock count red below a threshold.
 * Each clickable view carries the item name as a tag, which onClick turns into an intent. Detail
 * and add-more intents start directly, while the edit intent goes to OnEditInventoryClickListener.
 */
package org.elmerel.enventure.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import org.elmerel.enventure.android.GlideApp;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.common.EnvisionRecyclerViewAdapter;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.data.network.NetworkUtils;
import org.elmerel.enventure.android.inventory.AddNewItemActivity;
import org.elmerel.enventure.android.inventory.ItemDetailActivity;
import org.elmerel.enventure.android.models.InventoryItem;

/**
 * Specialized adapter for the list of inventory items
 */

public class InventoryListAdapter extends EnvisionRecyclerViewAdapter {

    /**
     * Only the two-argument constructor sets this. Edit taps call it without a null check, so it
     * must be supplied wherever edit buttons can be tapped.
     */
    OnEditInventoryClickListener listener;
    /**
     * Protected, so subclasses may read the current items. It is null until setInventories is
     * called.
     */
    protected InventoryItem[] mInventories;

    public InventoryListAdapter(Context context, OnEditInventoryClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public InventoryListAdapter(Context context) {
        super(context);
    }

    public void setInventories(InventoryItem... mInventories) {
        this.mInventories = new InventoryItem[mInventories.length];
        // When an array is passed, the adapter keeps that same array object; the refresh then
        // rebinds every visible row.
        this.mInventories = mInventories;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.inventory_list_item, parent, false);
        // The root view gets this listener here, and onBindView later tags the container with the
        // item name.
        view.setOnClickListener(this);
        return new InventoryViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {

        InventoryViewHolder inventoryHolder = (InventoryViewHolder) holder;
        InventoryItem data = mInventories[position];

        inventoryHolder.itemNameTxt.setText(data.name);
        // Three cases: a path whose file exists loads locally; a path whose file is gone loads the
        // remote image; a null or empty path shows the placeholder. TextUtils.isEmpty treats null
        // as empty.
        if(!TextUtils.isEmpty(data.imagePath)) {
            File imgFile = new  File(data.imagePath);
            // The file is checked on each bind, so if the file is deleted, the row switches to the
            // remote image at its next bind.
            if(imgFile.exists()) {
                Glide.with(mContext)
                        .load(data.imagePath)
                        .apply(new RequestOptions()
                                .centerCrop())
                        .into(inventoryHolder.itemImg);
            }
            else {
                // Local image is missing, load the stored product image instead
                GlideApp.with(mContext)
                        .load(NetworkUtils.mProductImageRef.child(data.name))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.ic_no_image_placeholder))
                        .into(inventoryHolder.itemImg);
            }
        }
        else{
            // The placeholder also goes through Glide, so it replaces any load still pending on
            // this recycled ImageView.
            Glide.with(mContext)
                    .load(R.drawable.ic_no_image_placeholder)
                    .apply(new RequestOptions().centerCrop())
                    .into(inventoryHolder.itemImg);
        }

        //Set item qty text color with red
        if (data.qtyInStock < Constants.QUANTITY_IN_STOCK_THRESHOLD) {
            // The check is strictly "below", so a quantity equal to QUANTITY_IN_STOCK_THRESHOLD
            // keeps the normal colour. For example, with a threshold of 5, a quantity of 4 is red
            // and 5 is not.
            inventoryHolder.itemsInStockTxt.setTextColor(ContextCompat.getColor(mContext, R.color.red_54));
            inventoryHolder.itemStockImg.setImageResource(R.drawable.ic_stock_red);
        } else {
            // A recycled row may carry an earlier low-stock item's look: the layout's text colour
            // and no stock icon.
            inventoryHolder.itemsInStockTxt.setTextColor(ContextCompat.getColor(mContext, R.color.charcoal_grey_87));
            // Clearing the drawable removes a red stock icon left by an earlier item.
            inventoryHolder.itemStockImg.setImageDrawable(null);
        }
        // The quantity goes through decimalFormat before it fills the item_detail_in_stock format
        // string.
        inventoryHolder.itemsInStockTxt.setText(resources.getString(R.string.item_detail_in_stock, Constants.decimalFormat.format(data.qtyInStock)));

        //It to pass item name
        inventoryHolder.inventoryItemContainer.setTag(R.id.item_name, data.name);

        // For edit and add inventory
        inventoryHolder.itemAdd.setOnClickListener(this);
        inventoryHolder.itemEdit.setOnClickListener(this);
        inventoryHolder.itemAdd.setTag(R.id.item_name, data.name);
        // Both button tags are rewritten on every bind, so a recycled row acts on the item it
        // shows now.
        inventoryHolder.itemEdit.setTag(R.id.item_name, data.name);
    }

    @Override
    public int getItemsCount() {
        // Null before setInventories, which shows as an empty list.
        if (mInventories != null) {
            return mInventories.length;
        }
        return 0;
    }

    @Override
    public void onClick(View view) {

        // Open item details on item click
        if (view.getId() == R.id.inventoryItemContainer) {
            String name = (String) view.getTag(R.id.item_name);
            Intent intent = new Intent(mContext, ItemDetailActivity.class);
            intent.setAction("org.elmerel.enventure.android.ACTION_ITEM_DETAIL");
            intent.putExtra("ITEM_NAME", name);
            mContext.startActivity(intent);
        }
        if (view.getId() == R.id.itemAdd) {
            String name = (String) view.getTag(R.id.item_name);
            Intent intent = new Intent(mContext, AddNewItemActivity.class);
            // The add-more and edit intents target the same AddNewItemActivity. Only the action
            // string tells them apart, and both carry ITEM_NAME.
            intent.setAction("org.elmerel.enventure.android.ACTION_ITEM_ADD_MORE");
            intent.putExtra("ITEM_NAME", name);
            mContext.startActivity(intent);
        }
        if (view.getId() == R.id.itemEdit) {
            String name = (String) view.getTag(R.id.item_name);
            Intent intent = new Intent(mContext, AddNewItemActivity.class);
            intent.setAction("org.elmerel.enventure.android.ACTION_ITEM_EDIT");
            intent.putExtra("ITEM_NAME", name);
            // This intent is not started here; the listener receives it and decides how to launch
            // it.
            listener.onEditInventoryClickListener(intent);
        }

    }

    /**
     * Receives a ready edit intent for AddNewItemActivity, carrying the ACTION_ITEM_EDIT action
     * and the ITEM_NAME extra.
     */
    public interface OnEditInventoryClickListener {
        void onEditInventoryClickListener(Intent intent);
    }

    public static class InventoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.inventoryItemContainer)
        public View inventoryItemContainer;
        @BindView(R.id.itemImg)
        public ImageView itemImg;
        @BindView(R.id.itemNameTxt)
        public TextView itemNameTxt;
        @BindView(R.id.itemsInStockTxt)
        public TextView itemsInStockTxt;
        @BindView(R.id.itemAdd)
        public ImageView itemAdd;
        @BindView(R.id.itemEdit)
        public ImageView itemEdit;
        @BindView(R.id.itemStockImg)
        public ImageView itemStockImg;

        public InventoryViewHolder(View itemView) {
            super(itemView);
            // Fills the seven public annotated views from itemView, which are then used directly
            // by onBindView.
            ButterKnife.bind(this, itemView);
        }
    }

}
