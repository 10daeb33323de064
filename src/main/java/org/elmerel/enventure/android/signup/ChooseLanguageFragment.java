/*
 * Lets the user pick a language during setup and returns it to the calling activity under the
 * USER_PREFERENCE_LANGUAGE extra. Unlike the country and currency screens it starts no load task:
 * it reuses their layout, hands the adapter the activity and this fragment, and hides the progress
 * bar at once.
 */
package org.elmerel.enventure.android.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.adapters.ChooseLanguageAdapter;
import org.elmerel.enventure.android.base.BaseSetupFragment;

public class ChooseLanguageFragment extends BaseSetupFragment {

    private ChooseLanguageAdapter mChooseLanguageAdapter;
    /**
     * Null until an item is clicked, so pressing next first returns a null extra.
     */
    private String mSelectedLanguage;

    public ChooseLanguageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_country, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);

        chooseRv.setLayoutManager(layoutManager);

        mChooseLanguageAdapter = new ChooseLanguageAdapter(getActivity(), ChooseLanguageFragment.this);
        chooseRv.setAdapter(mChooseLanguageAdapter);

        // languages already loaded
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onChooseItemClickListener(String selectedItem) {
        // Each click overwrites the earlier one; only the last pick is returned.
        mSelectedLanguage = selectedItem;
    }

    @OnClick(R.id.nextStepBtn)
    public void onNextStepBtnClick() {
        Intent data = new Intent();
        data.putExtra("USER_PREFERENCE_LANGUAGE", mSelectedLanguage);
        // Finishing right after setResult delivers the chosen language to the starting activity.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
