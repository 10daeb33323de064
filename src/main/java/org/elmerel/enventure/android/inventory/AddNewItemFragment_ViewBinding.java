/*
 * Wires the add-item fragment's views to its fields and event methods. The constructor looks up
 * each view by id in the inflated root, casts it to the field's type, and attaches click, focus,
 * text-change and spinner-selection listeners that forward to the fragment. Views that carry
 * listeners, and each TextWatcher, are also kept in this object's own fields so unbind can detach
 * exactly those listeners later. unbind clears the fragment's view fields, drops every listener it
 * attached, nulls its own references, and may run only once per binding. The fragment's bound
 * fields and handler methods are accessed directly, so they cannot be private.
 */
package org.elmerel.enventure.android.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class AddNewItemFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AddNewItemFragment target;

  /**
   * Views that received listeners are kept here so unbind can remove those listeners without
   * another id lookup.
   */
  private View itemNameTilView;
  /**
   * The exact watcher instance is kept because removeTextChangedListener removes only the instance
   * it is given.
   */
  private TextWatcher itemNameEditTxtWatcher;
  private View itemNameEditTxtView;
  private View paymentTypeSpinnerView;
  private View itemQtyEditTxtView;
  private TextWatcher itemQtyEditTxtWatcher;
  private View itemTotalCostTilView;
  private View itemTotalCostEditTxtView;
  private TextWatcher itemTotalCostEditTxtWatcher;
  private View itemAmountPaidTilView;
  private View itemAmountPaidEditTxtView;
  private TextWatcher itemAmountPaidEditTxtWatcher;
  private View addToInventoryBtnView;
  private View addFromGalleryBtnView;
  private View addFromCameraBtnView;
  private View dateSelectorImgView;

  /**
   * Must run on the main thread, since it reads views and installs listeners on them.
   */
  @UiThread
  public AddNewItemFragment_ViewBinding(final AddNewItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string in its message when the id is missing
    // from source, so a layout lacking any of these ids fails at bind time rather than later.
    target.addNewItemScrollView = Utils.findRequiredViewAsType(source, R.id.addNewItemScrollView, "field 'addNewItemScrollView'", ScrollView.class);
    target.itemDateContainer = Utils.findRequiredView(source, R.id.itemDateContainer, "field 'itemDateContainer'");
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.itemDate, "field 'itemDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemNameTil, "field 'itemNameTil' and method 'onItemNameTilClick'");
    // castView checks the found view against the field's type and throws, naming the field, on a
    // mismatch; the uncast view is then kept for unbinding.
    target.itemNameTil = Utils.castView(view, R.id.itemNameTil, "field 'itemNameTil'", TextInputLayout.class);
    itemNameTilView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemNameTilClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemNameEditTxt, "field 'itemNameEditTxt' and method 'afterItemNameInput'");
    target.itemNameEditTxt = Utils.castView(view, R.id.itemNameEditTxt, "field 'itemNameEditTxt'", TextInputEditText.class);
    itemNameEditTxtView = view;
    // Only afterTextChanged forwards to the fragment, so the fragment sees the final Editable
    // after each edit; the other two callbacks stay empty.
    itemNameEditTxtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterItemNameInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(itemNameEditTxtWatcher);
    target.spinnerContainer = Utils.findRequiredView(source, R.id.spinnerContainer, "field 'spinnerContainer'");
    // Only the position p2 and the spinner are forwarded; the row view and row id are dropped, and
    // clearing the selection reaches no handler. A spinner can also report its initial selection,
    // so the handler may run without user input.
    view = Utils.findRequiredView(source, R.id.paymentTypeSpinner, "field 'paymentTypeSpinner' and method 'onPaymentTypeSpinnerItemClick'");
    target.paymentTypeSpinner = Utils.castView(view, R.id.paymentTypeSpinner, "field 'paymentTypeSpinner'", AppCompatSpinner.class);
    paymentTypeSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam throws, naming the listener and handler method, if the adapter view is not a
        // Spinner.
        target.onPaymentTypeSpinnerItemClick(Utils.castParam(p0, "onItemSelected", 0, "onPaymentTypeSpinnerItemClick", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.itemQtyTil = Utils.findRequiredViewAsType(source, R.id.itemQtyTil, "field 'itemQtyTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.itemQtyEditTxt, "field 'itemQtyEditTxt', method 'onFocusChangeEditTxt', and method 'afterItemQtyInput'");
    target.itemQtyEditTxt = Utils.castView(view, R.id.itemQtyEditTxt, "field 'itemQtyEditTxt'", TextInputEditText.class);
    itemQtyEditTxtView = view;
    // Quantity and total cost share one focus handler, which receives the view so it can tell the
    // two fields apart.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeEditTxt(p0, p1);
      }
    });
    itemQtyEditTxtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterItemQtyInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(itemQtyEditTxtWatcher);
    // The TextInputLayout wrapper gets its own click handler, separate from the watcher on the
    // edit text inside it; the name and amount-paid wrappers are wired the same way.
    view = Utils.findRequiredView(source, R.id.itemTotalCostTil, "field 'itemTotalCostTil' and method 'onItemTotalCostTilClick'");
    target.itemTotalCostTil = Utils.castView(view, R.id.itemTotalCostTil, "field 'itemTotalCostTil'", TextInputLayout.class);
    itemTotalCostTilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemTotalCostTilClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemTotalCostEditTxt, "field 'itemTotalCostEditTxt', method 'onFocusChangeEditTxt', and method 'afterItemTotalCostInput'");
    target.itemTotalCostEditTxt = Utils.castView(view, R.id.itemTotalCostEditTxt, "field 'itemTotalCostEditTxt'", TextInputEditText.class);
    itemTotalCostEditTxtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeEditTxt(p0, p1);
      }
    });
    itemTotalCostEditTxtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterItemTotalCostInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(itemTotalCostEditTxtWatcher);
    view = Utils.findRequiredView(source, R.id.itemAmountPaidTil, "field 'itemAmountPaidTil' and method 'onItemAmountPaidTilClick'");
    target.itemAmountPaidTil = Utils.castView(view, R.id.itemAmountPaidTil, "field 'itemAmountPaidTil'", TextInputLayout.class);
    itemAmountPaidTilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemAmountPaidTilClick();
      }
    });
    // Amount paid gets a text watcher but, unlike quantity and total cost, no focus listener.
    view = Utils.findRequiredView(source, R.id.itemAmountPaidEditTxt, "field 'itemAmountPaidEditTxt' and method 'afterItemAmountPaidInput'");
    target.itemAmountPaidEditTxt = Utils.castView(view, R.id.itemAmountPaidEditTxt, "field 'itemAmountPaidEditTxt'", TextInputEditText.class);
    itemAmountPaidEditTxtView = view;
    itemAmountPaidEditTxtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterItemAmountPaidInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(itemAmountPaidEditTxtWatcher);
    // The binding only forwards the click; all work for adding to the inventory happens in the
    // fragment's addToInventory.
    view = Utils.findRequiredView(source, R.id.addToInventoryBtn, "field 'addToInventoryBtn' and method 'addToInventory'");
    target.addToInventoryBtn = Utils.castView(view, R.id.addToInventoryBtn, "field 'addToInventoryBtn'", AppCompatButton.class);
    addToInventoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToInventory();
      }
    });
    view = Utils.findRequiredView(source, R.id.addFromGalleryBtn, "field 'addFromGalleryBtn' and method 'onAddFromGalleryBtnClick'");
    target.addFromGalleryBtn = Utils.castView(view, R.id.addFromGalleryBtn, "field 'addFromGalleryBtn'", AppCompatButton.class);
    addFromGalleryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFromGalleryBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addFromCameraBtn, "field 'addFromCameraBtn' and method 'onAddFromCameraBtnClick'");
    target.addFromCameraBtn = Utils.castView(view, R.id.addFromCameraBtn, "field 'addFromCameraBtn'", AppCompatButton.class);
    addFromCameraBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFromCameraBtnClick();
      }
    });
    // Views bound without an event handler only have their field set, so unbind just nulls them.
    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'itemImageView'", ImageView.class);
    target.suggestedDateMsg = Utils.findRequiredViewAsType(source, R.id.suggestedDateMsg, "field 'suggestedDateMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dateSelectorImg, "field 'dateSelectorImg' and method 'dateSelectorOnClick'");
    target.dateSelectorImg = Utils.castView(view, R.id.dateSelectorImg, "field 'dateSelectorImg'", ImageView.class);
    dateSelectorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateSelectorOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewItemFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the stored view references are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so the binding counts as cleared even if a
    // later step throws.
    this.target = null;

    // The fragment's view fields are nulled so it no longer holds references to these views.
    target.addNewItemScrollView = null;
    target.itemDateContainer = null;
    target.itemDate = null;
    target.itemNameTil = null;
    target.itemNameEditTxt = null;
    target.spinnerContainer = null;
    target.paymentTypeSpinner = null;
    target.itemQtyTil = null;
    target.itemQtyEditTxt = null;
    target.itemTotalCostTil = null;
    target.itemTotalCostEditTxt = null;
    target.itemAmountPaidTil = null;
    target.itemAmountPaidEditTxt = null;
    target.addToInventoryBtn = null;
    target.addFromGalleryBtn = null;
    target.addFromCameraBtn = null;
    target.itemImageView = null;
    target.suggestedDateMsg = null;
    target.dateSelectorImg = null;

    // Each listener is detached and then its stored view is dropped. Spinner selection is cleared
    // by passing null, and text watchers by removing the saved instance.
    itemNameTilView.setOnClickListener(null);
    itemNameTilView = null;
    ((TextView) itemNameEditTxtView).removeTextChangedListener(itemNameEditTxtWatcher);
    itemNameEditTxtWatcher = null;
    itemNameEditTxtView = null;
    ((AdapterView<?>) paymentTypeSpinnerView).setOnItemSelectedListener(null);
    paymentTypeSpinnerView = null;
    // Quantity and total cost each need two removals: the focus listener and the text watcher.
    itemQtyEditTxtView.setOnFocusChangeListener(null);
    ((TextView) itemQtyEditTxtView).removeTextChangedListener(itemQtyEditTxtWatcher);
    itemQtyEditTxtWatcher = null;
    itemQtyEditTxtView = null;
    itemTotalCostTilView.setOnClickListener(null);
    itemTotalCostTilView = null;
    itemTotalCostEditTxtView.setOnFocusChangeListener(null);
    ((TextView) itemTotalCostEditTxtView).removeTextChangedListener(itemTotalCostEditTxtWatcher);
    itemTotalCostEditTxtWatcher = null;
    itemTotalCostEditTxtView = null;
    itemAmountPaidTilView.setOnClickListener(null);
    itemAmountPaidTilView = null;
    ((TextView) itemAmountPaidEditTxtView).removeTextChangedListener(itemAmountPaidEditTxtWatcher);
    itemAmountPaidEditTxtWatcher = null;
    itemAmountPaidEditTxtView = null;
    addToInventoryBtnView.setOnClickListener(null);
    addToInventoryBtnView = null;
    addFromGalleryBtnView.setOnClickListener(null);
    addFromGalleryBtnView = null;
    addFromCameraBtnView.setOnClickListener(null);
    addFromCameraBtnView = null;
    dateSelectorImgView.setOnClickListener(null);
    dateSelectorImgView = null;
  }
}
