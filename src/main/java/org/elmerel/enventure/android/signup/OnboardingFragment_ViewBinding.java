/*
 * Connects OnboardingFragment's annotated view fields and click handlers to a layout through
 * ButterKnife. The constructor looks up each view by id in the source view and assigns it to the
 * fragment's field. On the four tappable views it also attaches a debouncing click listener that
 * forwards to the matching handler. The clickable views are also kept here, so unbind can detach
 * their listeners and null the fragment's fields, and a second unbind fails.
 */
package org.elmerel.enventure.android.signup;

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

public class OnboardingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so null here means the bindings have already been released.
   */
  private OnboardingFragment target;

  /**
   * This class keeps its own references to the clicked views so that unbind can remove their
   * listeners after the fragment's fields are nulled.
   */
  private View chooseCountryContainerView;

  private View chooseLanguageContainerView;

  private View chooseCurrencyContainerView;

  private View continueBtnView;

  @UiThread
  public OnboardingFragment_ViewBinding(final OnboardingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and the method if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.chooseCountryContainer, "field 'chooseCountryContainer' and method 'onChooseCountryClick'");
    target.chooseCountryContainer = view;
    chooseCountryContainerView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after a previous one, so a
    // quick double tap does not open two choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCountryClick();
      }
    });
    target.chooseCountry = Utils.findRequiredViewAsType(source, R.id.chooseCountry, "field 'chooseCountry'", TextView.class);
    target.chooseCountryArrow = Utils.findRequiredViewAsType(source, R.id.chooseCountryArrow, "field 'chooseCountryArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chooseLanguageContainer, "field 'chooseLanguageContainer' and method 'onChooseLanguageClick'");
    target.chooseLanguageContainer = view;
    chooseLanguageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseLanguageClick();
      }
    });
    target.chooseLanguage = Utils.findRequiredViewAsType(source, R.id.chooseLanguage, "field 'chooseLanguage'", TextView.class);
    target.chooseLanguageArrow = Utils.findRequiredViewAsType(source, R.id.chooseLanguageArrow, "field 'chooseLanguageArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chooseCurrencyContainer, "field 'chooseCurrencyContainer' and method 'onChooseCurrencyClick'");
    target.chooseCurrencyContainer = view;
    chooseCurrencyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCurrencyClick();
      }
    });
    target.chooseCurrency = Utils.findRequiredViewAsType(source, R.id.chooseCurrency, "field 'chooseCurrency'", TextView.class);
    target.chooseCurrencyArrow = Utils.findRequiredViewAsType(source, R.id.chooseCurrencyArrow, "field 'chooseCurrencyArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.continueBtn, "field 'continueBtn' and method 'onContinueClick'");
    // The same view is used as a plain View for the listener and is cast to AppCompatButton for
    // the field. The cast fails if the layout uses another type.
    target.continueBtn = Utils.castView(view, R.id.continueBtn, "field 'continueBtn'", AppCompatButton.class);
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingFragment target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseCountryContainer = null;
    target.chooseCountry = null;
    target.chooseCountryArrow = null;
    target.chooseLanguageContainer = null;
    target.chooseLanguage = null;
    target.chooseLanguageArrow = null;
    target.chooseCurrencyContainer = null;
    target.chooseCurrency = null;
    target.chooseCurrencyArrow = null;
    target.continueBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    chooseCountryContainerView.setOnClickListener(null);
    chooseCountryContainerView = null;
    chooseLanguageContainerView.setOnClickListener(null);
    chooseLanguageContainerView = null;
    chooseCurrencyContainerView.setOnClickListener(null);
    chooseCurrencyContainerView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}
