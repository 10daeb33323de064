/*
 * Binds the slide's heading, description and image views to the fragment's fields, searching
 * inside a given root view, and clears those fields on unbind. It has no click handlers, so unbind
 * only nulls the fields. A second unbind throws because the target is already null.
 */
package org.elmerel.enventure.android.tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class TutorialSlideFragment_ViewBinding implements Unbinder {
  private TutorialSlideFragment target;

  @UiThread
  public TutorialSlideFragment_ViewBinding(TutorialSlideFragment target, View source) {
    this.target = target;

    target.slideHeading = Utils.findRequiredViewAsType(source, R.id.slideHeading, "field 'slideHeading'", TextView.class);
    target.slideDescription = Utils.findRequiredViewAsType(source, R.id.slideDescription, "field 'slideDescription'", TextView.class);
    target.slideImage = Utils.findRequiredViewAsType(source, R.id.slideImage, "field 'slideImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialSlideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideHeading = null;
    target.slideDescription = null;
    target.slideImage = null;
  }
}
