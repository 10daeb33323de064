/*
 * Connects an item-detail fragment to its inflated layout: the constructor looks up each view by
 * id in the given source view, assigns it to a field of the fragment, and attaches click listeners
 * to three buttons that call the fragment's payment, add-to-inventory and delete handlers. unbind
 * reverses all of it and can run only once per binding. The constructor must run on the UI thread
 * once the layout exists, and unbind should run before that layout is discarded.
 */
package org.elmerel.enventure.android.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class ItemDetailFragment_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: it is non-null only between construction and the first
     * unbind call.
     */
    private ItemDetailFragment target;

    /**
     * The three button views are kept here, not read back from the fragment, so unbind can remove
     * their listeners after the fragment's fields have been set to null.
     */
    private View updatePaymentBtnView;
    private View addToInventoryBtnView;
    private View deleteBtnView;

    @UiThread
    public ItemDetailFragment_ViewBinding(final ItemDetailFragment target, View source) {
        this.target = target;

        // Find required view by id, cast it to the correct type, and assign it to the given field
        target.itemDetailImage = Utils.findRequiredViewAsType(source, R.id.itemDetailImage, "field 'itemDetailImage'", ImageView.class);
        target.itemDetailName = Utils.findRequiredViewAsType(source, R.id.itemDetailTitle, "field 'itemDetailName'", TextView.class);
        target.itemDetailInStock = Utils.findRequiredViewAsType(source, R.id.itemDetailSubTitle, "field 'itemDetailInStock'", TextView.class);
        // These three lookups skip the type cast, so the matching fragment fields must accept a
        // plain View.
        target.itemDetailTotalCost = Utils.findRequiredView(source, R.id.itemDetailTotalCost, "field 'itemDetailTotalCost'");
        target.itemDetailYouPaid = Utils.findRequiredView(source, R.id.itemDetailYouPaid, "field 'itemDetailYouPaid'");
        target.itemDetailYouOwe = Utils.findRequiredView(source, R.id.itemDetailYouOwe, "field 'itemDetailYouOwe'");

        // The description names both the field and the handler method, so the error raised for a
        // missing id reports both.
        View updatePaymentBtnFound = Utils.findRequiredView(source, R.id.itemUpdatePaymentBtn, "field 'itemUpdatePaymentBtn' and method 'updatePayment'");
        // The cast fails with an error naming the field if the layout's view at this id is not an
        // AppCompatButton.
        target.itemUpdatePaymentBtn = Utils.castView(updatePaymentBtnFound, R.id.itemUpdatePaymentBtn, "field 'itemUpdatePaymentBtn'", AppCompatButton.class);
        updatePaymentBtnView = updatePaymentBtnFound;
        // A debouncing listener is used so that a fast double tap does not call updatePayment
        // twice.
        updatePaymentBtnFound.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.updatePayment();
                    }
                });

        View addToInventoryBtnFound = Utils.findRequiredView(source, R.id.itemAddToInventoryBtn, "field 'itemAddToInventoryBtn' and method 'onItemAddToInventoryBtnClick'");
        target.itemAddToInventoryBtn = Utils.castView(addToInventoryBtnFound, R.id.itemAddToInventoryBtn, "field 'itemAddToInventoryBtn'", AppCompatButton.class);
        addToInventoryBtnView = addToInventoryBtnFound;
        addToInventoryBtnFound.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onItemAddToInventoryBtnClick();
                    }
                });

        View deleteBtnFound = Utils.findRequiredView(source, R.id.itemDeleteBtn, "field 'itemDeleteBtn' and method 'onItemDeleteBtnClick'");
        target.itemDeleteBtn = Utils.castView(deleteBtnFound, R.id.itemDeleteBtn, "field 'itemDeleteBtn'", AppCompatButton.class);
        deleteBtnView = deleteBtnFound;
        deleteBtnFound.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onItemDeleteBtnClick();
                    }
                });

    }

    @Override
    @CallSuper
    public void unbind() {
        ItemDetailFragment target = this.target;
        // A second unbind fails here instead of silently calling setOnClickListener on the
        // already-nulled button references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked unbound before any field is cleared.
        this.target = null;


        target.itemDetailImage = null;
        target.itemDetailName = null;
        target.itemDetailInStock = null;
        target.itemDetailTotalCost = null;
        target.itemDetailYouPaid = null;
        target.itemDetailYouOwe = null;
        target.itemUpdatePaymentBtn = null;
        target.itemAddToInventoryBtn = null;
        target.itemDeleteBtn = null;

        // Removing the listener drops the anonymous class and its captured fragment reference from
        // a view that may outlive the fragment.
        updatePaymentBtnView.setOnClickListener(null);
        updatePaymentBtnView = null;
        addToInventoryBtnView.setOnClickListener(null);
        addToInventoryBtnView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
    }
}
