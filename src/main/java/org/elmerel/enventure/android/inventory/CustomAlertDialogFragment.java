/*
 * Two-button dialog whose title and button labels are passed to newInstance, stored in the
 * fragment arguments, and applied after the layout is inflated and bound. Button one reports a
 * negative choice and button two a positive one to the parent fragment through
 * FragmentAlertDialog. The dialog then closes itself.
 */
package org.elmerel.enventure.android.inventory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.interfaces.FragmentAlertDialog;

public class CustomAlertDialogFragment extends DialogFragment {

    @BindView(R.id.dialogTitle)
    TextView dialogTitle;
    @BindView(R.id.dialogButtonOne)
    AppCompatButton dialogButtonOne;
    @BindView(R.id.dialogButtonTwo)
    AppCompatButton dialogButtonTwo;

    public static CustomAlertDialogFragment newInstance(String dialogTitle, String buttonOneText, String buttonTwoText) {
        CustomAlertDialogFragment fragment = new CustomAlertDialogFragment();

        // The texts go into the arguments bundle rather than into fields, so they survive the
        // framework recreating the fragment.
        final Bundle bundle = new Bundle();
        bundle.putString("ALERT_DIALOG_TEXT_TITLE", dialogTitle);
        bundle.putString("ALERT_DIALOG_TEXT_BUTTON_ONE", buttonOneText);
        bundle.putString("ALERT_DIALOG_TEXT_BUTTON_TWO", buttonTwoText);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_alert_dialog, container, false);
        // Binding must come before the setText calls below, which use the bound fields.
        ButterKnife.bind(this, v);

        final Bundle bundleArguments = getArguments();
        // A key absent from the arguments yields null, which setText shows as empty text.
        String title = bundleArguments.getString("ALERT_DIALOG_TEXT_TITLE");
        String buttonOneText = bundleArguments.getString("ALERT_DIALOG_TEXT_BUTTON_ONE");
        String buttonTwoText = bundleArguments.getString("ALERT_DIALOG_TEXT_BUTTON_TWO");

        dialogTitle.setText(title);
        dialogButtonOne.setText(buttonOneText);
        dialogButtonTwo.setText(buttonTwoText);

        return v;
    }

    /**
     * The dialog must be shown as a child of a fragment that implements FragmentAlertDialog; the
     * callback runs before the dialog is dismissed.
     */
    @OnClick(R.id.dialogButtonOne)
    void onDialogButtonOneClick() {
        ((FragmentAlertDialog) getParentFragment()).doNegativeClick();
        dismiss();
    }

    @OnClick(R.id.dialogButtonTwo)
    void onDialogButtonTwoClick() {
        ((FragmentAlertDialog) getParentFragment()).doPositiveClick();
        dismiss();
    }

}
