/*
 * Base fragment for screens that show coachmarks with the MaterialShowcaseView library, either one
 * at a time or as a sequence. onAttach opens the coachmark preference file, and subclasses fill
 * mShowcaseConfig and call initShowcaseView before adding items or starting the sequence, because
 * sequence stays null until then. Passing a key to singleUse makes the library show that coachmark
 * only once for that key; the methods that skip singleUse show theirs each time. Subclasses set
 * all of this up in setUpCoachmarks.
 */
package org.elmerel.enventure.android.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import org.elmerel.enventure.android.R;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public abstract class BaseCoachmarkFragment extends BaseFragment {

    public SharedPreferences coachmarkPreferences;
    protected ShowcaseConfig mShowcaseConfig;
    protected MaterialShowcaseSequence sequence;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Subclasses create the coachmarks here and choose when to start them.
     */
    public abstract void setUpCoachmarks();

    public void initShowcaseView() {
        // Builds a new sequence on each call, dropping any items added to the previous one.
        sequence = new MaterialShowcaseSequence(getActivity());
        sequence.setConfig(mShowcaseConfig);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        coachmarkPreferences = getActivity().getSharedPreferences(getString(R.string.coachmark_preference_file_key),
                Context.MODE_PRIVATE);
    }

    /**
     * Adds a single-use, rectangle-shaped item that dismisses on touch and returns the sequence so
     * calls can be chained.
     */
    public MaterialShowcaseSequence addCoachmark(View target, String dismissText, String contentText,
                                                 String key) {
        return sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(getActivity()).setTarget(target).setDismissText(dismissText)
                        .setContentText(contentText).singleUse(key).withRectangleShape().setDismissOnTouch(true)
                        .build());
    }

    public MaterialShowcaseView showCoachmarkTest(View target, String contentText, String key) {
        return new MaterialShowcaseView.Builder(getActivity()).setTarget(target).setContentText
                (contentText).withRectangleShape().setDismissOnTouch(true).show();
    }

    /**
     * Shows the coachmark at once over a mask in the app's charcoal grey colour and marks it as
     * shown for the key.
     */
    public MaterialShowcaseView showCoachmark(View target, String contentText, String key) {
        return new MaterialShowcaseView.Builder(getActivity()).setTarget(target).setMaskColour(
                ContextCompat.getColor(getActivity().getApplicationContext(), R.color
                        .charcoal_grey_opacity_85)).setContentText(contentText).singleUse(key).withRectangleShape().
                setDismissOnTouch(true)
                .show();
    }

    /**
     * Builds without showing and without dismiss-on-touch, so the caller decides when to show it
     * and the dismiss text closes it.
     */
    public MaterialShowcaseView buildCoachmark(View target, String dismissText, String contentText,
                                               String key) {
        return new MaterialShowcaseView.Builder(getActivity()).setTarget(target).setDismissText(dismissText)
                .setContentText(contentText).singleUse(key).withRectangleShape().build();
    }

    /**
     * The item is not single-use, so it appears every time the sequence starts.
     */
    public MaterialShowcaseSequence addCoachmarkWithoutSingleUse(View target, String dismissText, String contentText,
                                                                 String key) {
        return sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(getActivity()).setTarget(target).setDismissText(dismissText)
                        .setContentText(contentText).withRectangleShape().build());
    }

    public void startCoachmarkSequence() {
        // Requires initShowcaseView to have run first, since sequence is null before that.
        sequence.start();
    }
}
