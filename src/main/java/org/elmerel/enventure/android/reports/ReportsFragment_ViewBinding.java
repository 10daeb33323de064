/*
 * Wires the views of a reports screen into fields of a ReportsFragment and detaches them again.
 * The constructor looks up every field by resource id in the given source view. For the two
 * calendar arrows it also installs click listeners that call the fragment's handlers. unbind later
 * nulls each field and removes those listeners. Binding must come before unbind, and unbind may
 * run only once per instance, since a second call finds target already null and throws.
 */
package org.elmerel.enventure.android.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

/**
 * Holds the fragment and the two clickable views between construction and unbind, so the listeners
 * can be removed later.
 */
public class ReportsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ReportsFragment target;

  /**
   * Kept only so unbind can detach the click listener set on the left arrow view.
   */
  private View leftArrowCalendarView;

  private View rightArrowCalendarView;

  /**
   * Runs on the UI thread. source must contain every listed id, because each required lookup
   * throws when a view is missing, naming the field in its message.
   */
  @UiThread
  public ReportsFragment_ViewBinding(final ReportsFragment target, View source) {
    this.target = target;

    View view;
    target.reportsProfitContainer = Utils.findRequiredView(source, R.id.reportsProfitContainer, "field 'reportsProfitContainer'");
    target.reportsTotalEarnedContainer = Utils.findRequiredView(source, R.id.reportsTotalEarnedContainer, "field 'reportsTotalEarnedContainer'");
    target.reportsTotalSpentContainer = Utils.findRequiredView(source, R.id.reportsTotalSpentContainer, "field 'reportsTotalSpentContainer'");
    target.reportsOweContainer = Utils.findRequiredView(source, R.id.reportsOweContainer, "field 'reportsOweContainer'");
    target.reportsOwedContainer = Utils.findRequiredView(source, R.id.reportsOwedContainer, "field 'reportsOwedContainer'");
    target.reportsCashFlowContainer = Utils.findRequiredView(source, R.id.reportsCashFlowContainer, "field 'reportsCashFlowContainer'");
    target.reportProfitSubtitle = Utils.findRequiredViewAsType(source, R.id.reportProfitSubtitle, "field 'reportProfitSubtitle'", TextView.class);
    target.reportTotalSalesSubtitle = Utils.findRequiredViewAsType(source, R.id.reportTotalSalesSubtitle, "field 'reportTotalSalesSubtitle'", TextView.class);
    target.reportTotalExpensesSubtitle = Utils.findRequiredViewAsType(source, R.id.reportTotalExpensesSubtitle, "field 'reportTotalExpensesSubtitle'", TextView.class);
    target.reportYouOweSubtitle = Utils.findRequiredViewAsType(source, R.id.reportYouOweSubtitle, "field 'reportYouOweSubtitle'", TextView.class);
    target.reportReportOwedSubtitle = Utils.findRequiredViewAsType(source, R.id.reportReportOwedSubtitle, "field 'reportReportOwedSubtitle'", TextView.class);
    target.reportCashFlowSubtitle = Utils.findRequiredViewAsType(source, R.id.reportCashFlowSubtitle, "field 'reportCashFlowSubtitle'", TextView.class);
    // The arrow is looked up once and reused both for the typed field and for the listener, so the
    // description names the handler method as well as the field.
    view = Utils.findRequiredView(source, R.id.leftArrowCalendar, "field 'leftArrowCalendar' and method 'onLeftCalendarArrowClick'");
    // castView throws if the view found is not an ImageView.
    target.leftArrowCalendar = Utils.castView(view, R.id.leftArrowCalendar, "field 'leftArrowCalendar'", ImageView.class);
    leftArrowCalendarView = view;
    // The debouncing listener drops further clicks that arrive right after a handled one, so a
    // quick double tap moves the calendar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftCalendarArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightArrowCalendar, "field 'rightArrowCalendar' and method 'onRightCalendarArrowClick'");
    target.rightArrowCalendar = Utils.castView(view, R.id.rightArrowCalendar, "field 'rightArrowCalendar'", ImageView.class);
    rightArrowCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightCalendarArrowClick();
      }
    });
    // findRequiredViewAsType does in one call the lookup and type check that the arrows do in two
    // steps above.
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.topSellingContainerCardView = Utils.findRequiredViewAsType(source, R.id.topSellingContainerCardView, "field 'topSellingContainerCardView'", CardView.class);
    target.topSellingItemContainer = Utils.findRequiredViewAsType(source, R.id.topSellingItemContainer, "field 'topSellingItemContainer'", LinearLayout.class);
    // The five top-selling rows are bound as plain views, with no type check.
    target.topSellingFirst = Utils.findRequiredView(source, R.id.topSellingFirst, "field 'topSellingFirst'");
    target.topSellingSecond = Utils.findRequiredView(source, R.id.topSellingSecond, "field 'topSellingSecond'");
    target.topSellingThird = Utils.findRequiredView(source, R.id.topSellingThird, "field 'topSellingThird'");
    target.topSellingForth = Utils.findRequiredView(source, R.id.topSellingForth, "field 'topSellingForth'");
    target.topSellingFifth = Utils.findRequiredView(source, R.id.topSellingFifth, "field 'topSellingFifth'");
    target.reportsContainer = Utils.findRequiredViewAsType(source, R.id.reportsContainer, "field 'reportsContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportsFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the instance counts as unbound even
    // if a later step throws.
    this.target = null;

    target.reportsProfitContainer = null;
    target.reportsTotalEarnedContainer = null;
    target.reportsTotalSpentContainer = null;
    target.reportsOweContainer = null;
    target.reportsOwedContainer = null;
    target.reportsCashFlowContainer = null;
    target.reportProfitSubtitle = null;
    target.reportTotalSalesSubtitle = null;
    target.reportTotalExpensesSubtitle = null;
    target.reportYouOweSubtitle = null;
    target.reportReportOwedSubtitle = null;
    target.reportCashFlowSubtitle = null;
    target.leftArrowCalendar = null;
    target.rightArrowCalendar = null;
    target.dateText = null;
    target.topSellingContainerCardView = null;
    target.topSellingItemContainer = null;
    target.topSellingFirst = null;
    target.topSellingSecond = null;
    target.topSellingThird = null;
    target.topSellingForth = null;
    target.topSellingFifth = null;
    target.reportsContainer = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it after unbind.
    leftArrowCalendarView.setOnClickListener(null);
    leftArrowCalendarView = null;
    rightArrowCalendarView.setOnClickListener(null);
    rightArrowCalendarView = null;
  }
}
