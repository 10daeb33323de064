/*
 * Base activity that sets up Firebase authentication, the user preference file, ButterKnife
 * binding, an optional toolbar, and a font- and locale-wrapped context for each screen. The static
 * mCurrentUser is refreshed on each onStart and read by fragments through
 * BaseFragment.getAuthUser.
 */
package org.elmerel.enventure.android.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.common.LocaleHelper;
import org.elmerel.enventure.android.data.network.NetworkUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base Activity class
 * Activities should extend this class whenever possible.
 */

public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so every activity and fragment sees the user captured by the most recently started
     * activity.
     */
    public static FirebaseUser mCurrentUser;
    public SharedPreferences preferences;
    protected Toolbar mToolbar;

    protected FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAuth = FirebaseAuth.getInstance();
        preferences = getSharedPreferences(getString(R.string.user_preference_file_key), MODE_PRIVATE);

    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Binding runs after super.setContentView so the annotated views already exist in the
        // inflated layout.
        ButterKnife.bind(this);
        mToolbar = findViewById(R.id.toolbar);
        // Layouts without an R.id.toolbar view get no support action bar, and setToolbarTitle then
        // does nothing.
        if (mToolbar != null)
            setSupportActionBar(mToolbar);
    }

    public void setContentView(int resId, String toolbarTitle) {
        this.setContentView(resId);
        setToolbarTitle(toolbarTitle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mCurrentUser = mAuth.getCurrentUser();
    }

    public void setReferences() {
        NetworkUtils.setReferences();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for the font library, applies the locale through LocaleHelper,
        // then wraps the result for fonts again.
        Context context = CalligraphyContextWrapper
                .wrap(LocaleHelper.onAttach(CalligraphyContextWrapper.wrap(newBase)));
        super.attachBaseContext(context);
    }


    protected void setToolbarTitle(String title) {
        if (mToolbar != null) {
            // Collapses any open action view, such as a search field, before showing the new
            // title.
            if (mToolbar.hasExpandedActionView())
                mToolbar.collapseActionView();
            // The toolbar layout must contain an R.id.toolbarTxt TextView, or setText is called on
            // null.
            TextView toolbarTitle = mToolbar.findViewById(R.id.toolbarTxt);
            toolbarTitle.setText(title);
        }
    }
}
