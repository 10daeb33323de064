/*
 * Connects AddNewVendorFragment to its inflated layout. The constructor finds each required view
 * in the source tree and casts it into the fragment's field. It then attaches listeners that
 * forward taps on the four input layouts and the button, and after-text-changed events from the
 * four edit texts, to the fragment's handler methods. It keeps its own references to those views
 * and watchers so that unbind can detach exactly the listeners it added, then clear both the
 * fragment's fields and its own. unbind may run only once per instance.
 */
package org.elmerel.enventure.android.navdrawer.vendors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class AddNewVendorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks; it is nulled by unbind, which is how a second
   * unbind is detected.
   */
  private AddNewVendorFragment target;

  /**
   * Each view that got a listener is kept here, and each text watcher beside it, because
   * removeTextChangedListener needs the same watcher instance that was added.
   */
  private View vendorNameTilView;
  private TextWatcher vendorNameTextWatcher;
  private View vendorNameEditTxtView;
  private TextWatcher vendorPhoneTextWatcher;
  private View vendorPhoneTilView;
  private View vendorPhoneEditTxtView;
  private TextWatcher vendorCompanyTextWatcher;
  private View vendorCompanyTilView;
  private View vendorCompanyEditTextView;
  private TextWatcher vendorAddressTextWatcher;
  private View vendorAddressTilView;
  private View vendorAddressEditTxtView;
  private View addVendorDetailsBtnView;

  /**
   * Runs on the UI thread, as the annotation marks. Each block repeats one pattern:
   * findRequiredView fails with the given description if the id is missing from the layout,
   * castView fails if the view is not the field's type, and only then is a listener attached.
   */
  @UiThread
  public AddNewVendorFragment_ViewBinding(final AddNewVendorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vendorNameTil, "field 'vendorNameTil' and method 'onVendorNameTilClick'");
    target.vendorNameTil = Utils.castView(view, R.id.vendorNameTil, "field 'vendorNameTil'", TextInputLayout.class);
    vendorNameTilView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVendorNameTilClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vendorNameEditTxt, "field 'vendorNameEditTxt' and method 'afterVendorNameInput'");
    target.vendorNameEditTxt = Utils.castView(view, R.id.vendorNameEditTxt, "field 'vendorNameEditTxt'", TextInputEditText.class);
    vendorNameEditTxtView = view;
    // Only afterTextChanged passes anything on; the other two callbacks stay empty because the
    // fragment reads the finished Editable.
    vendorNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The handler receives the live Editable, so it trims and stores the text after every
        // keystroke and after every setText.
        target.afterVendorNameInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(vendorNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.vendorPhoneTil, "field 'vendorPhoneTil' and method 'onVendorPhoneTilClick'");
    target.vendorPhoneTil = Utils.castView(view, R.id.vendorPhoneTil, "field 'vendorPhoneTil'", TextInputLayout.class);
    vendorPhoneTilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVendorPhoneTilClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vendorPhoneEditTxt, "field 'vendorPhoneEditTxt' and method 'afterVendorPhoneInput'");
    target.vendorPhoneEditTxt = Utils.castView(view, R.id.vendorPhoneEditTxt, "field 'vendorPhoneEditTxt'", TextInputEditText.class);
    vendorPhoneEditTxtView = view;
    vendorPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterVendorPhoneInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(vendorPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.vendorCompanyTil, "field 'vendorCompanyTil' and method 'onVendorCompanyTilClick'");
    target.vendorCompanyTil = Utils.castView(view, R.id.vendorCompanyTil, "field 'vendorCompanyTil'", TextInputLayout.class);
    vendorCompanyTilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVendorCompanyTilClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vendorCompanyEditText, "field 'vendorCompanyEditText' and method 'afterVendorCompanyInput'");
    target.vendorCompanyEditText = Utils.castView(view, R.id.vendorCompanyEditText, "field 'vendorCompanyEditText'", TextInputEditText.class);
    vendorCompanyEditTextView = view;
    vendorCompanyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterVendorCompanyInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(vendorCompanyTextWatcher);
    view = Utils.findRequiredView(source, R.id.vendorAddressTil, "field 'vendorAddressTil' and method 'onVendorAddressTilClick'");
    target.vendorAddressTil = Utils.castView(view, R.id.vendorAddressTil, "field 'vendorAddressTil'", TextInputLayout.class);
    vendorAddressTilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVendorAddressTilClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vendorAddressEditTxt, "field 'vendorAddressEditTxt' and method 'afterVendorAddressInput'");
    target.vendorAddressEditTxt = Utils.castView(view, R.id.vendorAddressEditTxt, "field 'vendorAddressEditTxt'", TextInputEditText.class);
    vendorAddressEditTxtView = view;
    vendorAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterVendorAddressInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(vendorAddressTextWatcher);
    // The button is bound last; its click runs the fragment's check-then-save path, which also
    // closes the screen.
    view = Utils.findRequiredView(source, R.id.addVendorDetailsBtn, "field 'addVendorDetailsBtn' and method 'onAddVendorDetailsBtnClick'");
    target.addVendorDetailsBtn = Utils.castView(view, R.id.addVendorDetailsBtn, "field 'addVendorDetailsBtn'", AppCompatButton.class);
    addVendorDetailsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVendorDetailsBtnClick();
      }
    });
  }

  /**
   * Call once, when the fragment's view is torn down; subclasses that override it must call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddNewVendorFragment target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's view fields to null lets the old view hierarchy be freed while the
    // fragment itself lives on.
    target.vendorNameTil = null;
    target.vendorNameEditTxt = null;
    target.vendorPhoneTil = null;
    target.vendorPhoneEditTxt = null;
    target.vendorCompanyTil = null;
    target.vendorCompanyEditText = null;
    target.vendorAddressTil = null;
    target.vendorAddressEditTxt = null;
    target.addVendorDetailsBtn = null;

    // Each listener is detached from its stored view before that reference is dropped, so the
    // views no longer call into the fragment.
    vendorNameTilView.setOnClickListener(null);
    vendorNameTilView = null;
    ((TextView) vendorNameEditTxtView).removeTextChangedListener(vendorNameTextWatcher);
    vendorNameTextWatcher = null;
    vendorNameEditTxtView = null;
    vendorPhoneTilView.setOnClickListener(null);
    vendorPhoneTilView = null;
    ((TextView) vendorPhoneEditTxtView).removeTextChangedListener(vendorPhoneTextWatcher);
    vendorPhoneTextWatcher = null;
    vendorPhoneEditTxtView = null;
    vendorCompanyTilView.setOnClickListener(null);
    vendorCompanyTilView = null;
    ((TextView) vendorCompanyEditTextView).removeTextChangedListener(vendorCompanyTextWatcher);
    vendorCompanyTextWatcher = null;
    vendorCompanyEditTextView = null;
    vendorAddressTilView.setOnClickListener(null);
    vendorAddressTilView = null;
    ((TextView) vendorAddressEditTxtView).removeTextChangedListener(vendorAddressTextWatcher);
    vendorAddressTextWatcher = null;
    vendorAddressEditTxtView = null;
    addVendorDetailsBtnView.setOnClickListener(null);
    addVendorDetailsBtnView = null;
  }
}
