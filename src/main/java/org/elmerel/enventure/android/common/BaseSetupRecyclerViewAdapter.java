/*
 * Adapter base for lists of choosable setup items with fast-scroll sections. A click on an item
 * container records its text and passes it to the listener, then redraws the list so subclasses
 * can mark the selection.
 */
package org.elmerel.enventure.android.common;

import android.content.Context;
import android.view.View;

import com.l4digital.fastscroll.FastScroller;

import org.elmerel.enventure.android.R;

/**
 * Adapter for choosable setup items with fast-scroll sections.
 */
public abstract class BaseSetupRecyclerViewAdapter extends EnvisionRecyclerViewAdapter
        implements FastScroller.SectionIndexer {

    /**
     * Text of the last chosen item; null until a container is clicked.
     */
    public String mSelectedItem;
    private OnChooseItemClickListener onChooseItemClickListener;

    public BaseSetupRecyclerViewAdapter(Context context, OnChooseItemClickListener listener) {
        super(context);
        onChooseItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.itemSetupChooseContainer:
                // Each row's container must carry its item text as a String tag under
                // R.id.choose_position, or the cast fails.
                String text = (String) view.getTag(R.id.choose_position);
                mSelectedItem = text;
                // The listener must be non-null here, since it is called without a check.
                onChooseItemClickListener.onChooseItemClickListener(text);
                break;
        }
        // Runs for every click, including views other than the container, and refreshes every row
        // before setSelectedItems.
        notifyDataSetChanged();
        setSelectedItems();
    }

    public abstract void setSelectedItems();

    public interface OnChooseItemClickListener {
        void onChooseItemClickListener(String item);
    }
}
