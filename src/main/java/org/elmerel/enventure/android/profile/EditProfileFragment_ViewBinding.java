/*
 * Connects EditProfileFragment's annotated fields and handlers to views found in a source view.
 * The constructor looks up each required view, casts it to its field's type, attaches a
 * TextWatcher to the three edit texts whose afterTextChanged forwards to the fragment, and a
 * DebouncingOnClickListener to the three picker rows and two buttons. Each listened-to view and
 * each watcher is kept in its own field so unbind can detach exactly those listeners, then null
 * every view field on the fragment. unbind works once; a second call throws.
 */
package org.elmerel.enventure.android.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private EditProfileFragment target;

  /**
   * Each view field below keeps a view that got a listener, so unbind can remove it after the
   * fragment's own fields are nulled; each watcher field holds the exact instance added, which
   * removeTextChangedListener needs to match.
   */
  private View view7f0800a4;
  private TextWatcher view7f0800a4TextWatcher;
  private View view7f0800a7;
  private TextWatcher view7f0800a7TextWatcher;
  private View view7f0800a2;
  private TextWatcher view7f0800a2TextWatcher;
  private View view7f0800b6;
  private View view7f0800ab;
  private View view7f0800b0;
  private View view7f0800b2;
  private View view7f0800de;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    // Reused for each lookup; every block stores it into its own field before the next
    // reassignment.
    View view;
    // A missing id in source or a view of another type makes the lookup fail with an
    // IllegalStateException whose message contains this field description, so the failure names
    // the field.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.userFirstNameTil = Utils.findRequiredViewAsType(source, R.id.userFirstNameTil, "field 'userFirstNameTil'", TextInputLayout.class);
    // Looked up untyped first because the same view is both cast into the fragment field and, as a
    // TextView, given the watcher below.
    view = Utils.findRequiredView(source, R.id.userFirstNameEditTxt, "field 'userFirstNameEditTxt' and method 'afterFirstNameChanged'");
    target.userFirstNameEditTxt = Utils.castView(view, R.id.userFirstNameEditTxt, "field 'userFirstNameEditTxt'", TextInputEditText.class);
    view7f0800a4 = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on
    // afterFirstNameChanged; the other two methods do nothing.
    view7f0800a4TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.afterFirstNameChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800a4TextWatcher);
    target.userPhoneTil = Utils.findRequiredViewAsType(source, R.id.userPhoneTil, "field 'userPhoneTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.userPhoneEditTxt, "field 'userPhoneEditTxt' and method 'afterPhoneNoChanged'");
    target.userPhoneEditTxt = Utils.castView(view, R.id.userPhoneEditTxt, "field 'userPhoneEditTxt'", TextInputEditText.class);
    view7f0800a7 = view;
    view7f0800a7TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.afterPhoneNoChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800a7TextWatcher);
    target.userEmailTil = Utils.findRequiredViewAsType(source, R.id.userEmailTil, "field 'userEmailTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.userEmailEditTxt, "field 'userEmailEditTxt' and method 'afterEmailChanged'");
    target.userEmailEditTxt = Utils.castView(view, R.id.userEmailEditTxt, "field 'userEmailEditTxt'", TextInputEditText.class);
    view7f0800a2 = view;
    view7f0800a2TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.afterEmailChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800a2TextWatcher);
    view = Utils.findRequiredView(source, R.id.countrySpinnerContainer, "field 'countrySpinnerContainer' and method 'onChooseCountryClick'");
    target.countrySpinnerContainer = view;
    view7f0800b6 = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts to the
    // main thread has run, so a rapid double tap calls onChooseCountryClick once and starts one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCountryClick();
      }
    });
    // The label gets only a field and no listener; taps are handled on countrySpinnerContainer.
    target.countryTxtView = Utils.findRequiredViewAsType(source, R.id.countryTxtView, "field 'countryTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.languageSpinnerContainer, "field 'languageSpinnerContainer' and method 'onChooseLanguageClick'");
    target.languageSpinnerContainer = view;
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseLanguageClick();
      }
    });
    target.languageTxtView = Utils.findRequiredViewAsType(source, R.id.languageTxtView, "field 'languageTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.currencySpinnerContainer, "field 'currencySpinnerContainer' and method 'onChooseCurrencyClick'");
    target.currencySpinnerContainer = view;
    view7f0800b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCurrencyClick();
      }
    });
    target.currencyTxtView = Utils.findRequiredViewAsType(source, R.id.currencyTxtView, "field 'currencyTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userUploadImgBtn, "field 'userUploadImgBtn' and method 'onUserImgClick'");
    target.userUploadImgBtn = Utils.castView(view, R.id.userUploadImgBtn, "field 'userUploadImgBtn'", AppCompatButton.class);
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveUserProfileBtn, "field 'saveUserProfileBtn' and method 'saveUserProfileBtnClick'");
    target.saveUserProfileBtn = Utils.castView(view, R.id.saveUserProfileBtn, "field 'saveUserProfileBtn'", AppCompatButton.class);
    view7f0800de = view;
    // The same debounce keeps a double tap from running saveUserProfileBtnClick twice within one
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveUserProfileBtnClick();
      }
    });
  }

  /**
   * Callable once; target is cleared first so a second call throws. The fragment's fields are
   * nulled before the listeners are removed, which works because removal goes through this class's
   * own view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userFirstNameTil = null;
    target.userFirstNameEditTxt = null;
    target.userPhoneTil = null;
    target.userPhoneEditTxt = null;
    target.userEmailTil = null;
    target.userEmailEditTxt = null;
    target.countrySpinnerContainer = null;
    target.countryTxtView = null;
    target.languageSpinnerContainer = null;
    target.languageTxtView = null;
    target.currencySpinnerContainer = null;
    target.currencyTxtView = null;
    target.userUploadImgBtn = null;
    target.saveUserProfileBtn = null;

    ((TextView) view7f0800a4).removeTextChangedListener(view7f0800a4TextWatcher);
    view7f0800a4TextWatcher = null;
    view7f0800a4 = null;
    ((TextView) view7f0800a7).removeTextChangedListener(view7f0800a7TextWatcher);
    view7f0800a7TextWatcher = null;
    view7f0800a7 = null;
    ((TextView) view7f0800a2).removeTextChangedListener(view7f0800a2TextWatcher);
    view7f0800a2TextWatcher = null;
    view7f0800a2 = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
  }
}
