/*
 * One page of the tabbed ledger list. It shows the entries of one kind in a RecyclerView and
 * reports the net balance to its parent fragment. newInstance stores the tab position, the search
 * text and an optional date range in the arguments. onCreateView reads the tab and search text and
 * casts the parent to its listener types. onViewCreated builds the adapter and the view model,
 * reads the dates and calls selectTabPage, whose handler picks dated or undated queries. It then
 * observes the entries into the adapter and the balance into the parent's header callback.
 */
package org.elmerel.enventure.android.ledger;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.Date;

import org.elmerel.enventure.android.DateRangePickerFragment;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.adapters.LedgerListAdapter;
import org.elmerel.enventure.android.base.BaseFragment;
import org.elmerel.enventure.android.models.LedgerItem;
import org.elmerel.enventure.android.utilities.InjectorUtils;

public class LedgerPageFragment extends BaseFragment
{
    /**
     * Bundle keys shared by both newInstance overloads and the lifecycle methods that read the
     * arguments back.
     */
    private static final String LEDGER_TAB = "LEDGER_TAB";
    private static final String SEARCH_TEXT = "SEARCH_TEXT";
    private static final String DATE_START = "DATE_START";
    private static final String DATE_END = "DATE_END";

    /**
     * Tab positions passed to newInstance. selectTabPage switches on them, and any other value
     * loads nothing.
     */
    private static final int ALL_TIME_ENTRIES_PAGE_POSITION = 0;
    private static final int DEPOSIT_ENTRIES_PAGE_POSITION = 1;
    private static final int EXPENSE_ENTRIES_PAGE_POSITION = 2;
    private static final int DEBIT_ENTRIES_PAGE_POSITION = 3;
    private static final int CREDIT_ENTRIES_PAGE_POSITION = 4;

    @BindView(R.id.ledgerEntriesListRv)
    RecyclerView ledgerEntriesListRv;
    /**
     * Created in onViewCreated; every entries observer writes into it.
     */
    private LedgerListAdapter mLedgerListAdapter = null;
    private LedgerFragmentViewModel mLedgerFragmentViewModel;
    private OnLedgerDataLoadListener listener;
    private DateRangePickerFragment.OnDateRangeSelectedListener onDateRangeSelectedListener;
    /**
     * Latest non-null entries received on the all-entries tab; the other tabs never set it.
     */
    private LedgerItem[] allLedgerItemEntries;
    private String mSearchText;
    private Date startDate;
    private Date endDate;
    /**
     * Static, so one value is shared by all page instances. Each onCreateView writes its own tab
     * here before its own onViewCreated reads it through selectTabPage.
     */
    private static int ledgerTabPage;

    /**
     * No dates are stored, so DATE_START and DATE_END read back as null and the page runs the
     * undated queries.
     */
    public static LedgerPageFragment newInstance(int page, String searchtxt) {
        LedgerPageFragment ledgerPageFragment = new LedgerPageFragment();
        Bundle args = new Bundle();
        args.putInt(LEDGER_TAB, page);
        args.putString(SEARCH_TEXT, searchtxt);
        ledgerPageFragment.setArguments(args);
        return ledgerPageFragment;
    }

    @Override
    public void onAttachFragment(Fragment childFragment)
    {
        super.onAttachFragment(childFragment);
    }

    /**
     * Either date may be null. Ranged queries run only when both are non-null, so passing just a
     * start date gives the undated, all-time results.
     */
    public static LedgerPageFragment newInstance(int page, Date dateStart, Date dateEnd, String search) {
        LedgerPageFragment ledgerPageFragment = new LedgerPageFragment();
        Bundle args = new Bundle();
        args.putInt(LEDGER_TAB, page);
        args.putSerializable(DATE_START, dateStart);
        args.putSerializable(DATE_END, dateEnd);
        args.putString(SEARCH_TEXT, search);
        ledgerPageFragment.setArguments(args);
        return ledgerPageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_ledger_page, container, false);

        // Assumes creation through newInstance; a fragment built without arguments gets null from
        // getArguments and throws here.
        ledgerTabPage = getArguments().getInt(LEDGER_TAB);
        mSearchText = getArguments().getString(SEARCH_TEXT);
        // The parent fragment must implement both listener interfaces, or these casts throw
        // ClassCastException. With no parent fragment the listener is null, and the first balance
        // update would fail.
        listener = (OnLedgerDataLoadListener) getParentFragment();
        onDateRangeSelectedListener = (DateRangePickerFragment.OnDateRangeSelectedListener) getParentFragment();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Vertical and not reversed, so entries appear in the order the repository returns them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ledgerEntriesListRv.setLayoutManager(linearLayoutManager);

        // The adapter must exist before selectTabPage registers observers, because every observer
        // calls setLedgerItems on it.
        mLedgerListAdapter = new LedgerListAdapter(getActivity());
        ledgerEntriesListRv.setAdapter(mLedgerListAdapter);
        // Scoped to this page fragment, so each tab keeps its own view model across configuration
        // changes. The factory supplies the repository.
        mLedgerFragmentViewModel = ViewModelProviders
            .of(this, InjectorUtils.provideLedgerFactory(getActivity().getApplicationContext()))
            .get(LedgerFragmentViewModel.class);

        // These must be set before selectTabPage, which picks the ranged or undated queries from
        // them.
        startDate = (Date) getArguments().getSerializable(DATE_START);
        endDate = (Date) getArguments().getSerializable(DATE_END);

        // Runs last because it needs the adapter, the view model and both dates set above.
        selectTabPage();
    }

    //LOAD LEDGER ENTRIES FOR THE SELECTED TAB
    private void selectTabPage() {

        // Any position outside 0 to 4 falls to default: nothing is observed, the list stays empty
        // and the header is not updated.
        switch (ledgerTabPage) {
            case ALL_TIME_ENTRIES_PAGE_POSITION:

                handleAllTimeEntries();

                break;

            case DEPOSIT_ENTRIES_PAGE_POSITION:

                handleDeposits();
                break;

            case EXPENSE_ENTRIES_PAGE_POSITION:

                handleExpenses();
                break;

            case DEBIT_ENTRIES_PAGE_POSITION:

                handleDebits();
                break;

            case CREDIT_ENTRIES_PAGE_POSITION:

                handleCreditEntries();
                break;

            default:
                break;
        }
    }

    /**
     * Unlike the other tabs, the balance always goes to the one-argument handleLedgerHeader, even
     * when a range is set, so the parent is not given the dates from this tab.
     */
    private void handleAllTimeEntries()     {
       LiveData<LedgerItem[]> allLedgerItems;
       LiveData<Float> netBalance;

       // Both dates are needed. If, for example, only startDate is set, the all-time list and
       // balance are used.
       if (startDate != null && endDate != null) {
           allLedgerItems = mLedgerFragmentViewModel.getAllLedgerEntries(mSearchText, startDate, endDate);
           netBalance = mLedgerFragmentViewModel.getNetBalance(startDate, endDate);
       }
       else {
           allLedgerItems = mLedgerFragmentViewModel.getAllLedgerEntries(mSearchText);
           netBalance = mLedgerFragmentViewModel.getNetBalance();
       }

       // Observers are bound to this fragment's lifecycle, so they receive values only while it is
       // started and are removed when it is destroyed. A null array is skipped, and the list keeps
       // its previous contents.
       allLedgerItems.observe(this, new Observer<LedgerItem[]>() {
            @Override
            public void onChanged(@Nullable LedgerItem[] ledgerItems) {
                if (ledgerItems != null) {
                    allLedgerItemEntries = ledgerItems;
                    mLedgerListAdapter.setLedgerItems(ledgerItems);
                }
            }
        });

        netBalance.observe(this, new Observer<Float>() {
           @Override
           public void onChanged(@Nullable Float aFloat) {
                // A null balance leaves the header as it was.
                if (aFloat != null) {
                    listener.handleLedgerHeader(aFloat);
                }
           }
       });
    }

    /**
     * The list holds deposits only, but the balance comes from the same getNetBalance query every
     * tab uses, so the header figure does not depend on the tab's kind.
     */
    private void handleDeposits() {
        LiveData<LedgerItem[]> allLedgerItems;
        LiveData<Float> netBalance;

        if (startDate != null && endDate != null) {
            allLedgerItems = mLedgerFragmentViewModel.getDepositEntries(mSearchText, startDate, endDate);
            netBalance = mLedgerFragmentViewModel.getNetBalance(startDate, endDate);
        }
        else {
            allLedgerItems = mLedgerFragmentViewModel.getDepositEntries(mSearchText);
            netBalance = mLedgerFragmentViewModel.getNetBalance();
        }

        allLedgerItems.observe(this, new Observer<LedgerItem[]>() {
            @Override
            public void onChanged(@Nullable LedgerItem[] ledgerItems) {
                if (ledgerItems != null) {
                    mLedgerListAdapter.setLedgerItems(ledgerItems);
                }
            }
        });

        netBalance.observe(this, new Observer<Float>() {
           @Override
           public void onChanged(@Nullable Float aFloat) {
              if (aFloat != null) {

                  // The dates are read when the value arrives, not when the observer was
                  // registered. The header gets the range form whenever both dates are set at that
                  // moment.
                  if (startDate != null && endDate != null) {
                      listener.handleLedgerHeader(startDate, endDate, aFloat);
                  }
                  else {
                      listener.handleLedgerHeader(aFloat);
                  }
              }
           }
        });
    }

    /**
     * Same pattern as handleDeposits, using the expense queries for the list.
     */
    private void handleExpenses() {
        LiveData<LedgerItem[]> allLedgerItems;
        LiveData<Float> netBalance;

        if (startDate != null && endDate != null) {
            allLedgerItems = mLedgerFragmentViewModel.getExpensesEntries(mSearchText, startDate, endDate);
            netBalance = mLedgerFragmentViewModel.getNetBalance(startDate, endDate);
        }
        else {
            allLedgerItems = mLedgerFragmentViewModel.getExpensesEntries(mSearchText);
            netBalance = mLedgerFragmentViewModel.getNetBalance();
        }

        allLedgerItems.observe(this, new Observer<LedgerItem[]>() {
            @Override
            public void onChanged(@Nullable LedgerItem[] ledgerItems) {
                if (ledgerItems != null) {
                    mLedgerListAdapter.setLedgerItems(ledgerItems);
                }
            }
        });

        netBalance.observe(this, new Observer<Float>() {
           @Override
           public void onChanged(@Nullable Float aFloat) {
               if (aFloat != null) {

                   if (startDate != null && endDate != null) {
                       listener.handleLedgerHeader(startDate, endDate, aFloat);
                   }
                   else {
                       listener.handleLedgerHeader(aFloat);
                   }
               }
           }
        });
    }

    /**
     * Same pattern as handleDeposits, using the debit queries for the list.
     */
    private void handleDebits() {
        LiveData<LedgerItem[]> allLedgerItems;
        LiveData<Float> netBalance;

        if (startDate != null && endDate != null) {
            allLedgerItems = mLedgerFragmentViewModel.getDebitEntries(mSearchText, startDate, endDate);
            netBalance = mLedgerFragmentViewModel.getNetBalance(startDate, endDate);
        }
        else {
            allLedgerItems = mLedgerFragmentViewModel.getDebitEntries(mSearchText);
            netBalance = mLedgerFragmentViewModel.getNetBalance();
        }

        allLedgerItems.observe(this, new Observer<LedgerItem[]>() {
            @Override
            public void onChanged(@Nullable LedgerItem[] ledgerItems) {
                if (ledgerItems != null) {
                    mLedgerListAdapter.setLedgerItems(ledgerItems);
                }
            }
        });

        netBalance.observe(this, new Observer<Float>() {
           @Override
           public void onChanged(@Nullable Float aFloat) {
               if (aFloat != null) {

                   if (startDate != null && endDate != null) {
                       listener.handleLedgerHeader(startDate, endDate, aFloat);
                   }
                   else {
                       listener.handleLedgerHeader(aFloat);
                   }
               }
           }
        });
    }

    /**
     * Same pattern as handleDeposits, using the credit queries for the list.
     */
    private void handleCreditEntries() {
        LiveData<LedgerItem[]> allLedgerItems;
        LiveData<Float> netBalance;

        if (startDate != null && endDate != null) {
            allLedgerItems = mLedgerFragmentViewModel.getCreditEntries(mSearchText, startDate, endDate);
            netBalance = mLedgerFragmentViewModel.getNetBalance(startDate, endDate);
        }
        else {
            allLedgerItems = mLedgerFragmentViewModel.getCreditEntries(mSearchText);
            netBalance = mLedgerFragmentViewModel.getNetBalance();
        }

        allLedgerItems.observe(this, new Observer<LedgerItem[]>() {
            @Override
            public void onChanged(@Nullable LedgerItem[] ledgerItems) {
                if (ledgerItems != null) {
                    mLedgerListAdapter.setLedgerItems(ledgerItems);
                }
            }
        });

        netBalance.observe(this, new Observer<Float>() {
           @Override
           public void onChanged(@Nullable Float aFloat) {
               if (aFloat != null) {

                   if (startDate != null && endDate != null) {
                       listener.handleLedgerHeader(startDate, endDate, aFloat);
                   }
                   else {
                       listener.handleLedgerHeader(aFloat);
                   }
               }
           }
        });
    }

    /**
     * Implemented by the parent fragment to show the net balance in the ledger header, with the
     * date range when the page has one.
     */
    interface OnLedgerDataLoadListener {
        void handleLedgerHeader(Date startDate, Date endDate, float netBalance);
        void handleLedgerHeader(Date startDate, float netBalance);
        void handleLedgerHeader(float netBalance);
    }
}
