/*
 * Connects UserAccountFragment's annotated fields and click methods to its layout. The constructor
 * finds each required view in source, assigns it to the fragment's field, and gives the two
 * buttons debounced listeners that call onTellFriendClick and onLogoutClick. unbind reverses this
 * once, clearing the fields and detaching the listeners.
 */
package org.elmerel.enventure.android.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class UserAccountFragment_ViewBinding implements Unbinder {
  private UserAccountFragment target;

  /**
   * The two button views are kept so unbind can remove their click listeners.
   */
  private View view2131296270;

  private View view2131296267;

  @UiThread
  public UserAccountFragment_ViewBinding(final UserAccountFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup throw, with the quoted field name
    // in the message.
    target.userProfileScrollView = Utils.findRequiredViewAsType(source, R.id.userProfileScrollView, "field 'userProfileScrollView'", ScrollView.class);
    target.accountImage = Utils.findRequiredViewAsType(source, R.id.accountImage, "field 'accountImage'", ImageView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", TextView.class);
    target.accountPhone = Utils.findRequiredViewAsType(source, R.id.accountPhone, "field 'accountPhone'", TextView.class);
    // These rows are assigned as plain Views with no cast, matching the fragment's View-typed
    // fields.
    target.accountEmail = Utils.findRequiredView(source, R.id.accountEmail, "field 'accountEmail'");
    target.accountCountry = Utils.findRequiredView(source, R.id.accountCountry, "field 'accountCountry'");
    target.accountLanguage = Utils.findRequiredView(source, R.id.accountLanguage, "field 'accountLanguage'");
    target.accountCurrency = Utils.findRequiredView(source, R.id.accountCurrency, "field 'accountCurrency'");
    view = Utils.findRequiredView(source, R.id.accountTellFriend, "field 'accountTellFriend' and method 'onTellFriendClick'");
    target.accountTellFriend = Utils.castView(view, R.id.accountTellFriend, "field 'accountTellFriend'", AppCompatButton.class);
    view2131296270 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap triggers one share or one logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTellFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.accountLogout, "field 'accountLogout' and method 'onLogoutClick'");
    target.accountLogout = Utils.castView(view, R.id.accountLogout, "field 'accountLogout'", AppCompatButton.class);
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAccountFragment target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProfileScrollView = null;
    target.accountImage = null;
    target.accountName = null;
    target.accountPhone = null;
    target.accountEmail = null;
    target.accountCountry = null;
    target.accountLanguage = null;
    target.accountCurrency = null;
    target.accountTellFriend = null;
    target.accountLogout = null;

    // Removing the listeners stops the buttons from holding a reference to the fragment after
    // unbinding.
    view2131296270.setOnClickListener(null);
    view2131296270 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
  }
}
