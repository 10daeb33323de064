/*
 * Shows ledger entries in a RecyclerView through the EnvisionRecyclerViewAdapter base, which calls
 * getItemsCount, getItemType, onCreateView and onBindView. Each entry is classified from its
 * expenseType and paymentType into one of five view-type codes. The code picks the row layout, the
 * label, the description and the sign of the amount. Binding stores the entry's type, id and name
 * as tags on the row container, and onClick reads those tags back to open the matching inventory,
 * sale or expense detail screen.
 */
package org.elmerel.enventure.android.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.elmerel.enventure.android.ExpenseDetailActivity;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.common.EnvisionRecyclerViewAdapter;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.inventory.ItemDetailActivity;
import org.elmerel.enventure.android.models.LedgerItem;
import org.elmerel.enventure.android.sales.TransactionDetailActivity;

public class LedgerListAdapter extends EnvisionRecyclerViewAdapter {

    /**
     * Held by reference from setLedgerItems; it stays null until first set, which getItemsCount
     * reports as zero rows.
     */
    private LedgerItem[] ledgerItems;

    /**
     * View type codes, returned by getItemType and switched on in onCreateView and onBindView.
     */
    private final int EXPENSE = 1;
    private final int DEBIT = 2;
    private final int DEPOSIT = 3;
    private final int CREDIT = 4;
    private final int OTHER_EXPENSE = 5;

    public LedgerListAdapter(Context context) {
        super(context);
    }

    /**
     * items must not be null, since its length is read first; the passed array itself is kept, not
     * copied.
     */
    public void setLedgerItems(LedgerItem[] items) {
        ledgerItems = new LedgerItem[items.length];
        ledgerItems = items;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemsCount() {
        if (this.ledgerItems != null)
            return this.ledgerItems.length;

        return 0;
    }

    /**
     * Example: inventory paid "Cash" gives EXPENSE and any other payment gives DEBIT; sale paid
     * "Cash" gives DEPOSIT and otherwise CREDIT; expense gives OTHER_EXPENSE; any other or null
     * expenseType falls back to EXPENSE. Comparisons are case-sensitive and null-tolerant because
     * the literal is the receiver.
     */
    @Override
    protected int getItemType(int position) {
        String expenseType = this.ledgerItems[position].expenseType;
        if ("inventory".equals(expenseType)) {
            if ("Cash".equals(this.ledgerItems[position].paymentType))
                return EXPENSE; // actual expense
            return DEBIT;   // inventory addition
        } else if ("sale".equals(expenseType)) {
            if ("Cash".equals(this.ledgerItems[position].paymentType))
                return DEPOSIT;
            return CREDIT;  // credit
        } else if ("expense".equals(expenseType)) {
            return OTHER_EXPENSE;   // other expenses
        }
        return EXPENSE;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        View v;
        // EXPENSE, DEBIT and OTHER_EXPENSE share the expense layout, and DEPOSIT and CREDIT share
        // the deposit layout. The default branch also uses the deposit layout. Every row root gets
        // this adapter as its click listener.
        switch (viewType) {
            case EXPENSE:
            case DEBIT:
            case OTHER_EXPENSE:
                v = layoutInflater.inflate(R.layout.item_ledger_list_expense, parent, false);
                v.setOnClickListener(this);
                holder = new LedgerItemViewHolder(v);
                break;
            case DEPOSIT:
            case CREDIT:
                v = layoutInflater.inflate(R.layout.item_ledger_list_deposit, parent, false);
                v.setOnClickListener(this);
                holder = new LedgerItemViewHolder(v);
                break;
            default:
                v = layoutInflater.inflate(R.layout.item_ledger_list_deposit, parent, false);
                v.setOnClickListener(this);
                holder = new LedgerItemViewHolder(v);
                break;
        }
        return holder;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        LedgerItemViewHolder viewHolder = (LedgerItemViewHolder) holder;
        LedgerItem item = this.ledgerItems[position];

        // These tags are what onClick reads. They are set on every bind, so a recycled row carries
        // the current entry's values rather than those of the entry it showed before.
        viewHolder.ledgerItemContainer.setTag(R.id.ledger_expense_type, item.expenseType);
        viewHolder.ledgerItemContainer.setTag(R.id.ledger_id, item.ledgerItemId);
        viewHolder.ledgerItemContainer.setTag(R.id.name, item.itemName);
        // The holder's view type matches getItemType for this position, since RecyclerView binds a
        // position only to a holder created for its type.
        int viewType = holder.getItemViewType();
        // Outgoing money (expense, debit, other expense) uses the ledger_amount_minus format, and
        // incoming money (deposit, credit) uses ledger_amount_plus. Each wraps the currency text
        // from Constants.setCurrencyValues.
        switch (viewType) {
            case EXPENSE:
                viewHolder.ledgerItemType.setText(mContext.getString(R.string.ledger_expense));
                viewHolder.ledgerItemDesc.setText(resources.getString(R.string.ledger_expense_desc, item.itemName));
                viewHolder.ledgerItemAmount.setText(resources.getString(R.string.ledger_amount_minus, Constants.setCurrencyValues(mContext,
                        item.amountPaid)));
                viewHolder.ledgerItemDate.setText(Constants.getFormattedDate(item.date));
                break;
            case DEPOSIT:
                viewHolder.ledgerItemType.setText(mContext.getString(R.string.ledger_deposit));
                viewHolder.ledgerItemDesc.setText(resources.getString(R.string.ledger_deposit_desc, item.itemName));
                viewHolder.ledgerItemAmount.setText(resources.getString(R.string.ledger_amount_plus, Constants.setCurrencyValues(mContext,
                        item.amountPaid)));
                viewHolder.ledgerItemDate.setText(Constants.getFormattedDate(item.date));
                break;
            case CREDIT:
                viewHolder.ledgerItemType.setText(mContext.getString(R.string.ledger_credit));
                viewHolder.ledgerItemDesc.setText(resources.getString(R.string.ledger_credit_desc, item.itemName));
                viewHolder.ledgerItemAmount.setText(resources.getString(R.string.ledger_amount_plus, Constants.setCurrencyValues(mContext,
                        item.amountPaid)));
                viewHolder.ledgerItemDate.setText(Constants.getFormattedDate(item.date));
                break;
            case DEBIT:
                viewHolder.ledgerItemType.setText(mContext.getString(R.string.ledger_debit));
                viewHolder.ledgerItemDesc.setText(resources.getString(R.string.ledger_debit_desc, item.itemName));
                viewHolder.ledgerItemAmount.setText(resources.getString(R.string.ledger_amount_minus, Constants.setCurrencyValues(mContext,
                        item.amountPaid)));
                viewHolder.ledgerItemDate.setText(Constants.getFormattedDate(item.date));
                break;
            case OTHER_EXPENSE:
                // OTHER_EXPENSE shares the ledger_expense label with EXPENSE and differs only in
                // its description string.
                viewHolder.ledgerItemType.setText(mContext.getString(R.string.ledger_expense));
                viewHolder.ledgerItemDesc.setText(resources.getString(R.string.ledger_other_expense_desc, item.itemName));
                viewHolder.ledgerItemAmount.setText(resources.getString(R.string.ledger_amount_minus, Constants.setCurrencyValues(mContext,
                        item.amountPaid)));
                viewHolder.ledgerItemDate.setText(Constants.getFormattedDate(item.date));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the view with the ledgerItemContainer id act. Inventory entries open
        // ItemDetailActivity in edit mode with id and name. Sales open TransactionDetailActivity
        // with SALE_ID and name.
        switch (v.getId()) {
            case R.id.ledgerItemContainer:
                String expenseType = (String) v.getTag(R.id.ledger_expense_type);
                String name = (String) v.getTag(R.id.name);
                // The tag must hold the Integer set from ledgerItemId in onBindView; the cast
                // unboxes it.
                int id = (int) v.getTag(R.id.ledger_id);

                if ("inventory".equals(expenseType)) {
                    Intent itemDetail = new Intent(mContext, ItemDetailActivity.class);
                    itemDetail.setAction("org.elmerel.enventure.android.ACTION_ITEM_EDIT_ENTRY");
                    itemDetail.putExtra("ITEM_ID", id);
                    itemDetail.putExtra("ITEM_NAME", name);
                    mContext.startActivity(itemDetail);
                } else if ("sale".equals(expenseType)) {
                    Intent transactionDetail = new Intent(mContext, TransactionDetailActivity.class);
                    transactionDetail.putExtra("SALE_ID", id);
                    transactionDetail.putExtra("ITEM_NAME", name);
                    mContext.startActivity(transactionDetail);
                } else {
                    Intent expenseDetail = new Intent(mContext, ExpenseDetailActivity.class);
                    expenseDetail.putExtra("EXPENSE_ID", id);
                    mContext.startActivity(expenseDetail);
                }
                break;
        }
    }

    /**
     * Row holder whose fields are filled by ButterKnife.bind in the constructor through the
     * LedgerItemViewHolder_ViewBinding class. The fields are not private so that binding class can
     * assign them.
     */
    public static class LedgerItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ledgerItemContainer) View ledgerItemContainer;
        @BindView(R.id.ledgerItemImg) ImageView ledgerItemImg;
        @BindView(R.id.ledgerItemType) TextView ledgerItemType;
        @BindView(R.id.ledgerItemDesc) TextView ledgerItemDesc;
        @BindView(R.id.ledgerItemAmount) TextView ledgerItemAmount;
        @BindView(R.id.ledgerItemDate) TextView ledgerItemDate;

        public LedgerItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
