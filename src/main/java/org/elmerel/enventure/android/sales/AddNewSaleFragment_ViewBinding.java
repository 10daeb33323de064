/*
 * Connects an AddNewSaleFragment to the views in its layout and routes view events to the
 * fragment's handler methods, then undoes both. The constructor finds each required view by id in
 * source, casts it to the type of the fragment field and stores it there. It also attaches click,
 * focus, item-selected, editor-action and text-change listeners that call back into the fragment.
 * Each view that gets a listener is also kept in this object's own fields, along with each
 * TextWatcher, so that unbind can detach exactly those listeners. unbind works once per binding; a
 * second call throws IllegalStateException.
 */
package org.elmerel.enventure.android.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class AddNewSaleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives both the views and the callbacks. unbind sets it to null, and that
   * null is what marks the binding as already cleared.
   */
  private AddNewSaleFragment target;

  /**
   * Each field ending in View keeps a view that got a listener, and each watcher field keeps the
   * exact TextWatcher added to its view. removeTextChangedListener needs that same instance, so
   * the watchers cannot be rebuilt when unbinding.
   */
  private View paymentTypeSpinnerView;
  private View itemQtyTilView;
  private View itemQtyEditTxtView;
  private TextWatcher itemQtyEditTxtWatcher;
  private View itemTotalPriceTilView;
  private View itemTotalPriceEditTxtView;
  private TextWatcher itemTotalPriceEditTxtWatcher;
  private View itemAmountPaidTilView;
  private View itemAmountPaidEditTxtView;
  private TextWatcher itemAmountPaidEditTxtWatcher;
  private View customerNameTilView;
  private View customerNameEditTxtView;
  private TextWatcher customerNameEditTxtWatcher;
  private View customerPhoneTilView;
  private View customerPhoneEditTxtView;
  private TextWatcher customerPhoneEditTxtWatcher;
  private View addToSaleBtnView;
  private TextWatcher installmentPhoneEditTxtWatcher;
  private View installmentPhoneEditTxtView;
  private View dateSelectorImgView;

  /**
   * Marked for the UI thread because every step reads or changes views in the hierarchy.
   */
  @UiThread
  public AddNewSaleFragment_ViewBinding(final AddNewSaleFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a listener, so the looked-up view
    // can be kept for unbind before moving to the next id.
    View view;
    // A required lookup throws when the id is missing from source or the view has a different
    // type. The quoted text names the field, so the failure says which binding broke.
    target.addNewSaleScrollView = Utils.findRequiredViewAsType(source, R.id.addNewSaleScrollView, "field 'addNewSaleScrollView'", ScrollView.class);
    target.itemDateContainer = Utils.findRequiredView(source, R.id.itemDateContainer, "field 'itemDateContainer'");
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.itemDate, "field 'itemDate'", TextView.class);
    target.itemNameTil = Utils.findRequiredViewAsType(source, R.id.itemNameTil, "field 'itemNameTil'", TextInputLayout.class);
    target.itemNameEditTxt = Utils.findRequiredViewAsType(source, R.id.itemNameEditTxt, "field 'itemNameEditTxt'", TextInputEditText.class);
    target.spinnerContainer = Utils.findRequiredView(source, R.id.spinnerContainer, "field 'spinnerContainer'");
    // The text names both the field and the method because this one view feeds the fragment field
    // and the item-selected handler.
    view = Utils.findRequiredView(source, R.id.paymentTypeSpinner, "field 'paymentTypeSpinner' and method 'onPaymentTypeSpinnerItemClick'");
    target.paymentTypeSpinner = Utils.castView(view, R.id.paymentTypeSpinner, "field 'paymentTypeSpinner'", AppCompatSpinner.class);
    paymentTypeSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the Spinner and the selected position are passed on; the row view and row id are
        // dropped. castParam fails with a message naming this method and argument if the parent is
        // not a Spinner.
        target.onPaymentTypeSpinnerItemClick(Utils.castParam(p0, "onItemSelected", 0, "onPaymentTypeSpinnerItemClick", 0, Spinner.class), p2);
      }

      // Clearing the selection calls nothing on the fragment, so the fragment keeps whatever it
      // set on the last selection.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.itemQtyTil, "field 'itemQtyTil' and method 'onItemQtyTilClick'");
    target.itemQtyTil = Utils.castView(view, R.id.itemQtyTil, "field 'itemQtyTil'", TextInputLayout.class);
    itemQtyTilView = view;
    // A debouncing click listener ignores a click that follows another too quickly, so a double
    // tap on the quantity layout calls onItemQtyTilClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemQtyTilClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemQtyEditTxt, "field 'itemQtyEditTxt' and method 'afterItemQtyInput'");
    target.itemQtyEditTxt = Utils.castView(view, R.id.itemQtyEditTxt, "field 'itemQtyEditTxt'", TextInputEditText.class);
    itemQtyEditTxtView = view;
    // Only afterTextChanged reaches the fragment, with the whole Editable after each change. That
    // includes changes made by setText in code, so a handler that writes into this same field is
    // called again.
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
    // The layout id itemTotalPriceTil is bound to the fragment field itemTotalCostTil, and error
    // text uses the field name.
    view = Utils.findRequiredView(source, R.id.itemTotalPriceTil, "field 'itemTotalCostTil' and method 'onItemTotalPriceTilClick'");
    target.itemTotalCostTil = Utils.castView(view, R.id.itemTotalPriceTil, "field 'itemTotalCostTil'", TextInputLayout.class);
    itemTotalPriceTilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemTotalPriceTilClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemTotalPriceEditTxt, "field 'itemTotalCostEditTxt' and method 'afterItemTotalPriceInput'");
    target.itemTotalCostEditTxt = Utils.castView(view, R.id.itemTotalPriceEditTxt, "field 'itemTotalCostEditTxt'", TextInputEditText.class);
    itemTotalPriceEditTxtView = view;
    itemTotalPriceEditTxtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterItemTotalPriceInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(itemTotalPriceEditTxtWatcher);
    view = Utils.findRequiredView(source, R.id.itemAmountPaidTil, "field 'itemAmountPaidTil' and method 'onItemAmountPaidTilClick'");
    target.itemAmountPaidTil = Utils.castView(view, R.id.itemAmountPaidTil, "field 'itemAmountPaidTil'", TextInputLayout.class);
    itemAmountPaidTilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemAmountPaidTilClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemAmountPaidEditTxt, "field 'itemAmountPaidEditTxt', method 'onSaveEditorAction', and method 'afterItemAmountPaidInput'");
    target.itemAmountPaidEditTxt = Utils.castView(view, R.id.itemAmountPaidEditTxt, "field 'itemAmountPaidEditTxt'", TextInputEditText.class);
    itemAmountPaidEditTxtView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSaveEditorAction(p1);
      }
    });
    // This field carries both an editor-action listener and a watcher, so typing and pressing the
    // keyboard action reach different fragment methods.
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
    view = Utils.findRequiredView(source, R.id.customerNameTil, "field 'customerNameTil' and method 'onCustomerNameTilClick'");
    target.customerNameTil = Utils.castView(view, R.id.customerNameTil, "field 'customerNameTil'", TextInputLayout.class);
    customerNameTilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerNameTilClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.customerNameEditTxt, "field 'customerNameEditTxt', method 'onFocusChangeEditTxt', and method 'afterCustomerNameInput'");
    target.customerNameEditTxt = Utils.castView(view, R.id.customerNameEditTxt, "field 'customerNameEditTxt'", TextInputEditText.class);
    customerNameEditTxtView = view;
    // Focus changes on the customer name and phone fields both go to onFocusChangeEditTxt. The
    // view argument is how the fragment tells which field gained or lost focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeEditTxt(p0, p1);
      }
    });
    customerNameEditTxtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterCustomerNameInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(customerNameEditTxtWatcher);
    view = Utils.findRequiredView(source, R.id.customerPhoneTil, "field 'customerPhoneTil' and method 'onCustomerPhoneTilClick'");
    target.customerPhoneTil = Utils.castView(view, R.id.customerPhoneTil, "field 'customerPhoneTil'", TextInputLayout.class);
    customerPhoneTilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerPhoneTilClick();
      }
    });
    // The phone field is an AutoCompleteTextView and shares onSaveEditorAction with the
    // amount-paid field. The handler gets only the action id, not which field fired.
    view = Utils.findRequiredView(source, R.id.customerPhoneEditTxt, "field 'customerPhoneEditTxt', method 'onSaveEditorAction', method 'onFocusChangeEditTxt', and method 'afterCustomerPhoneInput'");
    target.customerPhoneEditTxt = Utils.castView(view, R.id.customerPhoneEditTxt, "field 'customerPhoneEditTxt'", AutoCompleteTextView.class);
    customerPhoneEditTxtView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSaveEditorAction(p1);
      }
    });
    // Uses the same focus handler as the customer name field.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeEditTxt(p0, p1);
      }
    });
    customerPhoneEditTxtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterCustomerPhoneInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(customerPhoneEditTxtWatcher);
    // The add-to-sale button is debounced like the layouts above, so a quick double tap calls
    // onAddToSaleBtnClick once.
    view = Utils.findRequiredView(source, R.id.addToSaleBtn, "field 'addToSaleBtn' and method 'onAddToSaleBtnClick'");
    target.addToSaleBtn = Utils.castView(view, R.id.addToSaleBtn, "field 'addToSaleBtn'", AppCompatButton.class);
    addToSaleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToSaleBtnClick();
      }
    });
    // This layout has no listener, so it is only stored in the fragment and not kept here.
    target.installmentPhoneTil = Utils.findRequiredViewAsType(source, R.id.installmentPhoneTil, "field 'installmentPhoneTil'", TextInputLayout.class);
    // The installment phone field gets a watcher but no focus or editor-action listener, unlike
    // the customer phone field.
    view = Utils.findRequiredView(source, R.id.installmentPhoneEditTxt, "field 'installmentPhoneEditTxt' and method 'afterInstallmentPhoneInput'");
    target.installmentPhoneEditTxt = Utils.castView(view, R.id.installmentPhoneEditTxt, "field 'installmentPhoneEditTxt'", AutoCompleteTextView.class);
    installmentPhoneEditTxtView = view;
    installmentPhoneEditTxtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterInstallmentPhoneInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(installmentPhoneEditTxtWatcher);
    // The views bound from here on have no listeners, so unbind only has to null their fragment
    // fields.
    target.customerDetailsContainer = Utils.findRequiredView(source, R.id.customerDetailsContainer, "field 'customerDetailsContainer'");
    target.installmentContainer = Utils.findRequiredView(source, R.id.installmentContainer, "field 'installmentContainer'");
    target.itemBalanceTil = Utils.findRequiredViewAsType(source, R.id.itemBalanceTil, "field 'itemBalanceTil'", TextInputLayout.class);
    target.itemBalanceEditTxt = Utils.findRequiredViewAsType(source, R.id.itemBalanceEditTxt, "field 'itemBalanceEditTxt'", TextInputEditText.class);
    target.customerDetailsTxt = Utils.findRequiredViewAsType(source, R.id.customerDetailsTxt, "field 'customerDetailsTxt'", TextView.class);
    target.sendSmsCheckBox = Utils.findRequiredViewAsType(source, R.id.sendSmsCheckBox, "field 'sendSmsCheckBox'", CheckBox.class);
    target.sendSmsMsg = Utils.findRequiredViewAsType(source, R.id.sendSmsMsg, "field 'sendSmsMsg'", TextView.class);
    target.suggestedPriceMsg = Utils.findRequiredViewAsType(source, R.id.suggestedPriceMsg, "field 'suggestedPriceMsg'", TextView.class);
    target.suggestedDateMsg = Utils.findRequiredViewAsType(source, R.id.suggestedDateMsg, "field 'suggestedDateMsg'", TextView.class);
    // The date selector has a click handler but no fragment field. The view is kept only here so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.dateSelectorImg, "method 'dateSelectorOnClick'");
    dateSelectorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateSelectorOnClick();
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fragment keeps its views and listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means any later call fails at the null
    // check. Without that check it would go on to use listener views that were already nulled.
    AddNewSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references, and any handler that reads these fields
    // afterwards gets null.
    target.addNewSaleScrollView = null;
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
    target.customerNameTil = null;
    target.customerNameEditTxt = null;
    target.customerPhoneTil = null;
    target.customerPhoneEditTxt = null;
    target.addToSaleBtn = null;
    target.installmentPhoneTil = null;
    target.installmentPhoneEditTxt = null;
    target.customerDetailsContainer = null;
    target.installmentContainer = null;
    target.itemBalanceTil = null;
    target.itemBalanceEditTxt = null;
    target.customerDetailsTxt = null;
    target.sendSmsCheckBox = null;
    target.sendSmsMsg = null;
    target.suggestedPriceMsg = null;
    target.suggestedDateMsg = null;

    ((AdapterView<?>) paymentTypeSpinnerView).setOnItemSelectedListener(null);
    // Each listener is removed from the same view it was set on, and then the kept reference is
    // dropped. Each watcher is removed using the instance saved at bind time before its field is
    // cleared. Removing with null would leave the watcher attached and still calling the fragment.
    paymentTypeSpinnerView = null;
    itemQtyTilView.setOnClickListener(null);
    itemQtyTilView = null;
    ((TextView) itemQtyEditTxtView).removeTextChangedListener(itemQtyEditTxtWatcher);
    itemQtyEditTxtWatcher = null;
    itemQtyEditTxtView = null;
    itemTotalPriceTilView.setOnClickListener(null);
    itemTotalPriceTilView = null;
    ((TextView) itemTotalPriceEditTxtView).removeTextChangedListener(itemTotalPriceEditTxtWatcher);
    itemTotalPriceEditTxtWatcher = null;
    itemTotalPriceEditTxtView = null;
    itemAmountPaidTilView.setOnClickListener(null);
    itemAmountPaidTilView = null;
    ((TextView) itemAmountPaidEditTxtView).setOnEditorActionListener(null);
    ((TextView) itemAmountPaidEditTxtView).removeTextChangedListener(itemAmountPaidEditTxtWatcher);
    itemAmountPaidEditTxtWatcher = null;
    itemAmountPaidEditTxtView = null;
    customerNameTilView.setOnClickListener(null);
    customerNameTilView = null;
    customerNameEditTxtView.setOnFocusChangeListener(null);
    ((TextView) customerNameEditTxtView).removeTextChangedListener(customerNameEditTxtWatcher);
    customerNameEditTxtWatcher = null;
    customerNameEditTxtView = null;
    customerPhoneTilView.setOnClickListener(null);
    customerPhoneTilView = null;
    ((TextView) customerPhoneEditTxtView).setOnEditorActionListener(null);
    // This field had an editor-action listener, a focus listener and a watcher; all three are
    // removed before the reference is cleared.
    customerPhoneEditTxtView.setOnFocusChangeListener(null);
    ((TextView) customerPhoneEditTxtView).removeTextChangedListener(customerPhoneEditTxtWatcher);
    customerPhoneEditTxtWatcher = null;
    customerPhoneEditTxtView = null;
    addToSaleBtnView.setOnClickListener(null);
    addToSaleBtnView = null;
    ((TextView) installmentPhoneEditTxtView).removeTextChangedListener(installmentPhoneEditTxtWatcher);
    installmentPhoneEditTxtWatcher = null;
    installmentPhoneEditTxtView = null;
    // The date selector is detached last; it has no fragment field to clear.
    dateSelectorImgView.setOnClickListener(null);
    dateSelectorImgView = null;
  }
}
