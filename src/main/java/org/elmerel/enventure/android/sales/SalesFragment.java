/*
 * Shows the sales recorded for one day as a list topped by a header with that day's formatted date
 * and total. It lets the user pick an earlier day, filter the list by typed text, or start a new
 * sale through SearchItemActivity. onViewCreated builds the list, header and date dialog, obtains
 * SaleFragmentViewModel, then calls handleDateSelect, which swaps in LiveData for mCurrentDate.
 * onDateSet, handleCalendarAction and onQueryTextChange all feed back into that LiveData state.
 * The calendar menu item doubles as a reset: while a past day is shown it returns to today instead
 * of opening the dialog, and onPrepareOptionsMenu swaps its icon to match.
 */
package org.elmerel.enventure.android.sales;

import android.app.DatePickerDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.adapters.SaleListAdapter;
import org.elmerel.enventure.android.base.BaseCoachmarkFragment;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.models.SaleItem;
import org.elmerel.enventure.android.utilities.InjectorUtils;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class SalesFragment extends BaseCoachmarkFragment
        implements DatePickerDialog.OnDateSetListener,
        SearchView.OnQueryTextListener {

    private static final String TAG = "SalesFragment";

    /**
     * Created in onViewCreated before setUpHeader, which hands the header view to it.
     */
    private SaleListAdapter mSaleListAdapter;

    private SaleFragmentViewModel mSaleFragmentViewModel;

    /**
     * The list and the header total observed for the day shown; a new day or search replaces
     * them, so only the latest reaches the screen.
     */
    private LiveData<SaleItem[]> mSalesLiveData;
    private LiveData<Float> mTotalLiveData;

    @BindView(R.id.salesListRv)
    RecyclerView mSaleListRv;

    @BindView(R.id.addNewSaleBtn)
    AppCompatButton addNewSaleBtn;

    /**
     * now is the moment the view was created and stands for today in the day comparisons;
     * mCurrentDate is the day whose sales are shown. Both start equal, so the first view is today.
     */
    private Date now, mCurrentDate;
    private DatePickerDialog mDatePickerDialog;
    /**
     * Filled by the delayed lookups in onCreateOptionsMenu and null until they run; mCalendarView
     * is the anchor for the calendar coachmark.
     */
    private View mCalendarView, mSearchMenuView;
    /**
     * Inflated in setUpHeader and placed in the list by the adapter; its two text views are
     * written by the total observer in handleDateSelect.
     */
    private View headerView;

    TextView netSalesTxt, netSalesAmount;
    SearchView mSearchInventoryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sales, container, false);
        setToolbarTitle(getString(R.string.menu_sales));
        // Needed so that onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected are
        // called for this fragment.
        setHasOptionsMenu(true);
        mCurrentDate = new Date();
        now = new Date();
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mSaleListRv.setLayoutManager(layoutManager);
        mSaleListAdapter = new SaleListAdapter(getActivity());
        mSaleListRv.setAdapter(mSaleListAdapter);
        // Order matters: setUpHeader needs mSaleListAdapter, and handleDateSelect needs the view
        // model, the header text views and the adapter, so it runs only after all of them exist.
        setUpCalendar();
        setUpHeader();

        mSaleFragmentViewModel = ViewModelProviders.of(this,
                InjectorUtils.provideSaleFactory(getActivity().getApplicationContext()))
                .get(SaleFragmentViewModel.class);

        handleDateSelect();
        setUpCoachmarks();
    }

    @Override
    public void setUpCoachmarks() {
        initShowcaseView();
        handleTotalSaleCoachmark();
    }

    private void handleTotalSaleCoachmark() {
        if (getActivity() == null || !isAdded()) return;
        // The check is repeated inside the Runnable because the fragment can be detached during
        // the 200 ms wait.
        headerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    showCoachmark(headerView, getString(R.string.coachmark_sale_homescreen_header), "SHOWCASE_SALE_HEADER");
                }
            }
        }, 200);
    }

    private void setUpHeader() {
        // Inflated with no parent so the adapter can place it as a list header.
        headerView = getLayoutInflater().inflate(R.layout.sales_net_header, null, false);

        netSalesTxt = headerView.findViewById(R.id.netSalesTxt);
        netSalesAmount = headerView.findViewById(R.id.netSalesAmount);

        mSaleListAdapter.setHeaderView(headerView);
    }

    private void setUpCalendar() {
        Calendar calendar = Calendar.getInstance();
        mDatePickerDialog = new DatePickerDialog(getActivity(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The dialog opens on today and caps the selectable date at the current time, so only
        // today or earlier days can be chosen; the picked date reaches onDateSet.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_sales, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);

        // Both action views are fetched from the activity's view tree 500 ms later rather than
        // now; each Runnable skips the lookup if the fragment has been detached in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || !isAdded()) return;
                mCalendarView = getActivity().findViewById(R.id.action_calendar);
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || !isAdded()) return;
                mSearchMenuView = getActivity().findViewById(R.id.action_search);
            }
        }, 500);

        mSearchInventoryView = (SearchView) searchItem.getActionView();
        mSearchInventoryView.setQueryHint(getString(R.string.search_sales));
        mSearchInventoryView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_calendar) {
            // While this preference is false, a calendar tap shows the coachmark instead; its
            // dismissal sets the flag and then runs the calendar action, so later taps go straight
            // to handleCalendarAction. Every item, not only the calendar, is reported as handled
            // by returning true.
            boolean hasSeenCalendarCoachmark = coachmarkPreferences.getBoolean("PREFERENCE_COACHMARKS_SALES_CALENDAR", false);
            if (hasSeenCalendarCoachmark) {
                handleCalendarAction();
            } else {
                handleCalendarCoachmark();
            }
        }
        return true;
    }

    private void handleCalendarCoachmark() {
        initShowcaseView();
        showCoachmark(mCalendarView, getString(R.string.coachmark_sale_homescreen_calendar), "SHOWCASE_SALE_CALENDAR")
                .addShowcaseListener(new IShowcaseListener() {
                    @Override
                    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                        if (getActivity() == null || !isAdded()) return;
                        // Recording the coachmark as seen before continuing makes the next tap
                        // skip it.
                        coachmarkPreferences.edit()
                                .putBoolean("PREFERENCE_COACHMARKS_SALES_CALENDAR", true)
                                .apply();
                        handleCalendarAction();
                    }
                });
    }

    private void handleCalendarAction() {
        // Compares start-of-day values. On today the picker opens. On any other day the tap resets
        // to the present instant, reloads, and refreshes the menu so the plain calendar icon
        // returns. For example, while yesterday is shown, one tap brings back today's sales
        // without opening the dialog.
        if (Constants.getStartOfDay(mCurrentDate).equals(Constants.getStartOfDay(now))) {
            mDatePickerDialog.show();
        } else {
            mCurrentDate = new Date();
            handleDateSelect();
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (!Constants.getStartOfDay(mCurrentDate).equals(Constants.getStartOfDay(now))) {
            menu.findItem(R.id.action_calendar).setIcon(R.drawable.ic_calendar_cancel);
        } else {
            menu.findItem(R.id.action_calendar).setIcon(R.drawable.ic_calendar);
        }
    }

    private void startSearchActivity() {
        Intent intent = new Intent(getActivity(), SearchItemActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.addNewSaleBtn)
    void onAddNewSaleBtnClick() {
        startSearchActivity();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // month is zero-based, as Calendar.set expects, so it passes straight through; hour and
        // minute keep the current time of day.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        mCurrentDate = c.getTime();
        handleDateSelect();
    }

    private void handleDateSelect() {
        // Both LiveData are null only before the first call, so mSalesLiveData stands in for both.
        // Removing the old observers stops a previous day's results from overwriting the new
        // day's.
        if (mSalesLiveData != null) {
            mSalesLiveData.removeObservers(this);
            mTotalLiveData.removeObservers(this);
        }
        mSalesLiveData = mSaleFragmentViewModel.getAllSalesForDate(mCurrentDate);
        mSalesLiveData.observe(this, new Observer<SaleItem[]>() {
            @Override
            public void onChanged(@Nullable SaleItem[] saleItems) {
                mSaleListAdapter.setSales(saleItems);
            }
        });

        mTotalLiveData = mSaleFragmentViewModel.getTotalSalesAmountForDate(mCurrentDate);
        mTotalLiveData.observe(SalesFragment.this, new Observer<Float>() {
            @Override
            public void onChanged(@Nullable Float amount) {
                // The date and total are written together each time the total changes; a null
                // total is shown as 0.
                netSalesTxt.setText(Constants.getFormattedDate(mCurrentDate));
                if (amount != null) {
                    netSalesAmount.setText(setCurrencyValues(amount));
                } else {
                    netSalesAmount.setText(setCurrencyValues(0));
                }
            }
        });
        // Makes onPrepareOptionsMenu choose the icon for the new mCurrentDate.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submission to the SearchView's default handling; filtering
        // happens on each text change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Each change puts the text into the search_query_format string and replaces only the list
        // LiveData, still limited to mCurrentDate. The header keeps the whole day's total.
        String query = getResources().getString(R.string.search_query_format, s);
        mSalesLiveData.removeObservers(this);
        mSalesLiveData = mSaleFragmentViewModel.getAllSalesForDate(query, mCurrentDate);
        mSalesLiveData.observe(this, new Observer<SaleItem[]>() {
            @Override
            public void onChanged(@Nullable SaleItem[] saleItems) {
                mSaleListAdapter.setSales(saleItems);
            }
        });
        return true;
    }
}
