/*
 * Shows one customer's transactions, with the name and phone in a header and the balance due in a
 * footer. The customer's id, name, phone and balance come from the hosting activity's intent
 * extras. The id drives a LiveData query through the view model, and each emitted array goes to
 * the adapter. The call button dials through CallBaseFragment, and the options menu hands a
 * prefilled event to a calendar app.
 */
package org.elmerel.enventure.android.navdrawer.customers;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.adapters.CustomerDetailAdapter;
import org.elmerel.enventure.android.models.CustomerDetail;
import org.elmerel.enventure.android.navdrawer.CallBaseFragment;
import org.elmerel.enventure.android.utilities.InjectorUtils;

public class CustomerDetailFragment extends CallBaseFragment
{
    @BindView(R.id.customerCallBtn)
    AppCompatButton customerCallBtn;
    @BindView(R.id.customerDetailRv)
    RecyclerView mCustomerDetailRv;

    CustomerDetailAdapter mCustomerDetailAdapter;
    private CustomerDetailFragmentViewModel mCustomerDetailFragmentViewModel;

    /**
     * Filled from the intent extras in onViewCreated; the header, footer, call button and reminder
     * all read these.
     */
    private int mCustomerId;
    private String mCustomerName;
    private String mCustomerPhone;
    private float mCustomerBalance;
    /**
     * These views sit in the header and footer layouts, which are inflated separately and handed
     * to the adapter, so they are found directly rather than bound.
     */
    TextView mCustomerNameTxt, mCustomerPhoneTxt, mCustomerBalanceDue;

    public CustomerDetailFragment()
    {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_customer_detail,
                container, false);
        setToolbarTitle(getString(R.string.customer_details));
        // Without this, onCreateOptionsMenu is never called and the reminder item does not appear.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_customer_add_reminder, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_add_reminder)
        {
            addEvent();
        }
        // Returns true for every item, so any selection counts as handled here, not only the
        // reminder.
        return  true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Assumes the activity was started with these extras: a null bundle throws here, and a
        // missing key yields 0, null or 0f.
        Bundle bundle =  mActivity.getIntent().getExtras();
        mCustomerId = bundle.getInt("CUSTOMER_ID");
        mCustomerName = bundle.getString("CUSTOMER_NAME");
        mCustomerPhone = bundle.getString("CUSTOMER_PHONE");
        mCustomerBalance = bundle.getFloat("CUSTOMER_BALANCE_DUE");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mCustomerDetailRv.setLayoutManager(layoutManager);
        mCustomerDetailAdapter = new CustomerDetailAdapter(getActivity());
        mCustomerDetailRv.setAdapter(mCustomerDetailAdapter);

        // The factory supplies the view model built on the repository; ViewModelProviders keeps
        // the same instance for this fragment across configuration changes.
        mCustomerDetailFragmentViewModel =
                ViewModelProviders.of(this, InjectorUtils.provideCustomerDetailFactory(
                        getActivity().getApplicationContext())).get(CustomerDetailFragmentViewModel.class);
        // The fragment is the lifecycle owner, so updates stop when it is destroyed; each emitted
        // array is passed whole to the adapter.
        mCustomerDetailFragmentViewModel.getCustomerDetail(mCustomerId).observe(this, new Observer<CustomerDetail[]>()
        {
            @Override
            public void onChanged(@Nullable CustomerDetail[] customerTransaction)
            {
                mCustomerDetailAdapter.setCustomerDetailItems(customerTransaction);
            }
        });

        // Both need the adapter created above and the values read from the bundle.
        setHeader();
        setFooter();
    }

    private void setFooter()
    {
        View footerView = getLayoutInflater().inflate(R.layout.item_customer_detail_footer,
                null, false);
        mCustomerBalanceDue = footerView.findViewById(R.id.customerBalanceDue);
        mCustomerBalanceDue.setText(setCurrencyValues(mCustomerBalance));
        mCustomerDetailAdapter.setFooterView(footerView);
    }

    private void setHeader()
    {
        View headerView = getLayoutInflater().inflate(R.layout.item_customer_detail_header,
                null, false);
        mCustomerNameTxt = headerView.findViewById(R.id.customerNameTxt);
        mCustomerPhoneTxt = headerView.findViewById(R.id.customerPhoneTxt);
        mCustomerNameTxt.setText(mCustomerName);
        mCustomerPhoneTxt.setText(mCustomerPhone);

        mCustomerDetailAdapter.setHeaderView(headerView);
    }

    @OnClick(R.id.customerCallBtn)
    public void onCustomerCallBtnClick()
    {
        // Goes through CallBaseFragment, which may first ask for the CALL_PHONE permission before
        // dialing.
        onCallClick(mCustomerPhone);
    }

    public void addEvent()
    {
        // The title and description are format strings, filled with the customer's name and then
        // with the phone and balance; no start or end time is put into the intent.
        Intent calendarIntent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, String.format(getString(R.string.reminder_title), mCustomerName))
                .putExtra(CalendarContract.Events.DESCRIPTION, String.format(getString(R.string.reminder_description), mCustomerPhone, mCustomerBalance))
                ;
        // Starts the activity only when some app can handle the insert, which avoids
        // ActivityNotFoundException.
        if (calendarIntent.resolveActivity(getActivity().getPackageManager()) != null)
        {
            startActivity(calendarIntent);
        }
    }
}
