/*
 * Shows a reports screen with six money figures and up to five top-selling products, for either a
 * single day or a picked date range. onViewCreated builds the view model through
 * ReportModelFactory, and handleReportData then observes the LiveData for currentDate. The arrow
 * buttons step currentDate and reload. A range from the picker sets currentDate to null and swaps
 * in range LiveData. The static currentDate drives the calendar icon and the arrows through
 * invalidateOptionsMenu, onPrepareOptionsMenu and handleArrowButtons. A chain of coachmarks walks
 * through each figure, and the share action renders the scroll content to a PNG and sends it
 * through a chooser.
 */
package org.elmerel.enventure.android.reports;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.elmerel.enventure.android.DateRangePickerFragment;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseCoachmarkFragment;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.models.Report;
import org.elmerel.enventure.android.models.TopSellingProduct;
import org.elmerel.enventure.android.utilities.InjectorUtils;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class ReportsFragment extends BaseCoachmarkFragment implements
        DateRangePickerFragment.OnDateRangeSelectedListener {
    /**
     * Null while a date range is shown and a single day otherwise. It is static, so every instance
     * of this fragment shares it, and onCreateView resets it to the present moment.
     */
    private static Date currentDate;
    /**
     * The reference moment for today, taken when the view is created; handleArrowButtons compares
     * the start of currentDate's day with the start of this one.
     */
    private static Date now;
    private static int coachmarkCounter;

    private DateRangePickerFragment dateRangePickerFragment;

    /** View elements */
    @BindView(R.id.reportProfitSubtitle)
    TextView reportProfitSubtitle;
    @BindView(R.id.reportTotalSalesSubtitle)
    TextView reportTotalSalesSubtitle;
    @BindView(R.id.reportTotalExpensesSubtitle)
    TextView reportTotalExpensesSubtitle;
    @BindView(R.id.reportYouOweSubtitle)
    TextView reportYouOweSubtitle;
    @BindView(R.id.reportReportOwedSubtitle)
    TextView reportReportOwedSubtitle;
    @BindView(R.id.reportCashFlowSubtitle)
    TextView reportCashFlowSubtitle;

    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.leftArrowCalendar)
    ImageView leftArrowCalendar;
    @BindView(R.id.rightArrowCalendar)
    ImageView rightArrowCalendar;

    @BindView(R.id.topSellingFirst)
    View topSellingFirst;
    @BindView(R.id.topSellingSecond)
    View topSellingSecond;
    @BindView(R.id.topSellingThird)
    View topSellingThird;
    @BindView(R.id.topSellingForth)
    View topSellingForth;
    @BindView(R.id.topSellingFifth)
    View topSellingFifth;

    @BindView(R.id.reportsContainer)
    ScrollView reportsContainer;
    @BindView(R.id.reportsProfitContainer)
    View reportsProfitContainer;
    @BindView(R.id.reportsTotalEarnedContainer)
    View reportsTotalEarnedContainer;
    @BindView(R.id.reportsTotalSpentContainer)
    View reportsTotalSpentContainer;
    @BindView(R.id.reportsOweContainer)
    View reportsOweContainer;
    @BindView(R.id.reportsOwedContainer)
    View reportsOwedContainer;
    @BindView(R.id.reportsCashFlowContainer)
    View reportsCashFlowContainer;
    @BindView(R.id.topSellingContainerCardView)
    CardView topSellingContainerCardView;
    @BindView(R.id.topSellingItemContainer)
    LinearLayout topSellingItemContainer;

    private ReportFragmentViewModel mReportFragmentViewModel;
    /** The figures and top products of the shown date or range; the only ones observed. */
    private LiveData<Report> mReport;
    private LiveData<TopSellingProduct[]> mTopSellingProducts;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reports, container, false);
        setToolbarTitle(getString(R.string.menu_reports));
        setHasOptionsMenu(true);
        // Each new view starts on the present moment and discards any date or range left in the
        // static field by an earlier view.
        currentDate = new Date();
        // Leads to onPrepareOptionsMenu, which picks the calendar icon and, through
        // handleArrowButtons, the arrow visibility for the new date.
        getActivity().invalidateOptionsMenu();
        now = new Date();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built once per view with this fragment as the listener, so onDateRangeSelected receives
        // the picked range; the calendar action reuses this instance each time it shows the
        // picker.
        dateRangePickerFragment = DateRangePickerFragment.newInstance(this, false);

        ReportModelFactory reportModelFactory = InjectorUtils.provideReportFactory(getActivity().getApplicationContext());
        // The factory supplies the repository, and ViewModelProviders scopes the view model to
        // this fragment.
        mReportFragmentViewModel = ViewModelProviders.of(this, reportModelFactory).get(ReportFragmentViewModel.class);

        // Must run before any range can be picked: it sets mReport and mTopSellingProducts, and
        // onDateRangeSelected removes their observers without a null check.
        handleReportData();
        setUpCoachmarks();
    }

    @Override
    public void setUpCoachmarks() {
        /** Handle coachmarks */
        initShowcaseView();
        handleProfitCoachmark();
    }

    /**
     * First link of a chain: profit, total earned, total spent, owe, owed, cash flow, then top
     * selling. Each link starts the next only when its showcase is dismissed while the fragment
     * still has an activity and is added.
     */
    private void handleProfitCoachmark() {
        showCoachmark(reportsProfitContainer, getString(R.string.coachmarks_reports_profit),
                "SHOWCASE_REPORTS_PROFIT").addShowcaseListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                if (getActivity() != null && isAdded()) {
                    // Scrolls the next target toward view and waits 500 ms before showing its
                    // coachmark, giving the smooth scroll time to move.
                    reportsContainer.smoothScrollTo(0, reportsProfitContainer.getBottom());
                    reportsProfitContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have left its activity during the wait.
                            if (isAdded()) {
                                handleTotalIncomeCoachmark();
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    private void handleTotalIncomeCoachmark() {
        showCoachmark(reportsTotalEarnedContainer, getString(R.string.coachmarks_reports_total_earned),
                "SHOWCASE_REPORTS_TOTALEARNED").addShowcaseListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                if (getActivity() != null && isAdded()) {
                    // No scroll is needed here, so the next coachmark starts at once.
                    handleTotalExpenseCoachmark();
                }
            }
        });
    }

    private void handleTotalExpenseCoachmark() {
        showCoachmark(reportsTotalSpentContainer, getString(R.string.coachmarks_reports_total_spent),
                "SHOWCASE_REPORTS_TOTALSPENT").addShowcaseListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                if (getActivity() != null && isAdded()) {
                    reportsContainer.smoothScrollTo(0, reportsTotalSpentContainer.getBottom());
                    reportsTotalSpentContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                handleOweCoachmark();
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    private void handleOweCoachmark() {
        showCoachmark(reportsOweContainer, getString(R.string.coachmarks_reports_you_owe),
                "SHOWCASE_REPORTS_YOU_OWE").addShowcaseListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                if (getActivity() != null && isAdded()) {
                    handleOwedCoachmark();
                }
            }
        });
    }

    private void handleOwedCoachmark() {
        showCoachmark(reportsOwedContainer, getString(R.string.coachmarks_reports_you_owed),
                "SHOWCASE_REPORTS_YOU_OWED").addShowcaseListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                if (getActivity() != null && isAdded()) {
                    // Scrolls to the bottom of the owed figure, then posts the cash-flow coachmark
                    // with a 500 ms delay on the cash-flow container's queue.
                    reportsContainer.smoothScrollTo(0, reportsOwedContainer.getBottom());
                    reportsCashFlowContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                handleCashFlowCoachmark();
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    private void handleCashFlowCoachmark() {
        showCoachmark(reportsCashFlowContainer, getString(R.string.coachmarks_reports_cashflow),
                "SHOWCASE_REPORTS_CASHFLOW").addShowcaseListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                if (getActivity() != null && isAdded()) {
                    reportsContainer.smoothScrollTo(0, reportsCashFlowContainer.getBottom());
                    reportsCashFlowContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                handleTopSellingCoachmark();
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Last link: no listener is added, so the chain ends with this coachmark.
     */
    private void handleTopSellingCoachmark() {
        showCoachmark(topSellingContainerCardView, getString(R.string.coachmarks_reports_top_selling),
                "SHOWCASE_REPORTS_TOPSELLING");
    }

    /**
     * Observes the figures of currentDate in place of those of the date or range shown before, so
     * a change to another day's data cannot overwrite the shown figures.
     */
    private void handleReportData() {
        // mTopSellingProducts is always assigned together with mReport, so checking one covers
        // both. On the first call both are null and nothing is removed.
        if (mReport != null) {
            mReport.removeObservers(this);
            mTopSellingProducts.removeObservers(this);
        }
        mReport = mReportFragmentViewModel.getReportForDate(currentDate);
        mReport.observe(this, new Observer<Report>() {
            @Override
            public void onChanged(@Nullable Report report) {
                // A null report is skipped, which leaves the previous figures on screen.
                if (report != null) {
                    handleReport(report);
                }
            }
        });

        mTopSellingProducts = mReportFragmentViewModel.getTopSellingProducts(currentDate);
        mTopSellingProducts.observe(this, new Observer<TopSellingProduct[]>() {
            @Override
            public void onChanged(@Nullable TopSellingProduct[] topSellingProducts) {
                // Null arrays are passed on; handleTopSellingProducts decides what a null hides.
                handleTopSellingProducts(topSellingProducts);
            }
        });

        // In single-day mode the label is just the formatted currentDate.
        dateText.setText(Constants.getFormattedDate(currentDate));
    }

    /**
     * Callers pass only non-null reports. Cash flow comes from getTotalCashFlow rather than a
     * field, and every figure is formatted by setCurrencyValues.
     */
    private void handleReport(@Nullable Report report) {
        reportProfitSubtitle.setText(setCurrencyValues(report.totalProfit));
        reportTotalSalesSubtitle.setText(setCurrencyValues(report.totalSales));
        reportTotalExpensesSubtitle.setText(setCurrencyValues(report.totalExpenses));
        reportYouOweSubtitle.setText(setCurrencyValues(report.totalOwe));
        reportReportOwedSubtitle.setText(setCurrencyValues(report.totalOwed));
        reportCashFlowSubtitle.setText(setCurrencyValues(report.getTotalCashFlow()));
    }

    /**
     * Fills five fixed slots in order, and entries past the fifth are not shown. For example, a
     * three-item array shows the container and the first three slots, numbered 1 to 3, and hides
     * the fourth and fifth.
     */
    private void handleTopSellingProducts(@Nullable TopSellingProduct[] topSellingProducts) {
        if (topSellingProducts != null) {
            int lengthOfTopSellingItems = topSellingProducts.length;
            // An empty array hides the whole list, and the per-slot checks below also hide all
            // five slots.
            if (lengthOfTopSellingItems == 0) {
                topSellingItemContainer.setVisibility(View.GONE);
            } else {
                topSellingItemContainer.setVisibility(View.VISIBLE);
            }
            if (lengthOfTopSellingItems > 0) {
                topSellingFirst.setVisibility(View.VISIBLE);
                handleTopSellingProducts(topSellingFirst, topSellingProducts[0], 1);
            } else {
                topSellingFirst.setVisibility(View.GONE);
            }
            if (lengthOfTopSellingItems > 1) {
                topSellingSecond.setVisibility(View.VISIBLE);
                handleTopSellingProducts(topSellingSecond, topSellingProducts[1], 2);
            } else {
                topSellingSecond.setVisibility(View.GONE);
            }
            if (lengthOfTopSellingItems > 2) {
                topSellingThird.setVisibility(View.VISIBLE);
                handleTopSellingProducts(topSellingThird, topSellingProducts[2], 3);
            } else {
                topSellingThird.setVisibility(View.GONE);
            }
            if (lengthOfTopSellingItems > 3) {
                topSellingForth.setVisibility(View.VISIBLE);
                handleTopSellingProducts(topSellingForth, topSellingProducts[3], 4);
            } else {
                topSellingForth.setVisibility(View.GONE);
            }
            if (lengthOfTopSellingItems > 4) {
                topSellingFifth.setVisibility(View.VISIBLE);
                handleTopSellingProducts(topSellingFifth, topSellingProducts[4], 5);
            } else {
                topSellingFifth.setVisibility(View.GONE);
            }
        } else {
            // A null array hides only the container; the slots keep their earlier visibility and
            // contents.
            topSellingItemContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the row's child views on each call and fills in the rank, name and formatted sales.
     * position is the 1-based rank that is shown.
     */
    private void handleTopSellingProducts(View topSellingViewHolder, TopSellingProduct topSellingProduct, int position) {
        TextView topSellingNoTxt = topSellingViewHolder.findViewById(R.id.topSellingNoTxt);
        TextView topSellingItemName = topSellingViewHolder.findViewById(R.id.topSellingItemName);
        TextView topSellingItemAmount = topSellingViewHolder.findViewById(R.id.topSellingItemAmount);
        ImageView topSellingItemImg = topSellingViewHolder.findViewById(R.id.topSellingItemImg);

        topSellingNoTxt.setText(String.valueOf(position));
        topSellingItemName.setText(topSellingProduct.itemName);
        topSellingItemAmount.setText(setCurrencyValues(topSellingProduct.itemSales));

        // Glide loads the image asynchronously, tied to this fragment's lifecycle, and shows the
        // placeholder while it loads.
        Glide.with(this)
                .load(topSellingProduct.itemImagePath)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_no_image_placeholder)
                        .centerCrop()).into(topSellingItemImg);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_reports, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, whether or not it is handled here.
        switch(item.getItemId()) {
            case R.id.action_calendar: {
                // When a single day is shown and the picker is not already added, opens the range
                // picker. Otherwise, including range mode with its cancel icon, returns to the
                // present moment and refreshes the menu.
                if (currentDate != null && !dateRangePickerFragment.isAdded()) {
                    dateRangePickerFragment.show(getChildFragmentManager(), "datePicker");
                } else {
                    currentDate = new Date();
                    handleReportData();
                    // Refreshing the menu switches the icon back to the calendar and updates the
                    // arrows.
                    getActivity().invalidateOptionsMenu();
                }
                break;
            }
            case R.id.action_share: {
                handleShare();
                break;
            }
        }

        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // A null currentDate means a range is shown, so the calendar action gets the cancel icon,
        // and tapping it returns to today.
        if (currentDate == null) {
            menu.findItem(R.id.action_calendar).setIcon(R.drawable.ic_calendar_cancel);
        } else {
            menu.findItem(R.id.action_calendar).setIcon(R.drawable.ic_calendar);
        }

        // Arrow visibility is refreshed each time the menu is prepared, and invalidateOptionsMenu
        // triggers that.
        handleArrowButtons();
    }

    /**
     * Renders view into a new ARGB_8888 bitmap, drawing the background first. createBitmap takes
     * width before height, the reverse of this method's parameter order.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else{
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    private void handleShare() {
        // The bitmap is sized to the scroll view's first child, the full content, rather than the
        // scroll view's on-screen size.
        Bitmap bitmap = getBitmapFromView(reportsContainer, reportsContainer.getChildAt(0).getHeight(),
                reportsContainer.getChildAt(0).getWidth());

        try {
            // Writes to images/image.png under the app cache directory, so each share replaces the
            // previous image.
            File file = new File(getActivity().getApplicationContext().getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream fos = new FileOutputStream(file + "/" + "image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            File imagePath = new File(file, "image.png");

            // FileProvider turns the file into a content URI. The authority must match a provider
            // declared for the app whose paths cover this directory, or getUriForFile throws
            // IllegalArgumentException.
            Uri imageUri = FileProvider.getUriForFile(getActivity(), "org.elmerel.enventure.android.fileprovider", imagePath);

            if (imageUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Gives the receiving app read access to the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/png");
                // The subject embeds the text shown in dateText, so sharing a range names the
                // range.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.share_report_subject),
                        dateText.getText().toString().trim()));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_report_title)));
            }
        } catch (IOException e) {
            // A write failure is logged and reported with a short toast, and no share starts.
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_share_report, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.leftArrowCalendar)
    public void onLeftCalendarArrowClick() {
        // The arrows are invisible while a range is shown, so currentDate is non-null here. The
        // new date's figures replace the ones being observed.
        currentDate = Constants.minusDate(currentDate);
        handleReportData();

        // The menu is not invalidated on this path, so the arrows are updated directly.
        handleArrowButtons();
    }

    @OnClick(R.id.rightArrowCalendar)
    public void onRightCalendarArrowClick() {
        currentDate = Constants.addDate(currentDate);
        handleReportData();
        handleArrowButtons();
    }

    /**
     * null hides both arrows. A date on the same day as now hides the right arrow, so no later day
     * can be stepped to, and shows the left. Any other date shows both.
     */
    private void handleArrowButtons() {
        if (currentDate == null) {
            leftArrowCalendar.setVisibility(View.INVISIBLE);
            rightArrowCalendar.setVisibility(View.INVISIBLE);
        } else if (Constants.getStartOfDay(currentDate).equals(Constants.getStartOfDay(now))) {
            leftArrowCalendar.setVisibility(View.VISIBLE);
            rightArrowCalendar.setVisibility(View.INVISIBLE);
        } else {
            leftArrowCalendar.setVisibility(View.VISIBLE);
            rightArrowCalendar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDateRangeSelected(int startDay, int startMonth, int startYear, int endDay,
                                    int endMonth, int endYear) {
        // A null currentDate marks range mode: the menu refresh switches to the cancel icon, and
        // both arrows hide.
        currentDate = null;
        getActivity().invalidateOptionsMenu();
        handleArrowButtons();

        // Calendar.set only changes the date fields, so both dates keep the clock time from
        // getInstance. The month goes straight to Calendar, which counts January as 0.
        Calendar calendar = Calendar.getInstance();
        calendar.set(startYear, startMonth, startDay);
        Date startDate = calendar.getTime();

        // The same Calendar is reused; startDate was already taken out by getTime before this
        // change.
        calendar.set(endYear, endMonth, endDay);
        Date endDate = calendar.getTime();

        // The range's figures replace those of the date shown before.
        mReport.removeObservers(this);
        // Both old observers go before the range's LiveData is observed, so the old date's updates
        // cannot overwrite the range figures.
        mTopSellingProducts.removeObservers(this);
        mReport = mReportFragmentViewModel.getReportForDateRange(startDate, endDate);
        mReport.observe(this, new Observer<Report>() {
            @Override
            public void onChanged(@Nullable Report report) {
                if (report != null) {
                    handleReport(report);
                }
            }
        });

        mTopSellingProducts = mReportFragmentViewModel.getTopSellingProductsForDateRange(startDate, endDate);
        mTopSellingProducts.observe(this, new Observer<TopSellingProduct[]>() {
            @Override
            public void onChanged(@Nullable TopSellingProduct[] topSellingProducts) {
                handleTopSellingProducts(topSellingProducts);
            }
        });

        // The label reads start date, separator, end date, with each date formatted like the
        // single-day label.
        StringBuffer stringBuffer = new StringBuffer().append(Constants.getFormattedDate(startDate))
                .append(getString(R.string.date_range_separator)).append(Constants.getFormattedDate(endDate));

        dateText.setText(stringBuffer.toString());
    }
}
