/*
 * Shows a vertical list of countries for the user to pick from during setup, and hands the pick
 * back to the activity that started this screen. The view is inflated and the stored country
 * preference read first. Then the list gets its layout manager and adapter, and a background task
 * loads the countries, hiding the progress bar when they arrive. Item clicks overwrite the held
 * choice. The next-step button returns it under the USER_PREFERENCE_COUNTRY extra and closes the
 * activity. chooseRv, progressBar and preferences are inherited fields.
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

import com.scrounger.countrycurrencypicker.library.Country;

import java.util.List;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.adapters.ChooseCountryAdapter;
import org.elmerel.enventure.android.base.BaseSetupFragment;

public class ChooseCountryFragment extends BaseSetupFragment {

    private ChooseCountryAdapter mChooseCountryAdapter;
    /**
     * Starts as the stored country preference, or null when none is stored, so pressing next
     * without clicking an item returns that earlier value unchanged.
     */
    private String mSelectedCountry;

    public ChooseCountryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_country, container, false);
        mSelectedCountry = preferences.getString("USER_PREFERENCE_COUNTRY", null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);

        chooseRv.setLayoutManager(layoutManager);

        // The adapter gets both the activity and this fragment; it starts empty until the load
        // task hands it the list.
        mChooseCountryAdapter = new ChooseCountryAdapter(getActivity(), this);
        chooseRv.setAdapter(mChooseCountryAdapter);

        // load country list in background thread, with the application context taken now: the
        // fragment may have left its activity by the time the task runs
        new CountryLoadTask().execute(getActivity().getApplicationContext());
    }

    @Override
    public void onChooseItemClickListener(String selectedItem) {
        // Each click replaces the previous choice, so only the last item clicked is returned.
        mSelectedCountry = selectedItem;
    }

    @OnClick(R.id.nextStepBtn)
    public void onNextStepBtnClick() {
        Intent data = new Intent();
        data.putExtra("USER_PREFERENCE_COUNTRY", mSelectedCountry);
        // Finishing right after setResult delivers this intent to whoever started the activity for
        // a result.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private class CountryLoadTask extends AsyncTask<Context, Void, List<Country>> {
        @Override
        protected List<Country> doInBackground(Context... contexts) {
            // Runs off the UI thread, using the application context passed in from onViewCreated
            // rather than the fragment's activity.
            return Country.listAll(contexts[0], null);
        }

        @Override
        protected void onPostExecute(List<Country> countries) {
            // Runs on the UI thread, so views can be touched here, unless the fragment has left.
            if (!isAdded()) {
                return;
            }
            // The bar is hidden only once the list is ready, so it stays up for the whole load.
            progressBar.setVisibility(View.GONE);
            mChooseCountryAdapter.setCountryList(countries);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the bar is visible for as long as
            // the load takes.
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
