/*
 * Shows the ledger screen: a tabbed pager of ledger pages under a net-balance header, with search,
 * a date-range filter and a share action that writes the ledger as a PDF. onViewCreated wires the
 * pager adapter, tabs, view model and header, and the pages report balances back through the
 * handleLedgerHeader overloads. The static currentDate acts as the range flag: non-null means no
 * range is set, and null means onDateRangeSelected has stored a whole-day range in mStartDate and
 * mEndDate and passed it to the adapter. Sharing observes entries and balances from the view
 * model, waits in shareWhenLoaded until every value has arrived, then writes the PDF to app
 * storage and offers it through a FileProvider chooser. Coachmarks run after a fixed delay and are
 * skipped if the fragment has left its activity by then.
 */
package org.elmerel.enventure.android.ledger;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.elmerel.enventure.android.DateRangePickerFragment;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.adapters.LedgerFragmentPagerAdapter;
import org.elmerel.enventure.android.base.BaseCoachmarkFragment;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.ledger.expenses.AddNewExpenseActivity;
import org.elmerel.enventure.android.models.LedgerItem;
import org.elmerel.enventure.android.utilities.InjectorUtils;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Listens to four sources: SearchView text changes, ledger page callbacks that fill the header,
 * the date range picker, and pager page changes that trigger tab coachmarks.
 */
public class LedgerFragment extends BaseCoachmarkFragment implements SearchView.OnQueryTextListener, LedgerPageFragment.OnLedgerDataLoadListener, DateRangePickerFragment.OnDateRangeSelectedListener, ViewPager.OnPageChangeListener {

    private static int coachmarkCounter = 0;

    /**
     * Tab positions in the pager; onPageSelected also uses them as child indexes into the tab
     * strip, so their order must match the adapter's pages.
     */
    public static final int LEDGER_ALL_TIME = 0;
    public static final int LEDGER_DEPOSITS = 1;
    public static final int LEDGER_EXPENSES = 2;
    public static final int LEDGER_DEBITS = 3;
    public static final int LEDGER_CREDITS = 4;

    /**
     * Delay in milliseconds for every posted coachmark and for the lookup of the calendar menu
     * view.
     */
    private static final int MILLIS_DELAY_COACHMARK = 500;

    @BindView(R.id.ledgerViewPager)
    ViewPager ledgerViewPager;

    private LedgerFragmentPagerAdapter ledgerFragmentPagerAdapter;

    @BindView(R.id.ledgerHeader)
    View ledgerHeader;
    @BindView(R.id.ledgerTabs)
    TabLayout ledgerTabs;

    @BindView(R.id.addNewExpenseBtn)
    AppCompatButton addNewExpenseBtn;

    /**
     * Found inside the header in onViewCreated; the handleLedgerHeader overloads write the label
     * here and the amount into netBalanceAmt.
     */
    private TextView netBalanceTxt;

    private TextView netBalanceAmt;

    private DateRangePickerFragment dateRangePickerFragment;

    private SearchView mSearchInventoryView;

    /**
     * Target for the calendar coachmark; it is assigned only when the delayed lookup in
     * onCreateOptionsMenu runs, and stays null before that.
     */
    private View mCalendarView;

    /**
     * Static, so every instance shares it. Non-null means no range is set, and null means a range
     * is active. It drives the calendar icon, the calendar toggle and the report title.
     */
    private static Date currentDate;

    /**
     * Set by onDateRangeSelected and cleared when the range is cancelled, so handleShare reports
     * the range the screen shows.
     */
    private Date mStartDate;
    private Date mEndDate;
    /**
     * Net balance loaded by handleShare for the report heading, either all-time or for the
     * selected range.
     */
    private float mAllTimeBalance;
    /**
     * Opening balance before the range (0 with no range); writeEntries then uses it as the running
     * balance, so it holds the final balance once a report is written.
     */
    private float mPreviousBalance;
    private LedgerFragmentViewModel mLedgerFragmentViewModel;
    /**
     * Entries loaded by handleShare for the report; writeEntries reverses this array in place.
     */
    private LedgerItem[] mAllTimeLedgerEntries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ledger, container, false);


        setToolbarTitle(getString(R.string.menu_ledger));

        setHasOptionsMenu(true);

        // Each new view starts with no range, so the calendar icon and the report title match the
        // unfiltered pager.
        currentDate = new Date();

        // Re-runs onPrepareOptionsMenu so the calendar icon follows the reset currentDate.
        getActivity().invalidateOptionsMenu();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager is used because the ledger pages are nested inside this
        // fragment.
        ledgerFragmentPagerAdapter = new LedgerFragmentPagerAdapter(getChildFragmentManager(), getActivity());
        ledgerViewPager.setAdapter(ledgerFragmentPagerAdapter);
        ledgerTabs.setupWithViewPager(ledgerViewPager);
        ledgerViewPager.addOnPageChangeListener(this);

        // Get the ViewModel.
        mLedgerFragmentViewModel = ViewModelProviders.of(this,
                InjectorUtils.provideLedgerFactory(getActivity().getApplicationContext()))
                .get(LedgerFragmentViewModel.class);

        // Must run after setupWithViewPager, because the tab views it restyles are created from
        // the adapter at that point.
        changeTabsFont();

        netBalanceTxt = ledgerHeader.findViewById(R.id.netBalanceTxt);
        netBalanceAmt = ledgerHeader.findViewById(R.id.netBalanceAmount);

        // Only sets the label; the amount is filled in later, when a page calls back with a
        // balance.
        handleLedgerHeader();

        // Created once and reused; handleCalendarAction checks isAdded before showing it, so a
        // second tap cannot show it twice.
        dateRangePickerFragment = DateRangePickerFragment.newInstance(this, false);

        setUpCoachmarks();
    }

    @Override
    public void setUpCoachmarks() {

        initShowcaseView();

        // Posted on the header view so it runs after the delay; the check avoids getString and
        // showing a view after the fragment has been detached.
        ledgerHeader.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && isAdded()) {
                    showCoachmark(ledgerHeader, getString(R.string.coachmarks_ledger_header), "SHOWCASE_LEDGER_HEADER");
                }
            }
        }, MILLIS_DELAY_COACHMARK);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        menuInflater.inflate(R.menu.menu_ledger, menu);

        MenuItem search = menu.findItem(R.id.action_search);

        // The calendar item's view is looked up on the activity after the delay, not straight
        // after inflation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && isAdded()) {

                    mCalendarView = getActivity().findViewById(R.id.action_calendar);
                }
            }
        }, MILLIS_DELAY_COACHMARK);

        // Casts without a check, so the search item in menu_ledger must use the support SearchView
        // as its action view.
        mSearchInventoryView = (SearchView) search.getActionView();


        mSearchInventoryView.setQueryHint(getString(R.string.search_ledger));

        mSearchInventoryView.setOnQueryTextListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The method returns true for every item, listed or not, so every menu event is consumed
        // here.
        switch (item.getItemId()) {

            case R.id.action_calendar: {
                //Start Date Picker Fragment

                // calendar will not show for future coachmark if user has not gone through this coachmark
                if (!coachmarkPreferences.getBoolean("PREFERENCE_COACHMARKS_LEDGER_CALENDAR", false)) {
                    // First use shows the coachmark; its dismissal records the preference and then
                    // runs the calendar action, so the tap still takes effect.
                    handleCalendarCoachmark();
                } else {
                    handleCalendarAction();
                }

                break;
            }

            case R.id.action_search: {
                startSearchActivity();
                break;
            }

            case R.id.action_share: {
                // The PDF is built on the main thread once the entries and balances have loaded.
                handleShare();
                break;
            }
        }

        return true;
    }

    /**
     * Picks its LiveData sources by whether a range is set, and registers one observer on each.
     * Every observer stores its value and calls shareWhenLoaded, which acts once all of them hold
     * values.
     */
    private void handleShare() {
        // Reset so that a report with no range starts its running balance from zero.
        mPreviousBalance = 0;
        final LiveData<LedgerItem[]> allLedgerEntries;
        final LiveData<Float> netBalance;
        final LiveData<Float> previousBalance;

        // If for any reason there is no start or end date provided, just fetch information for all of it.
        if (mStartDate == null || mEndDate == null) {
            allLedgerEntries = mLedgerFragmentViewModel.getAllLedgerEntries();
            netBalance = mLedgerFragmentViewModel.getNetBalance();
            previousBalance = null;

        } else {
            allLedgerEntries = mLedgerFragmentViewModel.getAllLedgerEntries(mStartDate, mEndDate);
            netBalance = mLedgerFragmentViewModel.getNetBalance(mStartDate, mEndDate);

            // Balance up to the start date, used as the opening row of the report.
            previousBalance = mLedgerFragmentViewModel.getNetBalance(mStartDate);
        }

        // Each tap registers fresh observers with this fragment as owner; shareWhenLoaded removes
        // them once the PDF has been built.
        allLedgerEntries.observe(this, new Observer<LedgerItem[]>() {
            @Override
            public void onChanged(@Nullable LedgerItem[] ledgerItems) {
                // A null value leaves the previous array in the field, but shareWhenLoaded still
                // waits, since it checks the LiveData value rather than the field.
                if (ledgerItems != null) {
                    mAllTimeLedgerEntries = ledgerItems;
                }
                shareWhenLoaded(allLedgerEntries, netBalance, previousBalance);
            }
        });

        netBalance.observe(this, new Observer<Float>() {
            @Override
            public void onChanged(@Nullable Float aFloat) {
                if (aFloat != null) {
                    mAllTimeBalance = aFloat;
                }
                shareWhenLoaded(allLedgerEntries, netBalance, previousBalance);
            }
        });

        // Same condition as the else branch above, the only place previousBalance is not null.
        if(mStartDate != null && mEndDate != null) {
            previousBalance.observe(this, new Observer<Float>() {
                @Override
                public void onChanged(@Nullable Float aFloat) {
                    mPreviousBalance = aFloat;
                    shareWhenLoaded(allLedgerEntries, netBalance, previousBalance);
                }
            });
        }
    }

    /**
     * Writes and shares the PDF once every value handleShare asked for has arrived, then stops
     * observing them, so later changes do not share again.
     */
    private void shareWhenLoaded(LiveData<LedgerItem[]> allLedgerEntries, LiveData<Float> netBalance,
                                 LiveData<Float> previousBalance) {
        // Checks the LiveData values rather than the fields; previousBalance counts only when
        // handleShare created it, so with no range two values suffice.
        if (allLedgerEntries.getValue() == null || netBalance.getValue() == null
                || (previousBalance != null && previousBalance.getValue() == null)) {
            return;
        }
        // All observers are removed before the PDF is built, so later changes to the data do not
        // share again.
        allLedgerEntries.removeObservers(this);
        netBalance.removeObservers(this);
        if (previousBalance != null) {
            previousBalance.removeObservers(this);
        }
        createLedgerEntriesTable();
    }

    private void createLedgerEntriesTable() {
        // The same path is used every time, so each share overwrites the previous report.
        File pdfFolder = new File(getActivity().getApplicationContext().getFilesDir(), "ledgerfiles");
        pdfFolder.mkdirs();

        Document document = new Document();
        try {
            // The writer links the document to the output stream; open and close must bracket
            // every add.
            PdfWriter.getInstance(document, new FileOutputStream
                    (pdfFolder + "/ledger.pdf"));
            document.open();
            document.newPage();
            Chunk chunk = new Chunk("");
            document.add(chunk);
            writeEntries(document);
            document.close();
        } catch (FileNotFoundException e) {
            // Nothing is shared when the file could not be written in full.
            e.printStackTrace();
            return;
        } catch (DocumentException e) {
            e.printStackTrace();
            return;
        } finally {
            // Closes the file when writing stopped part way.
            if (document.isOpen()) {
                document.close();
            }
        }

        File pdfFile = new File(pdfFolder, "ledger.pdf");
        // The authority must match a FileProvider declared by the app whose paths cover
        // files/ledgerfiles, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(getActivity(), "org.elmerel.enventure.android.fileprovider", pdfFile);

        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Grants the receiving app read access to the content URI, which it could not open
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_SUBJECT, "ledger report");
            startActivity(Intent.createChooser(intent, getString(R.string.share_report_title)));
        }

    }

    /**
     * Each pass adds a paragraph holding one space; a number of zero or less adds nothing.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    /**
     * Row type codes returned by getTypeFromLedgerEntry and matched in writeEntries' switch.
     */
    private final int EXPENSE = 1;
    private final int DEBIT = 2;
    private final int DEPOSIT = 3;
    private final int CREDIT = 4;
    private final int OTHER_EXPENSE = 5;

    /**
     * Writes the heading (title and net balance) and then a five-column table: date, type, action,
     * amount, balance.
     */
    @SuppressLint("StringFormatInvalid")
    private void writeEntries(Document document) throws DocumentException {
        // Cells fill the table row by row, so every row below must add exactly five cells or the
        // columns shift.
        PdfPTable table = new PdfPTable(5);
        Font font = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);

        Paragraph preface = new Paragraph();
        // We add one empty line
        addEmptyLine(preface, 1);

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getString(R.string.ledger_share_report_title));
        stringBuffer.append(' ');

        // With no range currentDate is set, so the title shows today's date; after
        // onDateRangeSelected it is null and the title shows start, separator, end.
        if (currentDate != null || mStartDate == null || mEndDate == null) {
            stringBuffer.append(Constants.getFormattedDate2(currentDate));
        } else {
            stringBuffer
                    .append(Constants.getFormattedDate2(mStartDate))
                    .append(getString(R.string.date_range_separator))
                    .append(Constants.getFormattedDate2(mEndDate));
        }

        // Adding title - period of the ledger report.
        Paragraph title = new Paragraph(stringBuffer.toString(), font);
        preface.add(title);
        addEmptyLine(preface, 1);

        // Adding net balance value
        stringBuffer = new StringBuffer();
        stringBuffer.append(getString(R.string.ledger_net_balance))
                .append(": ").append(mAllTimeBalance);
        Paragraph balance = new Paragraph(stringBuffer.toString(), font);
        preface.add(balance);
        addEmptyLine(preface, 2);
        document.add(preface);

        // Write table headers;
        PdfPCell cell = new PdfPCell(new Phrase(getString(R.string.ledger_report_header_date)));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(getString(R.string.ledger_report_header_type)));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(getString(R.string.ledger_report_header_action)));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(getString(R.string.ledger_report_header_amount)));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(getString(R.string.ledger_report_header_balance)));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);

        // Marks the first row as the header, so it is repeated on every page of the table.
        table.setHeaderRows(1);

        // mAllTimeLedgerEntries must be non-null here. An empty array leaves only the header row,
        // with no opening-balance row. The entries arrive newest first; the rows run oldest first,
        // so each balance is the one after that entry.
        Collections.reverse(Arrays.asList(mAllTimeLedgerEntries));
        for (int i = 0; i < mAllTimeLedgerEntries.length; i++) {

            // Before the first entry an opening row is added, dated like the oldest entry and
            // showing the balance before the range, with empty action and amount cells.
            if (i == 0) {
                table.addCell(Constants.getFormattedDate(mAllTimeLedgerEntries[i].date));
                table.addCell(getString(R.string.ledger_report_previous_balance));
                table.addCell("");
                table.addCell("");
                table.addCell(String.valueOf(mPreviousBalance));
            }

            table.addCell(Constants.getFormattedDate(mAllTimeLedgerEntries[i].date));

            // The running balance goes down for cash and credit purchases and other expenses, and
            // up for cash and credit sales. Example: opening 100, a cash sale of 50 gives 150,
            // then a cash inventory purchase of 30 gives 120.
            switch (getTypeFromLedgerEntry(mAllTimeLedgerEntries[i])) {
                case EXPENSE: {
                    table.addCell(getString(R.string.ledger_expense));
                    table.addCell(getString(R.string.ledger_expense_desc, mAllTimeLedgerEntries[i].itemName));
                    mPreviousBalance -= mAllTimeLedgerEntries[i].amountPaid;
                    break;
                }

                case DEBIT: {
                    table.addCell(getString(R.string.ledger_debit));
                    table.addCell(getString(R.string.ledger_debit_desc, mAllTimeLedgerEntries[i].itemName));
                    mPreviousBalance -= mAllTimeLedgerEntries[i].amountPaid;
                    break;
                }

                case DEPOSIT: {
                    table.addCell(getString(R.string.ledger_deposit));
                    table.addCell(getString(R.string.ledger_deposit_desc, mAllTimeLedgerEntries[i].itemName));
                    mPreviousBalance += mAllTimeLedgerEntries[i].amountPaid;
                    break;
                }

                case CREDIT: {
                    table.addCell(getString(R.string.ledger_credit));
                    table.addCell(getString(R.string.ledger_credit_desc, mAllTimeLedgerEntries[i].itemName));
                    mPreviousBalance += mAllTimeLedgerEntries[i].amountPaid;
                    break;
                }

                case OTHER_EXPENSE: {
                    table.addCell(getString(R.string.ledger_expense));
                    table.addCell(getString(R.string.ledger_other_expense_desc, mAllTimeLedgerEntries[i].itemName));
                    mPreviousBalance -= mAllTimeLedgerEntries[i].amountPaid;
                    break;
                }

                default: {
                    break;
                }
            }

            // The amount is written unsigned; the type column and the balance show its direction.
            table.addCell(String.valueOf(mAllTimeLedgerEntries[i].amountPaid));
            table.addCell(String.valueOf(mPreviousBalance));
        }

        document.add(table);

    }

    /**
     * Sorts an entry into a row type by expenseType and paymentType: inventory gives EXPENSE when
     * paid in "Cash" and DEBIT otherwise, sale gives DEPOSIT for "Cash" and CREDIT otherwise,
     * expense gives OTHER_EXPENSE, and any other value, null included, gives EXPENSE. Comparisons
     * are case-sensitive, and calling equals on the literal makes a null field safe.
     */
    private int getTypeFromLedgerEntry(final LedgerItem ledgerItem) {

        String expenseType = ledgerItem.expenseType;

        if ("inventory".equals(expenseType)) {

            if ("Cash".equals(ledgerItem.paymentType)) {
                return EXPENSE;
            }

            return DEBIT;
        }

        if ("sale".equals(expenseType)) {

            if ("Cash".equals(ledgerItem.paymentType)) {
                return DEPOSIT;
            }

            return CREDIT;
        }

        if ("expense".equals(expenseType)) {
            return OTHER_EXPENSE;
        }

        return EXPENSE;
    }

    /**
     * Works as a toggle: with no range it opens the picker, and with a range active it clears the
     * range.
     */
    private void handleCalendarAction() {

        // The isAdded check stops a second show while the picker is already open.
        if (currentDate != null && !dateRangePickerFragment.isAdded()) {

            dateRangePickerFragment.show(getChildFragmentManager(), "datePicker");


        } else if (currentDate == null) {

            // Null bounds make the pager and the share show unfiltered entries again.
            mStartDate = null;
            mEndDate = null;
            ledgerFragmentPagerAdapter.setRange(null, null);

            // A non-null currentDate restores the no-range state, which the invalidated menu shows
            // as the plain calendar icon.
            currentDate = new Date();

            // Puts back the default label; the amount is refreshed when a page next reports its
            // balance.
            handleLedgerHeader();

            getActivity().invalidateOptionsMenu();
        }

    }

    private void handleCalendarCoachmark() {
        initShowcaseView();
        MaterialShowcaseView calendarCoachMarkView = showCoachmark(mCalendarView, getString(R.string.coachmarks_ledger_calendar), "SHOWCASE_LEDGER_CALENDAR");
        // The listener is what records that the calendar coachmark was seen.
        calendarCoachMarkView.addShowcaseListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                if (getActivity() != null && isAdded()) {

                    // When this coachmark is done the shopkeeper can proceed to use the calendar
                    // directly per day.
                    coachmarkPreferences.edit().putBoolean("PREFERENCE_COACHMARKS_LEDGER_CALENDAR", true).apply();

                    handleCalendarAction();
                }
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // While a range is active the calendar item shows a cancel icon, telling the user that the
        // next tap clears the range.
        if (currentDate == null) {
            menu.findItem(R.id.action_calendar).setIcon(R.drawable.ic_calendar_cancel);
        } else {
            menu.findItem(R.id.action_calendar).setIcon(R.drawable.ic_calendar);

        }

    }

    @OnClick(R.id.addNewExpenseBtn)
    public void onAddNewExpenseClick() {
        Intent intent = new Intent(getActivity(), AddNewExpenseActivity.class);
        intent.setAction("org.elmerel.enventure.android.ACTION_ADD_NEW_EXPENSE");
        startActivity(intent);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false so the SearchView handles submit itself; filtering already happens on each
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // The header is hidden while the query is non-empty and shown again when it is cleared.
        if (!TextUtils.isEmpty(newText)) {
            ledgerHeader.setVisibility(View.GONE);
        } else {
            ledgerHeader.setVisibility(View.VISIBLE);
        }

        // Every change is forwarded, including an empty string when the query is cleared.
        ledgerFragmentPagerAdapter.setSearchText(newText);

        return true;
    }

    private void startSearchActivity() {

    }

    /**
     * Walks TabLayout's own view tree: its first child holds one view per tab, and each TextView
     * inside a tab gets the asset font. A font file missing from assets makes createFromAsset
     * throw.
     */
    private void changeTabsFont() {
        Typeface typeface = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),
                "fonts/OpenSans-Semibold.ttf");
        ViewGroup vg = (ViewGroup) ledgerTabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Sets only the label, to the default text; the amount is left unchanged.
     */
    public void handleLedgerHeader() {

        netBalanceTxt.setText(getString(R.string.ledger_net_balance));

    }

    @Override
    public void handleLedgerHeader(float balance) {

        netBalanceAmt.setText(setCurrencyValues(balance));
    }

    @Override
    public void handleLedgerHeader(Date selectedDate, float balance) {

        // Page callback for a single day: the label becomes the formatted date.
        netBalanceTxt.setText(Constants.getFormattedDate(selectedDate));

        netBalanceAmt.setText(setCurrencyValues(balance));
    }

    @Override
    public void handleLedgerHeader(Date startDate, Date endDate, float balance) {

        // The label becomes "start", separator, "end", built from the formatted dates.
        StringBuffer strBuff = new StringBuffer();
        strBuff.append(Constants.getFormattedDate(startDate))
                .append(getString(R.string.date_range_separator))
                .append(Constants.getFormattedDate(endDate));

        netBalanceTxt.setText(strBuff.toString());

        netBalanceAmt.setText(setCurrencyValues(balance));
    }

    @Override
    public void onDateRangeSelected(int startDateDay, int startDateMonth, int startDateYear, int endDateDay, int endDateMonth, int endDateYear) {

        // A null currentDate marks the range as active; invalidating the menu swaps in the cancel
        // icon.
        currentDate = null;
        getActivity().invalidateOptionsMenu();

        // Calendar.set takes a 0-based month (0 = January), so the picker must pass months in that
        // form.
        Calendar calendar = Calendar.getInstance();
        calendar.set(startDateYear, startDateMonth, startDateDay);
        mStartDate = Constants.getStartOfDay(calendar.getTime());

        // The same Calendar is reused, and set overwrites year, month and day.
        calendar.set(endDateYear, endDateMonth, endDateDay);
        mEndDate = Constants.getEndOfDay(calendar.getTime());

        // The pager and the share get whole days. Example: a range of the 3rd to the 5th becomes
        // the start of the 3rd to the end of the 5th.
        ledgerFragmentPagerAdapter.setRange(mStartDate, mEndDate);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {

        // Positions match the LEDGER_* constants, and each constant is also used as the index of
        // that tab's view. A coachmark due after the fragment has left its activity is skipped.
        switch (position) {
            // The all-time tab has no coachmark.
            case LEDGER_ALL_TIME:
                break;

            case LEDGER_DEPOSITS:
                ledgerTabs.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        showCoachmark(((ViewGroup)ledgerTabs.getChildAt(0)).getChildAt(LEDGER_DEPOSITS),
                                getString(R.string.coachmarks_ledger_deposits), "SHOWCASE_LEDGER_DEPOSITS");

                    }
                }, MILLIS_DELAY_COACHMARK);
                break;

            case LEDGER_EXPENSES:
                ledgerTabs.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        showCoachmark(((ViewGroup)ledgerTabs.getChildAt(0)).getChildAt(LEDGER_EXPENSES),
                                getString(R.string.coachmarks_ledger_expenses), "SHOWCASE_LEDGER_EXPENSES");
                    }
                }, MILLIS_DELAY_COACHMARK);
                break;

            case LEDGER_DEBITS:
                ledgerTabs.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        showCoachmark(((ViewGroup)ledgerTabs.getChildAt(0)).getChildAt(LEDGER_DEBITS),
                                getString(R.string.coachmarks_ledger_debits), "SHOWCASE_LEDGER_DEBITS");
                    }
                }, MILLIS_DELAY_COACHMARK);
                break;

            case LEDGER_CREDITS:
                ledgerTabs.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        showCoachmark(((ViewGroup)ledgerTabs.getChildAt(0)).getChildAt(LEDGER_CREDITS),
                                getString(R.string.coachmarks_ledger_credits), "SHOWCASE_LEDGER_CREDITS");
                    }
                }, MILLIS_DELAY_COACHMARK);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
