/*
 * Shows one tutorial slide made of a heading, a description and an image. newInstance packs the
 * three values into the fragment's arguments under fixed string keys. onCreateView inflates the
 * slide layout, and onViewCreated reads the arguments back and fills the bound views. The keys
 * written in newInstance and read in onViewCreated must match exactly.
 */
package org.elmerel.enventure.android.tutorial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseFragment;

public class TutorialSlideFragment extends BaseFragment {

    @BindView(R.id.slideHeading) TextView slideHeading;
    @BindView(R.id.slideDescription)TextView slideDescription;
    @BindView(R.id.slideImage)ImageView slideImage;

    private int mIcon;
    private String mTitle;
    private String mDescription;

    /**
     * The framework recreates fragments through this empty constructor, so the slide data travels
     * in the arguments rather than in constructor parameters.
     */
    public TutorialSlideFragment() {
    }

    public static TutorialSlideFragment newInstance(String title, String description, int icon){
        Bundle args = new Bundle();

        args.putInt("DATA_TUTORIAL_ICON", icon);
        args.putString("DATA_TUTORIAL_HEADER", title);
        args.putString("DATA_TUTORIAL_DESCRIPTION", description);

        TutorialSlideFragment fragment = new TutorialSlideFragment();
        // The fragment manager keeps the arguments when it recreates the fragment, so a recreated
        // slide still has its heading, description and icon.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_slide, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects a fragment built by newInstance, because the arguments are the only source of
        // all three values shown.
        Bundle data = getArguments();
        mIcon = data.getInt("DATA_TUTORIAL_ICON");
        mTitle = data.getString("DATA_TUTORIAL_HEADER");
        mDescription = data.getString("DATA_TUTORIAL_DESCRIPTION");

        slideImage.setImageResource(mIcon);
        slideHeading.setText(mTitle);
        slideDescription.setText(mDescription);
    }
}
