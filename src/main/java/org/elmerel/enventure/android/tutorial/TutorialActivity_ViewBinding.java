/*
 * Connects the tutorial activity's layout to its view fields and click handlers. A constructor
 * finds each required view by id, stores it in the activity's fields, and installs click listeners
 * that call the activity's Next and Skip methods. unbind later clears those fields and detaches
 * the listeners. The target reference also acts as a bound flag, so unbind can succeed only once
 * per binding.
 */
package org.elmerel.enventure.android.tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import org.elmerel.enventure.android.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View buttonNextView;
  private View buttonSkipView;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a field is never left null by a bad layout.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.buttonNext, "field 'buttonNext' and method 'onButtonNextClick'");
    target.buttonNext = Utils.castView(view, R.id.buttonNext, "field 'buttonNext'", AppCompatButton.class);
    // Kept separately so unbind can detach the listener after the activity's own field has been
    // cleared.
    buttonNextView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap on Next does not advance two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSkip, "field 'buttonSkip' and method 'onButtonSkipClick'");
    target.buttonSkip = Utils.castView(view, R.id.buttonSkip, "field 'buttonSkip'", AppCompatButton.class);
    buttonSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSkipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.viewPagerIndicator = null;
    target.buttonNext = null;
    target.buttonSkip = null;

    // The listeners are removed so the buttons no longer call into the activity once the binding
    // is cleared.
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    buttonSkipView.setOnClickListener(null);
    buttonSkipView = null;
  }
}
