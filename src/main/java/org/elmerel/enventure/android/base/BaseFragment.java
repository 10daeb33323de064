/*
 * Base fragment that ties each fragment to its host BaseActivity: it binds views with ButterKnife,
 * reads the user's currency for money formatting, forwards toolbar calls to the activity, and
 * controls the soft keyboard. It also builds single-shot ShowcaseView coach marks that report each
 * hide to an OnCoachMarkShownListener along with a counter that all fragments share. The host must
 * be a BaseActivity for the toolbar methods to work, because mActivity is set only in that case.
 */
package org.elmerel.enventure.android.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.firebase.auth.FirebaseUser;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.constants.Constants;

/**
 * Base Fragment class
 * All Activity fragments should extend this class
 */

public class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    /**
     * Currency read from settings; set in onViewCreated and refreshed by onCurrencyChanged.
     */
    protected String mCurrency;
    public SharedPreferences preferences;
    /**
     * Static, so the count runs across all fragments and coach marks instead of starting again for
     * each fragment.
     */
    public static int coachMarkCounter;
    /**
     * Must be set before any coach mark hides, or the hide callback throws a NullPointerException.
     */
    public OnCoachMarkShownListener listener;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Runs after binding, so setCurrencyValues is usable once the view exists.
        mCurrency = Constants.getUserCurrencyFromSettings(getActivity().getApplicationContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stays null when the host is not a BaseActivity, and then setToolbarTitle and getToolbar
        // throw.
        if (context instanceof BaseActivity)
            this.mActivity = (BaseActivity) context;
        preferences = getActivity().getSharedPreferences(getString(R.string.user_preference_file_key),
                Context.MODE_PRIVATE);
    }

    public void setToolbarTitle(String title) {
        mActivity.setToolbarTitle(title);
    }

    public Toolbar getToolbar() {
        return mActivity.mToolbar;
    }

    public FirebaseUser getAuthUser() {
        return BaseActivity.mCurrentUser;
    }

    /**
     * Fills the R.string.currency_prefix format with the currency and the amount formatted by
     * Constants.decimalFormat, in that order.
     */
    public String setCurrencyValues(float amount) {
        return String.format(getString(R.string.currency_prefix), mCurrency, Constants.decimalFormat.format
                (amount));
    }

    public void requestFocus(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as a result of the focus change, not as an explicit
        // user request.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput(View view) {
        // A null view is ignored, since a window token is needed to hide the keyboard.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void onCurrencyChanged() {
        mCurrency = Constants.getUserCurrencyFromSettings(getActivity().getApplicationContext());
    }

    public ShowcaseView createCoachMark(View target, String title, long id) {
        ViewTarget viewTarget = new ViewTarget(target);
        return createCoachMark(viewTarget, title, id);
    }

    /**
     * singleShot(id) lets the library show this coach mark only once for each id.
     */
    public ShowcaseView createCoachMark(Target target, String title, long id) {
        return new ShowcaseView.Builder(getActivity())
                .withNewStyleShowcase()
                .setTarget(target)
                .setContentText(title)
                .singleShot(id)
                .setStyle(R.style.CustomShowcaseTheme2)
                .setShowcaseEventListener(new OnShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewHide(ShowcaseView showcaseView) {
                        // Reports the counter value before incrementing it, so the first coach
                        // mark hidden reports 0, the next 1, and so on.
                        listener.onCoachMarkShownListener(coachMarkCounter, showcaseView);
                        coachMarkCounter++;
                    }

                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseViewShow(ShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

                    }
                })
                .build();

    }


    public interface OnCoachMarkShownListener {
        void onCoachMarkShownListener(int count, ShowcaseView showcaseView);
    }
}
