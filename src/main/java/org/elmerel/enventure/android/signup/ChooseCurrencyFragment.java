/*
 * Lists currencies for the user to pick from during setup and returns the choice under the
 * USER_PREFERENCE_CURRENCY extra. It reuses the country-choice layout and starts with no choice
 * held. A background task loads the currencies and sorts them by code. Back on the UI thread,
 * currencies with a zero flag id are dropped before the adapter gets the rest, and the progress
 * bar is hidden.
 */
package org.elmerel.enventure.android.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.scrounger.countrycurrencypicker.library.Currency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.adapters.ChooseCurrencyAdapter;
import org.elmerel.enventure.android.base.BaseSetupFragment;

public class ChooseCurrencyFragment extends BaseSetupFragment {

    private ChooseCurrencyAdapter mChooseCurrencyAdapter;
    /**
     * Null until an item is clicked. No stored value is read, so pressing next without a click
     * returns a null extra.
     */
    private String mSelectedCurrency;

    public ChooseCurrencyFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as the country screen, so it supplies the chooseRv and progressBar views
        // this fragment uses.
        return inflater.inflate(R.layout.fragment_choose_country, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);

        chooseRv.setLayoutManager(layoutManager);

        mChooseCurrencyAdapter = new ChooseCurrencyAdapter(getActivity(), this);
        chooseRv.setAdapter(mChooseCurrencyAdapter);

        // load currency list in background thread, with the application context taken now: the
        // fragment may have left its activity by the time the task runs
        new CurrencyLoadTask().execute(getActivity().getApplicationContext());
    }

    @Override
    public void onChooseItemClickListener(String selectedItem) {
        mSelectedCurrency = selectedItem;
    }

    @OnClick(R.id.nextStepBtn)
    public void onNextStepBtnClick() {
        Intent data = new Intent();
        data.putExtra("USER_PREFERENCE_CURRENCY", mSelectedCurrency);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private class CurrencyLoadTask extends AsyncTask<Context, Void, List<Currency>> {

        @Override
        protected List<Currency> doInBackground(Context... contexts) {
            ArrayList<Currency> currencyList = Currency.listAll(contexts[0], null);

            // Sorts by code ignoring case. For example, codes "usd", "EUR" and "gbp" come out as
            // EUR, gbp, usd.
            Collections.sort(currencyList, new Comparator<Currency>() {
                @Override
                public int compare(Currency o1, Currency o2) {
                    return o1.getCode().compareToIgnoreCase(o2.getCode());
                }
            });
            return currencyList;
        }

        @Override
        protected void onPostExecute(List<Currency> currencies) {
            // Views are touched only while the fragment is in its activity.
            if (!isAdded()) {
                return;
            }
            // Sized to the full list, since filtering can only shrink it.
            List<Currency> currencyList = new ArrayList<>(currencies.size());

            for (Currency currency : currencies) {
                // Only currencies with a non-zero flag id are kept. The loop walks the sorted list
                // in order, so the kept entries stay sorted by code.
                if (currency.getFlagId() != 0)
                    currencyList.add(currency);
            }
            progressBar.setVisibility(View.GONE);
            mChooseCurrencyAdapter.setCurrencyList(currencyList);
        }

        @Override
        protected void onPreExecute() {
            // Shown before the background work starts and hidden again in onPostExecute.
            progressBar.setVisibility(View.VISIBLE);
        }

    }
}
