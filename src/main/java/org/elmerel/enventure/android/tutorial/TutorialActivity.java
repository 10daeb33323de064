/*
 * Runs a four-page swipeable tutorial and then hands off to the sign-up screen. onCreate connects
 * a pager adapter, a dot indicator and this activity, as page listener, to the bound views. The
 * Next button moves forward one page at a time and the Skip button leaves at once. Selecting a
 * page swaps Next's label and hides Skip on the final page. NUM_OF_TUTORIAL_PAGES is also read by
 * the adapter, so it sets the page count, the last-page test and the point where Next stops
 * paging.
 */
package org.elmerel.enventure.android.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import me.relex.circleindicator.CircleIndicator;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;
import org.elmerel.enventure.android.signup.SignUpActivity;

public class TutorialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    // Constants
    public static final int NUM_OF_TUTORIAL_PAGES = 4;

    private TutorialViewPagerAdapter mTutorialViewPagerAdapter;

    // View Binding
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.viewPagerIndicator) CircleIndicator viewPagerIndicator;
    @BindView(R.id.buttonNext) AppCompatButton buttonNext;
    @BindView(R.id.buttonSkip) AppCompatButton buttonSkip;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        mTutorialViewPagerAdapter = new TutorialViewPagerAdapter(this,
                getSupportFragmentManager());
        viewPager.setAdapter(mTutorialViewPagerAdapter);
        // Attached after the adapter is set, so the indicator sees the adapter's page count when
        // it draws its dots.
        viewPagerIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }


    @OnClick(R.id.buttonNext)
    public void onButtonNextClick() {
        int nextSlidePosition = getItem() + 1;
        // With four pages, Next on page 2 gives 3, which is below the count, so the pager moves to
        // page 3. Next on page 3 gives 4, which is not below the count, so the tutorial ends.
        if (nextSlidePosition < NUM_OF_TUTORIAL_PAGES) {
            viewPager.setCurrentItem(nextSlidePosition);
        }
        else
        {
            launchLoginScreen();
        }
    }

    @OnClick(R.id.buttonSkip)
    public void onButtonSkipClick() {
        launchLoginScreen();
    }

    private void launchLoginScreen() {
        startActivity(new Intent(TutorialActivity.this, SignUpActivity.class));
        // Finishing removes the tutorial from the back stack, so pressing Back on the sign-up
        // screen does not return here.
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the last index, 3 for four pages, gets the finishing label and hides Skip. Every
        // other page restores the Next label and shows Skip again, which matters when the user
        // swipes back from the last page.
        if(position == NUM_OF_TUTORIAL_PAGES - 1){
            buttonNext.setText(getString(R.string.button_gotit));
            buttonSkip.setVisibility(View.GONE);
        }
        else{
            buttonNext.setText(getString(R.string.button_next));
            buttonSkip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int getItem() {
        return viewPager.getCurrentItem();
    }

}
